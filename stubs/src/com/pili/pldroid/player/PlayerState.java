// Stand-in for the PLDroid player (com.qiniu:pldroid-player), which no registry serves here.
package com.pili.pldroid.player;

/** The player's state (the stand-in player, playing nothing, stays IDLE). */
public enum PlayerState {
    IDLE, PLAYING, PAUSED
}
