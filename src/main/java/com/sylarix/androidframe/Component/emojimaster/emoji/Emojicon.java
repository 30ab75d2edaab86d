/*
 * Holds one emoji's text, built either directly or from a single Unicode code point.
 */
package com.sylarix.androidframe.Component.emojimaster.emoji;

import java.io.Serializable;

/**
 * One emoji of the emoji keyboard: its text.
 */
public class Emojicon implements Serializable {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * Character.toChars gives two chars for code points above U+FFFF, so 0x1F600 becomes a
     * two-char string.
     */
    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
