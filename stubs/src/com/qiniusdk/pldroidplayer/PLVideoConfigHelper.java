// Stand-in for the PLDroid player's option helper (com.qiniusdk.pldroidplayer), which no registry serves here.
package com.qiniusdk.pldroidplayer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/** Sets a player view's decoding options (the stand-in player decodes nothing, so there is nothing to set). */
public class PLVideoConfigHelper {

    public static void applyOptions(PLVideoTextureView videoView, Options options) {
    }

    /** The options to set. */
    public static class Options {

        /** 0 software, 1 hardware, 2 automatic decoding. */
        public Options setMediaCodec(int mediaCodec) {
            return this;
        }
    }
}
