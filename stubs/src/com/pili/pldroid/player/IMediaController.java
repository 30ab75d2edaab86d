// Stand-in for the PLDroid player (com.qiniu:pldroid-player), which no registry serves here.
package com.pili.pldroid.player;

/** The play/pause controls shown over a player view (the stand-in player, playing nothing, never drives them). */
public interface IMediaController {
}
