/*
 * Shows the result screen after a VIP order has been paid, and lets the user claim gifts or go to
 * the VIP area. On creation it reads the order number from the intent, requests the success info
 * for that order, and posts an IntegralRefreshEvent. The response is parsed into a bean that
 * initViews renders and stores in mBean. The click handlers depend on mBean: with gifts, the
 * bottom button submits a gift claim and then routes with guide and store parameters; without
 * gifts, it opens the VIP area directly.
 */
package app.zalletix.a15921.view.pay;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.IntegralRefreshEvent;
import app.zalletix.a15921.model.javabean.pay.BlackVipPaySuccessBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayVipSuccessActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_ll)
    LinearLayout baseLl;
    @Bind(R.id.validity_date_tv)
    TextView validityDateTv;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.gift_rv)
    RecyclerView giftRv;
    @Bind(R.id.gift_ll)
    LinearLayout giftLl;
    @Bind(R.id.btn_text_tv)
    TextView btnTextTv;
    @Bind(R.id.bottom_btn_ll)
    LinearLayout bottomBtnLl;
    @Bind(R.id.to_viparea_tv)
    TextView toVipareaTv;

    /**
     * Created lazily the first time a non-empty gift list is rendered; later renders reuse it
     * through setNewData.
     */
    private GiftAdapter mGiftAdapter;

    /**
     * Stays null until a parsed, non-null bean reaches initViews, so clicks before then are
     * ignored.
     */
    private BlackVipPaySuccessBean mBean;
    /**
     * Taken from the "orderNo" intent extra, which is null if the caller did not supply it, and
     * passed unchanged to the info request.
     */
    private String orderNo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_vip_success;
    }

    @Override
    protected void onCreate() {
        // Must be read before the request at the next step, which sends it.
        orderNo = getIntent().getStringExtra("orderNo");
        setImmersion();
        setU1cityBaseToolBar(toolbar, "支付页面");

        getPaySVIPSuccessInfo();

        // Posted once per creation, whether or not the info request later succeeds.
        EventBus.getDefault().post(new IntegralRefreshEvent(true));
    }

    /**
     * 获取页面信息
     */
    private void getPaySVIPSuccessInfo() {
        EasySupportApi.getInstance().getPaySVIPSuccessInfo(orderNo, new HttpCallback(this, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                // The callback arrives asynchronously, so views are not touched once the activity
                // is destroyed.
                if (PayVipSuccessActivity.this.isDestroyed() || response == null) return;

                // An empty result updates no views and leaves mBean null, so the bottom button
                // does nothing.
                if (!StringUtils2.isEmpty(response.getResult())) {
                    BlackVipPaySuccessBean bean = JsonUtils.getInstance().fromJson(response.getResult(), BlackVipPaySuccessBean.class);
                    PayVipSuccessActivity.this.initViews(bean);
                }
            }

            // Network errors on the info request are silently ignored, unlike the gift claim,
            // which shows a toast.
            @Override
            public void onError(int statusCode) {

            }

            @Override
            public void onFailure(HttpResponse httpResponse) {
                super.onFailure(httpResponse);
                PayVipSuccessActivity.this.showToast(httpResponse.getMessage());
            }
        });
    }

    /**
     * 领取赠品
     */
    private void submitSVIPGiftItem() {
        // Every callback path below dismisses this loading indicator before doing anything else.
        showRequestLoading();
        // Requires mBean to be non-null, which onViewClicked checks before calling.
        EasySupportApi.getInstance().submitSVIPGiftItem(mBean.getOrderId(), new HttpCallback(this, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                PayVipSuccessActivity.this.dismissRequestLoading();
                if (PayVipSuccessActivity.this.isDestroyed()) return;
                // For guide id 12 and store id 7 this builds "guideId=12&storeId=7&isGiftOrder=1"
                // for the router.
                StringBuilder builder = new StringBuilder();
                builder.append("guideId=")
                        .append(AppSession.CustomerSession.getGuiderId())
                        .append("&storeId=")
                        .append(AppSession.CustomerSession.getStoreId())
                        .append("&isGiftOrder=1");
                ActivityRouter.openWithParams(PayVipSuccessActivity.this, builder.toString());
                // This screen closes after routing, so returning does not show it again.
                PayVipSuccessActivity.this.finishAnimation();
            }

            @Override
            public void onError(int statusCode) {
                PayVipSuccessActivity.this.dismissRequestLoading();
                if (PayVipSuccessActivity.this.isDestroyed()) return;
                PayVipSuccessActivity.this.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onFailure(HttpResponse httpResponse) {
                super.onFailure(httpResponse);
                PayVipSuccessActivity.this.dismissRequestLoading();
                PayVipSuccessActivity.this.showToast(httpResponse.getMessage());
            }
        });
    }

    /**
     * 展示UI信息
     */
    private void initViews(BlackVipPaySuccessBean bean) {
        // A null bean, for example when parsing yields nothing, keeps the previous mBean and
        // views.
        if (bean == null) return;
        mBean = bean;

        // Texts are replaced only when non-empty; otherwise the layout's default text remains.
        if (!StringUtils2.isEmpty(bean.getValidDate())) {
            validityDateTv.setText("有效期至" + bean.getValidDate());
        }
        if (!StringUtils2.isEmpty(bean.getGiftTips())) {
            tipsTv.setText(bean.getGiftTips());
        }
        // A null or empty list selects the no-gift mode; the secondary link is made INVISIBLE, so
        // it keeps its space, while the list is removed with GONE.
        if (CollectionUtils.isEmpty(bean.getGiftItemList())) {
            // 无赠品则不显示赠品区域及前往会员专区
            btnTextTv.setText("进入专区");
            toVipareaTv.setVisibility(View.INVISIBLE);
            giftRv.setVisibility(View.GONE);
        } else {
            btnTextTv.setText("立即领取");
            toVipareaTv.setVisibility(View.VISIBLE);
            giftLl.setVisibility(View.VISIBLE);
            // A new layout manager is set on every render that has gifts.
            giftRv.setLayoutManager(new LinearLayoutManager(this));
            if (mGiftAdapter == null) {
                mGiftAdapter = new GiftAdapter(bean.getGiftItemList());
                giftRv.setAdapter(mGiftAdapter);
            } else {
                mGiftAdapter.setNewData(bean.getGiftItemList());
            }
            giftRv.setVisibility(View.VISIBLE);
        }

        // The bottom button is shown only after a bean has been rendered.
        bottomBtnLl.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.bottom_btn_ll, R.id.to_viparea_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn_ll:
                // Ignored until the page info has loaded.
                if (mBean == null) return;
                // Uses the same empty-list test as initViews, so the action matches the label set
                // there.
                if (CollectionUtils.isEmpty(mBean.getGiftItemList())) {
                    ActivityRouter.startVipArea(this);
                    finishAnimation();
                } else {
                    submitSVIPGiftItem();
                }
                break;
            case R.id.to_viparea_tv:
                // Acts only in gift mode, matching the visibility initViews gives this link.
                if (mBean == null || CollectionUtils.isEmpty(mBean.getGiftItemList())) {
                    return;
                }
                ActivityRouter.startVipArea(this);
                finishAnimation();
                break;
        }
    }

    /**
     * Binds each gift row by loading its picture URL into the image view and setting its title.
     */
    private class GiftAdapter extends BaseQuickAdapter<BlackVipPaySuccessBean.BlackVipGiftBean, BaseViewHolder> {

        public GiftAdapter(@Nullable List<BlackVipPaySuccessBean.BlackVipGiftBean> data) {
            super(R.layout.item_paysuccess_blackvip_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackVipPaySuccessBean.BlackVipGiftBean item) {
            ImageView ivPic = helper.getView(R.id.pic_iv);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), ivPic);
            helper.setText(R.id.name_tv, item.getTitle());
        }
    }
}
