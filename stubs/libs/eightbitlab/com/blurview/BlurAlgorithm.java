// Stand-in for the BlurView library (eightbitlab.com.blurview): the type of the blur algorithm a
// BlurView is given. This stand-in blurs nothing, so the type carries no methods.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
