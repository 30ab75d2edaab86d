/*
 * Shows the progress of one customer bargain and the action that fits its state. initView reads
 * the bargain detail id from the intent and wires the back, goods and action clicks. initData
 * fetches the detail, keeps it in `detail` and draws it with showDetail. The action button goes by
 * the detail's state: a placed order opens the order, status "1" starts a share, and anything else
 * opens the bargain product page. A share reported as successful is recorded on the server, and
 * then the detail is fetched and drawn again.
 */
package app.zalletix.a15921.view.bargain;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.bargain.MyBarginListBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;

/**
 * 砍价进度：顾客一次砍价的商品、已砍与还差的金额、状态；进行中可邀请好友帮砍，已下单可查看订单
 */
public class BargainDetailActivity extends BaseActivity implements View.OnClickListener {

    /** 砍价状态：进行中 */
    private static final String STATUS_IN_PROGRESS = "1";

    /**
     * Taken from the intent extra "bargainDetailId"; the same value is used for the fetch, the
     * shared link's query and the share record.
     */
    private String bargainDetailId;
    /**
     * Null until the first answer is parsed, so the click handlers check it before they use it;
     * each fetch replaces it completely.
     */
    private MyBarginListBean.MyBarginItemBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Gives the base screen the content layout and the default title layout.
        super.onCreate(savedInstanceState, R.layout.activity_bargain_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Read first because the fetch started by initData needs it.
        bargainDetailId = getIntent().getStringExtra("bargainDetailId");
        ((TextView) findViewById(R.id.tv_title)).setText("\u780d\u4ef7\u8fdb\u5ea6");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.action_btn).setOnClickListener(this);
        findViewById(R.id.goods_rl).setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadDetail();
    }

    private void loadDetail() {
        EasySupportApi.getInstance().getCustomerBargainDetail(bargainDetailId, new HttpCallback(this, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // If the result parses to null, showDetail returns early and the views keep what
                // they showed before.
                detail = JsonUtils.getInstance().fromJson(response.getResult(), MyBarginListBean.MyBarginItemBean.class);
                showDetail();
            }
        });
    }

    private void showDetail() {
        if (detail == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(detail.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) findViewById(R.id.pic_iv));
        ((TextView) findViewById(R.id.title_tv)).setText(detail.getTitle());
        ((TextView) findViewById(R.id.store_name_tv)).setText(detail.getStoreName());
        ((TextView) findViewById(R.id.price_tv)).setText("\u00a5" + detail.getPrice());
        ((TextView) findViewById(R.id.status_tv)).setText(detail.getStatusLabel());
        ((TextView) findViewById(R.id.bargain_amount_tv)).setText(detail.getBargainAmountLabel());
        ((TextView) findViewById(R.id.end_time_tv)).setText(StringUtils2.isEmpty(detail.getBargainEndTime()) ? ""
                : "\u7ed3\u675f\u65f6\u95f4\uff1a" + detail.getBargainEndTime());
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.bargain_progress);
        // Progress is the share of the total bargain amount already bargained, as a whole percent.
        double amount = NumberUtils.toDouble(detail.getBargainAmount());
        progressBar.setMax(100);
        // Example: an amount of 50 with 20 already bargained gives 20 * 100 / 50 = 40; 33.3 would
        // truncate to 33. A zero or negative amount gives 0 rather than dividing by it.
        progressBar.setProgress(amount <= 0 ? 0 : (int) (NumberUtils.toDouble(detail.getHasBargainAmount()) * 100 / amount));
        Button actionBtn = (Button) findViewById(R.id.action_btn);
        actionBtn.setText(detail.getButtonText());
        // The button is hidden when the answer gives no text, so the action case below only runs
        // for details that carry a button text.
        actionBtn.setVisibility(StringUtils2.isEmpty(detail.getButtonText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.goods_rl:
                if (detail != null) {
                    ActivityRouter.openBargainProDetail(this, detail.getLocalItemId(), detail.getBargainId(), "0", "");
                }
                break;
            case R.id.action_btn:
                if (detail == null) {
                    return;
                }
                // An order id counts only when it is non-empty and not "0". This check comes
                // first, so a bargain that has an order opens the order even while its status is
                // "1".
                if (!StringUtils2.isEmpty(detail.getOrderId()) && !"0".equals(detail.getOrderId())) {
                    ActivityRouter.openOrderDetail(this, detail.getOrderId());
                } else if (STATUS_IN_PROGRESS.equals(detail.getStatus())) {
                    share();
                } else {
                    // The same product route as tapping the goods row.
                    ActivityRouter.openBargainProDetail(this, detail.getLocalItemId(), detail.getBargainId(), "0", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 邀请好友帮砍：分享砍价页，分享成功后记录分享
     */
    private void share() {
        ShareParams params = new ShareParams();
        params.setTitle(detail.getTitle());
        params.setContent(detail.getBargainAmountLabel());
        params.setImageDesc(detail.getPicUrl());
        // Example: with id "88" and store "5" the link becomes the base URL followed by
        // "/bargainDetail?bargainDetailId=88&storeId=5"; String.format does not URL-encode the
        // values.
        params.setTargetUrl(String.format("%s/bargainDetail?bargainDetailId=%s&storeId=%s", AppSession.getBaseUrl(),
                bargainDetailId, AppSession.getStoreId()));
        Platform[] platforms = ShareHelper.getPlatforms(params);
        ShareManager.getInstance().share(this, params, platforms, null, new ShareCallback() {
            @Override
            public void onShareComplete(int status, Platform platform) {
                // Only a share reported as successful is recorded; cancelled or failed shares
                // change nothing.
                if (status == STATUS_SUCCUSS) {
                    EasySupportApi.getInstance().submitShareBargain(bargainDetailId, new HttpCallback(BargainDetailActivity.this, false) {
                        @Override
                        public void onSuccess(HttpResponse response) throws Exception {
                            // Fetches again so the screen shows the amounts after the share.
                            loadDetail();
                        }
                    });
                }
            }
        });
    }
}
