/*
 * Stacks three rows of text in a white vertical layout, each built by option. The first two close
 * the dialog and then call the PictureTaker's takePhoto or pickPhoto, and the third only closes
 * it. The picture then comes back through the activity's result, which the taker started, not
 * through this dialog.
 */
package com.sylarix.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom dialog offering to take a photo or to choose one from the gallery, through a {@link PictureTaker}.
 */
public class PictureTakeDialog extends Dialog {

    public PictureTakeDialog(Activity activity, final PictureTaker pictureTaker) {
        super(activity);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(option(activity, "\u62cd\u7167", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is gone before the camera or picker screen is
                // started.
                dismiss();
                pictureTaker.takePhoto();
            }
        }));
        root.addView(option(activity, "\u4ece\u76f8\u518c\u9009\u62e9", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                pictureTaker.pickPhoto();
            }
        }));
        root.addView(option(activity, "\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        // Giving the content the screen's full pixel width, with the window's gravity at the
        // bottom, makes the options a sheet across the foot of the screen.
        setContentView(root, new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private static TextView option(Activity activity, String text, View.OnClickListener listener) {
        TextView option = new TextView(activity);
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14 dp of padding, e.g. 42 px at density 3, with 16 sp text that follows the user's font
        // size setting.
        int padding = Math.round(14 * activity.getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(listener);
        return option;
    }
}
