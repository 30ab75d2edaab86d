/*
 * setDatas stores the context, the picture models and the starting index. setShowDown builds a
 * full-screen dialog holding a ViewPager whose pages are ImageViews, made on demand from each
 * model's picture url. A tap on a page closes the dialog and a long press opens the save prompt.
 * Saving goes through ImageLoader into a timestamped file under the public pictures directory,
 * followed by a media scan and a toast.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageDownLoadListener;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures magnified, full screen and swipeable, and offers to save a picture to the phone's
 * pictures folder (a long press on a magnified picture, or {@link #setSaveDialog} directly).
 */
public class MagnifyImageSaveTool {
    /**
     * The name of the subfolder used inside the public pictures directory.
     */
    private static final String SAVE_DIR = "LDY";

    private Context context;
    private List<BaseModel> models = new ArrayList<BaseModel>();
    private int position;

    public void setDatas(Context context, List<BaseModel> models, int position) {
        this.context = context;
        // A null list becomes an empty one; a given list is kept, not copied, and the adapter
        // reads its size on each getCount.
        this.models = models == null ? new ArrayList<BaseModel>() : models;
        this.position = position;
    }

    /**
     * Shows the pictures given to {@link #setDatas} full screen, from the chosen one; the view is the one tapped.
     */
    public void setShowDown(View view) {
        // Nothing is shown before setDatas has been called or when there are no pictures.
        if (context == null || models.isEmpty()) {
            return;
        }
        // Final so that the page click listeners can dismiss it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's object is its ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                final String url = models.get(index).getPicUrl();
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().loadImage(url, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The save prompt uses the context stored by setDatas.
                        setSaveDialog(context, url);
                        // Returning true consumes the long press, so the click that would close
                        // the dialog does not fire.
                        return true;
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps the start into range: position 7 with three pictures opens index 2, and a
        // negative position opens the first. It is set after the adapter, which supplies the
        // count.
        pager.setCurrentItem(Math.max(0, Math.min(position, models.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }

    /**
     * Asks whether to save the picture at the address, and saves it in the pictures folder when confirmed.
     */
    public void setSaveDialog(final Context context, final String url) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"\u4fdd\u5b58\u56fe\u7247", "\u53d6\u6d88"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            save(context, url);
                        }
                    }
                })
                .show();
    }

    private void save(final Context context, String url) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SAVE_DIR);
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        ImageLoader.getInstance().saveImage(context, url, dir.getAbsolutePath(), fileName, new ImageDownLoadListener() {
            @Override
            public void onDownLoadSuccess(File file) {
                // The scan broadcast makes the new file visible to gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                // The toast names the folder the file was saved in, which is the file's parent.
                Toast.makeText(context, "\u56fe\u7247\u5df2\u4fdd\u5b58\u81f3" + file.getParent(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownLoadFailed() {
                Toast.makeText(context, "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
