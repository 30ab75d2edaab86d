/*
 * Fills a hot news block from one module: an icon plus a rolling carousel of single-line news
 * titles. Tapping a carousel item opens a web page for that item, and tapping the whole row
 * records an analytics event and opens ActivityNewsActivity with the module title. Both click
 * handlers read the info field that setData assigns, so setData has to run before either is
 * triggered. The holder keeps its root view and hands it out through getRootView.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.customizedView.InfoBean;
import app.zalletix.a15921.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15921.view.customizedView.RollingCarouselView;
import app.zalletix.a15921.view.homepage.ActivityNewsActivity;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StoreHotNewsHolder {
    @Bind(R.id.hot_news_border_tv)
    TextView hotNewsBorderTv;
    @Bind(R.id.hot_news_iv)
    ImageView hotNewsIv;
    @Bind(R.id.hot_news_border_view)
    View hotNewsBorderView;
    @Bind(R.id.hot_news_message_note_tv)
    TextView hotNewsMessageNoteTv;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView rollingCarouselNewsView;
    @Bind(R.id.hot_news_ll)
    LinearLayout hotNewsLl;

    private Context context;
    private View rootView;
    private InfoBean info;

    public StoreHotNewsHolder(View v, final Context context) {
        this.context = context;
        this.rootView = v;
        ButterKnife.bind(this, v);
        rollingCarouselNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes the module list in the same order loadNewsViews built the
                // carousel views; the id is turned into a string by concatenation.
                ActivityRouter.openWebPage(context, "" + info.getModularDataList().get(position).getItemWikipediaId());
            }
        });
        hotNewsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "homeHotNews");
                Intent intent = new Intent(context, ActivityNewsActivity.class);
                intent.putExtra("modularTitle", info.getModularTitle());
                // The new-task flag lets the start work when the given context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    public void setData(BaseDataBean<InfoBean> bean) {
        info = bean.getData();
        // An empty or missing list skips the rebuild, so the carousel keeps whatever views it had
        // before.
        if (info != null && info.getModularDataList().size() != 0) {
            loadNewsViews(info.getModularDataList());
        }
        if (info != null) {
            // The icon is loaded together with the img_hot_news drawable.
            ImageLoader.getInstance().loadImage(info.getModularIcon(), R.drawable.img_hot_news, hotNewsIv);
        }
    }

    /**
     * 加载最新公告
     */
    private void loadNewsViews(List<InfoItemBean> infoItemBeen) {
        List<View> views = new ArrayList<>();
        for (InfoItemBean infoItemBean : infoItemBeen) {
            // Every title becomes its own full-size, single-line TextView at 15sp, cut with an
            // ellipsis at the end when too long.
            TextView view = new TextView(App.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setTextColor(App.getContext().getResources().getColor(R.color.normal_text_color));
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextSize(15);
            view.setSingleLine();
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setText(infoItemBean.getTitle());
            views.add(view);
        }
        rollingCarouselNewsView.setViews(views);
    }

    public View getRootView() {
        return rootView;
    }
}
