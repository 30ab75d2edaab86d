package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for text with emojis. Emojis are drawn with the system's emoji font whatever
 * {@link #setUseSystemDefault} says, as the framework ships no emoji pictures of its own.
 */
public class EmojiconTextView extends TextView {
    private boolean useSystemDefault;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
