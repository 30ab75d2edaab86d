package app.zalletix.a15921.model.event;

import android.content.Intent;

/**
 * Passes on a result that came back to a screen (onActivityResult) to the views inside it.
 */
public class ActivityResultEvent {
    private boolean success;
    private Intent data;
    private int requestCode;

    public ActivityResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ActivityResultEvent setData(Intent data) {
        this.data = data;
        return this;
    }

    public ActivityResultEvent setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
