// Stand-in for the PLDroid player (com.qiniu:pldroid-player), which no registry serves here.
package com.pili.pldroid.player;

/** Called when the video has played to its end (never, with the stand-in player, which plays nothing). */
public interface PLOnCompletionListener {

    void onCompletion();
}
