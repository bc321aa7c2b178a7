package bbs.framework.interfaces;

//The type that BBSMenu implements
public interface BBSIMenu {
}
