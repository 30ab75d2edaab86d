package com.sylarix.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture from the camera or the gallery for an activity: starts the system's camera (the shot is
 * written to a new picture in the media store, under the folder named at construction) or picker, and from
 * the activity's result reads the picture, crops it to a centred square when asked, scales it down to the
 * compress size and hands it to the listener (null when nothing was taken).
 */
public class PictureTaker {
    public static final int REQUEST_CAMERA = 0x7e01;
    public static final int REQUEST_GALLERY = 0x7e02;

    private final Activity activity;
    private final String dirName;
    private boolean cropEnabled;
    private int compressSize;
    private Uri cameraUri;
    private OnTakePictureListener listener;

    /**
     * Gets the picture taken.
     */
    public interface OnTakePictureListener {
        void onPictureTaked(Bitmap bitmap);
    }

    public PictureTaker(Activity activity, String dirName) {
        this.activity = activity;
        this.dirName = dirName;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * The longest side, in pixels, that a picture is scaled down to (0: kept as it is).
     */
    public void setCompressSize(int compressSize) {
        this.compressSize = compressSize;
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        this.listener = listener;
    }

    public void takePhoto() {
        ContentValues values = new ContentValues();
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        dir.mkdirs();
        values.put(MediaStore.Images.Media.DATA, new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Reads the result of a request this taker started; other requests are left alone.
     */
    public void onActivityResult(Intent data, int requestCode) {
        Uri uri;
        if (requestCode == REQUEST_CAMERA) {
            uri = cameraUri;
        } else if (requestCode == REQUEST_GALLERY) {
            uri = data == null ? null : data.getData();
        } else {
            return;
        }
        Bitmap bitmap = uri == null ? null : read(uri);
        if (bitmap != null && cropEnabled) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        if (bitmap != null && compressSize > 0) {
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longest > compressSize) {
                float scale = (float) compressSize / longest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
        }
        if (listener != null) {
            listener.onPictureTaked(bitmap);
        }
    }

    public void handleActivityResult(Intent data, int requestCode) {
        onActivityResult(data, requestCode);
    }

    private Bitmap read(Uri uri) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
