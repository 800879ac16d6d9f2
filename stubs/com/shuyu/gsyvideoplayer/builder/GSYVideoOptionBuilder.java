// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: the type of a
// player's option set. The app gives none, so the stand-in carries no options.
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
