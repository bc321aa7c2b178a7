package bbs.framework.interfaces;

//The type that BBSStory implements
public interface BBSIStory {
}
