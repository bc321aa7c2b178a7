/*
 * Holds a WAV Player built from a byte array and starts it on play unless it is already in the
 * STARTED state. Errors during creation are printed and leave p null.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class soundPlayer extends Thread{

	private boolean started=false;
	public Player p;

	protected soundPlayer(byte[] sound){
		try {
			ByteArrayInputStream audioStream = 
				new ByteArrayInputStream(sound);
			p=Manager.createPlayer(audioStream,"audio/x-wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		start();
	}
	
	public void run(){
	}
	
	public void play(){
		try {
			if(p.getState()!=p.STARTED) { 
				  p.start();  
				} 
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

}
