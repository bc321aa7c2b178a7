package bbs.framework.interfaces;

//The type that BBSGame implements
public interface BBSIGame {
}
