/*
 * Shows a paged, pull-to-refresh list of a business's bargain activities of one type, leaving out
 * one bargain id. initView reads the type and the excluded id from the intent, sets the title and
 * back button, and builds the adapter. Each onDataPrepare requests one page, using the base's
 * indexPage and getPageSize. It reads "bargainList" and "total" from the answer and passes them to
 * executeOnLoadDataSuccess. onGetView draws a row, and tapping the row opens that bargain's
 * product page.
 */
package app.zalletix.a15921.view.bargain;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.bargain.MyBarginListBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.List;

/**
 * 商家的砍价活动列表（41-免费砍价，42-普通砍价），可排除一个砍价活动；点击进入砍价商品详情
 */
public class BusinessBargainListActivity extends BaseAbsActivity<PullToRefreshListView> {

    private String advertisementType;
    private String excludeBargainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_business_bargain_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Both extras go unchanged into every page request. The title shows one fixed string when
        // the type is "41", and the other string for any other value, null included.
        advertisementType = getIntent().getStringExtra("advertisementType");
        excludeBargainId = getIntent().getStringExtra("excludeBargainId");
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("41".equals(advertisementType) ? "\u514d\u8d39\u780d\u4ef7" : "\u780d\u4ef7\u6d3b\u52a8");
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
        // The page number and page size are sent as strings.
        EasySupportApi.getInstance().getBusinessBargainList(advertisementType, excludeBargainId, String.valueOf(indexPage),
                String.valueOf(getPageSize()), new HttpCallback(this, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The result is a JSON object; if "total" is missing, optInt gives 0.
                        JSONObject json = new JSONObject(response.getResult());
                        List<MyBarginListBean.MyBarginItemBean> list = JsonUtils.getInstance().listFromJson(
                                json.optString("bargainList"), MyBarginListBean.MyBarginItemBean.class);
                        executeOnLoadDataSuccess(list, json.optInt("total"), isRefresh);
                    }

                    @Override
                    public void onFinish(HttpResponse response) {
                        // When the request failed or there was no response, this ends the loading
                        // state. On success, ending is left to executeOnLoadDataSuccess, which
                        // onSuccess calls.
                        if (response == null || !response.isSuccess()) {
                            executeOnLoadFinish();
                        }
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Every field and the click listener are set again below, so no
        // data from an earlier position stays.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_business_bargain, parent, false);
        }
        final MyBarginListBean.MyBarginItemBean bean = (MyBarginListBean.MyBarginItemBean) adapter.getItem(position);
        ImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) convertView.findViewById(R.id.pic_iv));
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.price_tv)).setText("\u00a5" + bean.getPrice());
        ((TextView) convertView.findViewById(R.id.bargain_price_tv)).setText("\u6700\u4f4e\u780d\u81f3\u00a5" + bean.getBargainPrice());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last two arguments are the same fixed values that the bargain detail screen
                // passes.
                ActivityRouter.openBargainProDetail(BusinessBargainListActivity.this, bean.getLocalItemId(), bean.getBargainId(), "0", "");
            }
        });
        return convertView;
    }
}
