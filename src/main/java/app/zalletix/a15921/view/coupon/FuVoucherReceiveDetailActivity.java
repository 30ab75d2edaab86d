/*
 * Shows a pull-to-refresh, paged list of the customers who received one welfare coupon, with a
 * header that sums up how many received it and the total value added. initView reads the coupon id
 * from the intent, attaches the header view to the list and sets up the adapter. onDataPrepare
 * requests one page for the logged-in customer. The shared callback fills the header and passes
 * the rows to the base class, and onGetView draws each row. Pending requests are cancelled on
 * destroy, and page statistics are started on resume and ended on pause.
 */
package app.zalletix.a15921.view.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;

/**
 * 福利券领取详情
 */

public class FuVoucherReceiveDetailActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    private static final String TAG = FuVoucherReceiveDetailActivity.class.getSimpleName();
    private TextView mFuReceiveInfo;
    private TextView mCouponValue;
    /**
     * Defaults to 0 when the intent has no "couponId" extra, and that 0 is then sent with each
     * request.
     */
    private int couponId;
    /**
     * Kept so the asynchronous callback can pass the same pull direction to
     * executeOnLoadDataSuccess.
     */
    private boolean isDrawDown;
    private LinearLayout mFuReceiveHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_fu_voucher_receive_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        couponId = getIntent().getIntExtra("couponId", 0);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("领取详情");
        title.setTextSize(20);
        ImageButton ivBack = (ImageButton) findViewById(R.id.ibt_back);
        ivBack.setOnClickListener(this);
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_fu_voucher_receive_detail_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        // These views are looked up on headView because they live in the header layout, not in the
        // activity's own layout.
        mFuReceiveInfo = (TextView) headView.findViewById(R.id.fu_voucher_receive_info);
        mCouponValue = (TextView) headView.findViewById(R.id.coupon_value);
        mFuReceiveHead = (LinearLayout) headView.findViewById(R.id.fu_receive_head);
        initAdapter();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // When no one is logged in, no request is sent and the callback does not run.
        if (AppSession.isLogin()) {
            EasySupportApi.getInstance().getReceiveWalfCouponCustomerList(AppSession.CustomerSession.getCustomerId(), couponId, indexPage, getPageSize(), callback);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private HttpCallback callback = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            FuVoucherReceiveDetailBean couponDetailBean = JsonUtils.getInstance().fromJson(response.getResponseBody(), FuVoucherReceiveDetailBean.class);
            // A body that parses to null hides the header and returns before any rows are passed
            // on.
            if (couponDetailBean != null) {
                mFuReceiveHead.setVisibility(View.VISIBLE);
            } else {
                mFuReceiveHead.setVisibility(View.GONE);
                return;
            }
            if (!StringUtils2.isEmpty(couponDetailBean.getShareAddValue())) {
                // The share value is cut to an int, so "5.8" is shown as 5.
                mFuReceiveInfo.setText("已有" + couponDetailBean.getAlreadyIncrementCoupon() + "/" +
                        couponDetailBean.getTotalIncrementCoupon() + "人领取福利，每次增值" + (int) NumberUtils.parseDouble(couponDetailBean.getShareAddValue()) + "元");
            }
            if (!StringUtils2.isEmptyString(couponDetailBean.getTotalIncrementValue() + "")) {
                // The "0.00" pattern always shows two decimals, so 12.5 becomes "12.50".
                DecimalFormat formater = new DecimalFormat("0.00");
                mCouponValue.setText(formater.format(couponDetailBean.getTotalIncrementValue()));
            }
            // Hands the page rows and the total count to the base class with the flag saved in
            // onDataPrepare.
            executeOnLoadDataSuccess(couponDetailBean.getReceiveList(), couponDetailBean.getTotal(), isDrawDown);
        }

        @Override
        public void onFinish(int rCode) {
            executeOnLoadFinish();
        }
    };

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        final FuVoucherReceiveDetailBean.FuReceive fuReceive = (FuVoucherReceiveDetailBean.FuReceive) adapter.getItem(position);
        // A recycled row view is reused, and only a new one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_fu_voucher_receive_detail, parent, false);
        }
        ImageView userLogo = (ImageView) ViewHolder.get(convertView, R.id.user_logo);
        TextView userTel = (TextView) ViewHolder.get(convertView, R.id.tel_number);
        TextView time = (TextView) ViewHolder.get(convertView, R.id.time);
        TextView userType = (TextView) ViewHolder.get(convertView, R.id.user_type);

        //默认为普通用户
        if (!StringUtils2.isEmpty(fuReceive.getLogoUrl())) {
            ImageLoader.getInstance().loadBorderCircleImage(fuReceive.getLogoUrl(), R.drawable.list_loading_goods2, R.color.inner_border_color, userLogo);
        }
        if (!StringUtils2.isEmpty(fuReceive.getPhone())) {
            // Masks the fourth to seventh characters, so "13812345678" becomes "138****5678". The
            // phone string needs at least seven characters, or substring throws.
            userTel.setText(fuReceive.getPhone().substring(0, 3) + "****" + fuReceive.getPhone().substring(7, fuReceive.getPhone().length()));
        }
        if (!StringUtils2.isEmpty(fuReceive.getTime())) {
            // Drops the last three characters of the time string, so the string needs at least
            // three.
            time.setText("领取时间: " + fuReceive.getTime().substring(0, fuReceive.getTime().length() - 3));
        }

        if (StringUtils2.isEmpty(fuReceive.getCustomerId() + "")) {
            userType.setVisibility(View.GONE);
        } else {
            // The user type label is shown only when the customer id parses to a number above 0.
            if (NumberUtils.toInt(fuReceive.getCustomerId()) > 0) {
                userType.setVisibility(View.VISIBLE);
            } else {
                userType.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tied to this activity, so the callback does not update views after the
        // activity is destroyed.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // counted once.
        StatService.onPageStart(FuVoucherReceiveDetailActivity.this, "福利券领取详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(FuVoucherReceiveDetailActivity.this, "福利券领取详情");
    }
}
