/*
 * Shows a title and a list of regions, one per line, as a bottom sheet across the screen's width;
 * the close text only dismisses it. Callers set the title and the regions after constructing the
 * dialog, either before or while it is showing.
 */
package app.zalletix.a15921.view.productDetail;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * The regions a free-shipping offer covers, from the bottom: a title and the regions' names.
 */
public class ProFreeShippingRegionDiaolog extends Dialog {
    private final TextView titleTv;
    private final TextView regionsTv;

    public ProFreeShippingRegionDiaolog(Context context) {
        super(context, R.style.dialog_bottom);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_free_shipping_region);
        // The window may be null, so gravity and size are set only when it is present; full width
        // with content height makes the dialog sit as a strip along the bottom.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        titleTv = (TextView) findViewById(R.id.free_shipping_title_tv);
        regionsTv = (TextView) findViewById(R.id.free_shipping_regions_tv);
        findViewById(R.id.free_shipping_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /** The regions, one a line. */
    public void setData(String[] regions) {
        StringBuilder text = new StringBuilder();
        if (regions != null) {
            for (String region : regions) {
                // A newline goes before every region but the first, so ["A", "B"] gives "A\nB"; a
                // null array leaves the text empty, and a null element is appended by
                // StringBuilder as "null".
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(region);
            }
        }
        regionsTv.setText(text.toString());
    }
}
