package welrevio.umengcenter.share;

import android.graphics.Bitmap;

/**
 * Draws the picture to share (e.g. a view of the screen) when a share needs it.
 */
public interface ViewToBitmapCallback {

    Bitmap toBitmap();
}
