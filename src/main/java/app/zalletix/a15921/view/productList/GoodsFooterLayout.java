package app.zalletix.a15921.view.productList;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer of a goods list that is pulled up to load more: a small spinner and "正在加载...".
 */
public class GoodsFooterLayout extends LinearLayout {

    public GoodsFooterLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("\u6b63\u5728\u52a0\u8f7d...");
        textView.setPadding(size / 2, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
