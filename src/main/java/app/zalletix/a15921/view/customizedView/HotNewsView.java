/*
 * Builds the home-page hot-news strip, which rolls up to three article headlines through
 * VerticalSwitchTextView. Its icon opens the full news screen. createView must run before setData,
 * because setData looks up every child view from the rootView it inflates and stores along with
 * the activity. Clicking the icon logs an analytics event and then starts ActivityNewsActivity
 * from that stored activity.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.a15921.view.customView.VerticalSwitchTextView;
import app.zalletix.a15921.view.homepage.ActivityNewsActivity;

import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HotNewsView implements View.OnClickListener {

    List<ArticleInfoBean> articles;
    VerticalSwitchTextView messageView;
    private View rootView;
    private BaseActivity activity;
    private int displayMode = 0;

    public View createView(BaseActivity activity, int displayMode) {
        this.activity = activity;
        this.displayMode = displayMode;
        // The view is inflated with no parent, so the caller must add the returned view to its own
        // container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_hotnews_home, null);
        return rootView;
    }

    public void setData(List<ArticleInfoBean> data) {
        LinearLayout linearLayout = (LinearLayout) rootView
                .findViewById(R.id.hot_news_ll);
        View topBorder = rootView.findViewById(R.id.hot_news_border_tv);
        topBorder.setVisibility(View.GONE);
        messageView = (VerticalSwitchTextView) rootView.findViewById(R.id.hot_news_message_tv);
        // Runs on every setData call, but a view holds one click listener, so repeated calls just
        // set the same listener again.
        rootView.findViewById(R.id.hot_news_iv).setOnClickListener(this);

        // A null or empty list hides the whole hot_news_ll row rather than showing an empty
        // switcher.
        if (data == null || data.size() == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);

            // 最多显示前3条
            List<ArticleInfoBean> subData = null;
            // subList returns a view over the first three items rather than a new list, so with 5
            // articles only items 0 to 2 are handed to the switcher.
            if (data.size() > 3) {
                subData = data.subList(0, 3);
            } else {
                subData = data;
            }
            messageView.setTextContent(subData);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.hot_news_iv:

                MobclickAgent.onEvent(activity, "homeHotNews");

                Intent intent = new Intent(activity, ActivityNewsActivity.class);
                activity.startActivity(intent, false);

                break;
            default:
                break;
        }
    }
}
