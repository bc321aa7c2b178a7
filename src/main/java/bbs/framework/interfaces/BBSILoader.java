package bbs.framework.interfaces;

//The type that BBSLoader implements
public interface BBSILoader {
}
