/*
 * Bottom dialog listing a product's service tips, one row of title and text per tip. The
 * constructor sets up the window and the close button, and setTipsData rebuilds the rows each time
 * it is called.
 */
package app.zalletix.a15921.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ItemServiceTipsBean;

import java.util.List;

/**
 * The service description of a product or service, from the bottom: each service tip's title and its text.
 */
public class CommodityDescriptionDialog extends Dialog {
    /**
     * Kept only to get a LayoutInflater for the tip rows.
     */
    private final Activity activity;
    private final LinearLayout tipsLl;

    public CommodityDescriptionDialog(Activity activity) {
        super(activity, R.style.dialog_bottom);
        this.activity = activity;
        // Must come before setContentView; the platform allows window features only before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_commodity_description);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, as tall as the content, held at the bottom by the gravity above.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        tipsLl = (LinearLayout) findViewById(R.id.commodity_tips_ll);
        findViewById(R.id.commodity_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows these tips (none for null). */
    public void setTipsData(List<ItemServiceTipsBean> tips) {
        // Old rows go first so repeated calls don't stack up; null leaves the list empty.
        tipsLl.removeAllViews();
        if (tips == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (ItemServiceTipsBean tip : tips) {
            // Inflated with the container so the row gets its layout params, but not attached
            // until addView below.
            View item = inflater.inflate(R.layout.item_commodity_tip, tipsLl, false);
            ((TextView) item.findViewById(R.id.item_tip_title_tv)).setText(tip.getItemServiceTtile());
            ((TextView) item.findViewById(R.id.item_tip_subtitle_tv)).setText(tip.getItemServiceSubTtile());
            tipsLl.addView(item);
        }
    }
}
