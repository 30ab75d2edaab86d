// Stand-in for the PLDroid player's option helper (com.qiniusdk.pldroidplayer), which no registry serves here.
package com.qiniusdk.pldroidplayer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/** Sets a player view's decoding options (the stand-in player decodes nothing, so there is nothing to set). */
public class PLVideoOptionsHelper {

    public static void apply(PLVideoTextureView videoView, Builder builder) {
    }

    /** The options to set. */
    public static class Builder {

        /** 0 software, 1 hardware, 2 automatic decoding. */
        public Builder setDecodeMode(int decodeMode) {
            return this;
        }
    }
}
