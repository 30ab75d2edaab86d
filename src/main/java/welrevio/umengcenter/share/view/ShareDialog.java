/*
 * Builds the share board in code, without a layout file. It is a white vertical LinearLayout
 * holding a title and a tip that stay hidden until they get text, a column that setPlatforms fills
 * with one text row per platform, and a cancel row that only closes the dialog. A row tap closes
 * the dialog and then passes its platform to the listener. show() pins the window to the bottom of
 * the screen at full width.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import welrevio.umengcenter.share.Platform;

/**
 * The share board: a dialog at the bottom of the screen with a title, a tip, a button per platform and a cancel
 * button; the platform picked goes to the listener.
 */
public class ShareDialog extends Dialog {

    private final LinearLayout content;
    private final TextView titleView;
    private final TextView tipsView;
    private final LinearLayout platformsView;

    public ShareDialog(Context context) {
        super(context);
        // Must come before setContentView, because asking for a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(15);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The bottom padding is 0 because the cancel row carries its own vertical padding.
        content.setPadding(padding, padding, padding, 0);

        titleView = text(context, 16, Color.parseColor("#333333"));
        // Hidden until setTitleAndContent gives text that is not empty, so an unused title leaves
        // no gap.
        titleView.setVisibility(View.GONE);
        content.addView(titleView);
        tipsView = text(context, 13, Color.parseColor("#999999"));
        tipsView.setVisibility(View.GONE);
        content.addView(tipsView);

        platformsView = new LinearLayout(context);
        platformsView.setOrientation(LinearLayout.VERTICAL);
        content.addView(platformsView);

        TextView cancel = text(context, 15, Color.parseColor("#333333"));
        cancel.setText("取消");
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        setContentView(content);
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(0, dp(5), 0, dp(5));
        return view;
    }

    int dp(int dp) {
        // Converts dp to pixels, rounding half up. For example, 15 dp at density 3 gives 45, and 5
        // dp at density 1.5 gives 7.5 + 0.5, cut to 8.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitleAndContent(String title, String content) {
        show(titleView, title);
        setTips(content);
    }

    /** The tip shown above the platforms (e.g. what sharing earns). */
    public void setTips(CharSequence tips) {
        show(tipsView, tips);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text hides the view, so clearing a tip also removes its space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The platforms offered; the one picked goes to the listener (the board closes). */
    public void setPlatforms(Platform[] platforms, final OnPlatformClickListener listener) {
        // Rows from an earlier call are dropped, so the same board can be reused with another set
        // of platforms.
        platformsView.removeAllViews();
        for (final Platform platform : platforms) {
            TextView item = text(getContext(), 15, Color.parseColor("#333333"));
            item.setText(nameOf(platform));
            item.setPadding(0, dp(12), 0, dp(12));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The board closes before the listener runs, so the share starts with the
                    // board already going away.
                    dismiss();
                    listener.onPlatformClick(platform);
                }
            });
            platformsView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void show() {
        // The window is shaped after super.show(), on every show. The transparent background
        // removes the dialog's default frame, so the white content fills the full width at the
        // bottom.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Gives the label of each platform's row; every platform not listed here gets the default
     * label.
     */
    static String nameOf(Platform platform) {
        switch (platform) {
            case WECHAT_MULTI:
                return "微信多图";
            case WECHAT_MINIPROGRAM:
                return "微信小程序";
            case WEIXIN:
                return "微信好友";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SINA:
                return "新浪微博";
            case SMS:
                return "短信";
            case EMAIL:
                return "邮件";
            case COPY_URL:
                return "复制链接";
            default:
                return "二维码";
        }
    }

    public interface OnPlatformClickListener {
        void onPlatformClick(Platform platform);
    }
}
