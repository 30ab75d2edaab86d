/*
 * Lists the business's offline activities a page at a time and opens an activity's detail when its
 * row is tapped. The base activity calls onDataPrepare with its page index. The response's
 * activityList is mapped straight into OffLineActivityBean objects and handed back with the total
 * through executeOnLoadDataSuccess. onGetView takes each bean from the adapter to fill the offline
 * activity row layout, and a tap sends the bean's activity id to ActivityRouter.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.List;

/**
 * 商家的线下活动列表，分页；点击进入活动详情
 */
public class OffLineActivitiesListActivity extends BaseAbsActivity<PullToRefreshListView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_offline_activities_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u7ebf\u4e0b\u6d3b\u52a8");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter();
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // The request asks for the business's activities but passes the signed-in customer's id,
        // with the base's indexPage and page size.
        EasySupportApi.getInstance().getBusinessActivityList(AppSession.getCustomerId(), indexPage, getPageSize(), new HttpCallback(this, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                JSONObject json = new JSONObject(response.getResult());
                // optString yields an empty string when activityList is absent, and that text is
                // what listFromJson receives; optInt gives a total of 0 when it is missing.
                List<OffLineActivityBean> list = JsonUtils.getInstance().listFromJson(json.optString("activityList"), OffLineActivityBean.class);
                executeOnLoadDataSuccess(list, json.optInt("total"), isRefresh);
            }

            @Override
            public void onFinish(HttpResponse response) {
                if (response == null || !response.isSuccess()) {
                    executeOnLoadFinish();
                }
            }
        });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Shares its row layout with the customer's own activity list, so both screens show
            // picture, title, time, address and enrolment text in the same way.
            convertView = getLayoutInflater().inflate(R.layout.item_offline_activity, parent, false);
        }
        final OffLineActivityBean bean = (OffLineActivityBean) adapter.getItem(position);
        ImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) convertView.findViewById(R.id.iv_activity_pic));
        ((TextView) convertView.findViewById(R.id.tv_activity_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_activity_time)).setText(bean.getActivityTime());
        ((TextView) convertView.findViewById(R.id.tv_activity_address)).setText(bean.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_activity_enroll)).setText(bean.getEnrollTips());
        // Set again on every bind, so a recycled row opens the activity it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openOfflineActivityDetail(OffLineActivitiesListActivity.this, bean.getActivityId());
            }
        });
        return convertView;
    }
}
