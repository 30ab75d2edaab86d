package app.zalletix.a15921.view.customView;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zalletix.a15921.R;

/**
 * The bubble under a share button telling that sharing earns points; a tap on it closes it.
 */
public class ShareIntegralPopup extends PopupWindow {

    public ShareIntegralPopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /** Shows the bubble below the anchor (the share button). */
    public void show(View anchor) {
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_share_integral, null);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        showAsDropDown(anchor);
    }
}
