/*
 * Lists, a page at a time, the offline activities the signed-in customer has signed up for, and
 * opens the detail of one sign-up when its row is tapped. For each JSON entry, onDataPrepare keeps
 * both the sign-up record id and the activity parsed from that same entry in a SignUpRow. The rows
 * and the total reach the base activity through executeOnLoadDataSuccess. onGetView reads them
 * back from the adapter to show the activity's picture, title, time, address and enrolment text. A
 * tap passes the row's record id to MyOfflineActivityDetailActivity under ACTIVITY_DETAIL_ID.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动：顾客报名的线下活动，分页；点击进入该次报名的详情（入场券）
 */
public class MyOfflLineActivitiesListActivity extends BaseAbsActivity<PullToRefreshListView> {

    /** 一次报名：报名记录id与其活动 */
    private static class SignUpRow {
        /**
         * Read with optString, so an entry without activityDetailId gets an empty string, and that
         * is what the detail screen then receives.
         */
        String activityDetailId;
        OffLineActivityBean activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_offline_activities_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u6211\u7684\u6d3b\u52a8");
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
        // The customer id goes in as is, with the base's current indexPage and page size.
        EasySupportApi.getInstance().getCustomerActivityList(AppSession.getCustomerId(), indexPage, getPageSize(), new HttpCallback(this, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // The result is parsed by hand so that each row can carry the activityDetailId
                // beside the activity bean built from the same entry.
                JSONObject json = new JSONObject(response.getResult());
                JSONArray array = json.optJSONArray("activityList");
                List<SignUpRow> rows = new ArrayList<>();
                // A missing activityList leaves rows empty rather than failing, because the loop
                // stops at once when array is null; each entry is read twice, once for the record
                // id and once, whole, for the activity bean.
                for (int i = 0; array != null && i < array.length(); i++) {
                    SignUpRow row = new SignUpRow();
                    row.activityDetailId = array.getJSONObject(i).optString("activityDetailId");
                    row.activity = JsonUtils.getInstance().fromJson(array.getJSONObject(i).toString(), OffLineActivityBean.class);
                    rows.add(row);
                }
                // optInt gives 0 when total is absent.
                executeOnLoadDataSuccess(rows, json.optInt("total"), isRefresh);
            }

            // Only a null or unsuccessful response ends the loading state here; on success the
            // data reaches the base through executeOnLoadDataSuccess in onSuccess.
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
            convertView = getLayoutInflater().inflate(R.layout.item_offline_activity, parent, false);
        }
        // Items are the SignUpRow objects built in onDataPrepare; the row is final so the click
        // listener below can keep it.
        final SignUpRow row = (SignUpRow) adapter.getItem(position);
        OffLineActivityBean bean = row.activity;
        ImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) convertView.findViewById(R.id.iv_activity_pic));
        ((TextView) convertView.findViewById(R.id.tv_activity_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_activity_time)).setText(bean.getActivityTime());
        ((TextView) convertView.findViewById(R.id.tv_activity_address)).setText(bean.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_activity_enroll)).setText(bean.getEnrollTips());
        // The listener is set again on every bind, so a recycled view always opens the sign-up it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyOfflLineActivitiesListActivity.this, MyOfflineActivityDetailActivity.class);
                intent.putExtra(MyOfflineActivityDetailActivity.ACTIVITY_DETAIL_ID, row.activityDetailId);
                startActivity(intent, false);
            }
        });
        return convertView;
    }
}
