/*
 * Shows one full-reduction promotion as a pull-to-refresh grid of goods under a header that holds
 * a banner, the promotion tiers, a status or countdown line and a membership link. initView reads
 * the store and promotion ids from the Intent, builds the header and empty view, and attaches the
 * goods adapter. Each page request made in onDataPrepare goes through the one shared callback,
 * which parses the response, fills the header and passes the item list to the base class. While
 * the status is 2, a countdown runs whose end reloads the first page; onDestroy stops that
 * countdown.
 */
package app.zalletix.a15921.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.homepage.FullReduceListGoodsBean;
import app.zalletix.a15921.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.TimerUtil;
import app.zalletix.a15921.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;

public class ProFullCutActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {

    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;
    @Bind(R.id.textNoneData)
    TextView textNoneData;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.btn_goto)
    Button btnGoto;
    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshAdapterView;
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    private TextView countDownTimeTv;
    @Bind(R.id.activity_full_cut_activity_title)
    TextView fullCutActivityTitle;
    TextView activityTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    ImageView bannerIv;
    @Bind(R.id.shopping_cart_iv)
    ImageView shoppingCartIv;
    HeadableGridView mHgv;
    RelativeLayout listNoneData;

    /**
     * Starts as an empty bean and is replaced by each parsed response; startShare reads the name,
     * logo and share summary from whatever bean is current.
     */
    private FullReduceListGoodsBean fullReduceListGoodsBean = new FullReduceListGoodsBean();

    private String fullReduceId;
    /**
     * Copied from each response; 4 is handled as an ended promotion, 2 drives the countdown, and 1
     * colours the status text.
     */
    private int fullReduceStatus;
    private String storeId;
    /**
     * Holds at most one running countdown; null means none is running, which is what
     * showActivityStatusInfo checks before starting another.
     */
    private TimerUtil timerUtil;
    /**
     * Remaining time in milliseconds, measured against the server's time rather than the device
     * clock.
     */
    private long endPromitionMillisecond;
    private FullCutGoodsAdapter adapter;
    private View headView;
    private RelativeLayout mRlHotSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the content layout and the default title layout to the base activity, which
        // inflates them.
        super.onCreate(savedInstanceState, R.layout.activity_full_cut, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        this.storeId = getIntent().getStringExtra("storeId");
        this.fullReduceId = getIntent().getStringExtra("fullReduceId");
        // Kept so the scroll-to-top button can move the inner grid directly.
        mHgv = pullToRefreshAdapterViewBase.getRefreshableView();
        initEmptyView();
        initHeadView();
        adapter = new FullCutGoodsAdapter(this, storeId);
        initAdapter(adapter);
        // Links the grid's scrolling to the title text and the scroll-to-top button.
        ActivityRouter.bindScrollTopWithTitle(pullToRefreshAdapterViewBase, fullCutActivityTitle, scrollTopIv);

    }

    private void initHeadView() {
        ivShare.setImageResource(R.drawable.ic_black_share_it);
        headView = LayoutInflater.from(this).inflate(R.layout.item_pro_full_cut_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);
        mRlHotSale = (RelativeLayout) headView.findViewById(R.id.hot_sale_ll);
        countDownTimeTv = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_time);
        activityTitle = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_title);
        goSvip = (TextView) headView.findViewById(R.id.tv_go_svip);
        // Falls back to a fixed label when no VIP card name is set, so the link never shows an
        // empty name.
        if (StringUtils2.isEmpty(AppUtils.getVipCardName())) {
            goSvip.setText("开通黑卡会员 >");
        } else {
            goSvip.setText("开通" + AppUtils.getVipCardName() + " >");
        }
        goSvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openStoreH5(ProFullCutActivity.this);
            }
        });
    }

    private TextView goSvip;

    private void initEmptyView() {
        ButtonStyler.getInstance().applyStyle(btnGoto);
        btnGoto.setOnClickListener(this);
        textNoneData.setText("当前门店活动已结束");
    }

    private boolean isFirstLoading = true;

    /**
     * One callback instance serves every page load, so it reads isFirstLoading from the field that
     * onDataPrepare sets just before each request.
     */
    private HttpCallback callback = new HttpCallback(this) {
        @Override
        public void onResult(HttpResponse response) throws Exception {
            fullReduceListGoodsBean = JsonUtils.getInstance().fromJson(response.getResult(), FullReduceListGoodsBean.class);
            // A null parse leaves every view as it was.
            if (fullReduceListGoodsBean != null) {
                headView.setVisibility(View.VISIBLE);
                String fee = "";
                // Tips are joined with "; " and no trailing separator, e.g. ["A","B","C"] gives
                // "A; B; C"; a null or empty tip array leaves both titles and the VIP link
                // untouched.
                if (fullReduceListGoodsBean.getFullReduceTipsList() != null && fullReduceListGoodsBean.getFullReduceTipsList().length > 0) {
                    for (int i = 0; i < fullReduceListGoodsBean.getFullReduceTipsList().length; i++) {
                        if (i == fullReduceListGoodsBean.getFullReduceTipsList().length - 1) {
                            fee = fee + fullReduceListGoodsBean.getFullReduceTipsList()[i];
                        } else {
                            fee = fee + fullReduceListGoodsBean.getFullReduceTipsList()[i] + "; ";
                        }
                    }
                    StringUtils2.setText(fullCutActivityTitle, "以下商品" + fee);
                    StringUtils2.setText(activityTitle, "以下商品" + fee);
                    if (StringUtils2.isEmpty(fullReduceListGoodsBean.getSvipSummary())) {
                        goSvip.setVisibility(View.GONE);
                    } else {
                        goSvip.setVisibility(View.VISIBLE);
                        // When a VIP summary exists it overwrites the tier text in the header
                        // title, while the bar title keeps the tier text.
                        activityTitle.setText(fullReduceListGoodsBean.getSvipSummary());
                    }
                }
                fullReduceStatus = fullReduceListGoodsBean.getFullReduceStatus();
                List<PromotionGoodsBean> itemList = fullReduceListGoodsBean.getItemList();
                StringUtils2.setText(tvTitle, fullReduceListGoodsBean.getFullReduceName());

                // An ended promotion hides the cart, share, banner, hot-sale row, title and VIP
                // link, and reports a null list so the base class shows the empty view with the
                // ended message.
                if (fullReduceStatus == 4) {
                    shoppingCartIv.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    textNoneData.setText("当前门店活动已结束");
                    bannerIv.setVisibility(View.GONE);
                    mRlHotSale.setVisibility(View.GONE);
                    activityTitle.setVisibility(View.GONE);
                    goSvip.setVisibility(View.GONE);
                    executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
                } else {
                    // No items: the server's message becomes the empty-view text and share is
                    // hidden, since there is nothing to share.
                    if (CollectionUtils.isEmpty(fullReduceListGoodsBean.getItemList())) {
                        shoppingCartIv.setVisibility(View.GONE);
                        ivShare.setVisibility(View.GONE);
                        textNoneData.setText(response.getMessage() + "");
                        executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
                    } else {
                        ivShare.setVisibility(View.VISIBLE);
                        // The status line and countdown are set up only when the promotion has
                        // goods.
                        showActivityStatusInfo(fullReduceListGoodsBean);
                        if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getPicUrl())) {
                            bannerIv.setVisibility(View.VISIBLE);
                            String newUrl = ImageUrlUtils.resizeUrl(ProFullCutActivity.this, fullReduceListGoodsBean.getPicUrl(), 800);
                            ImageLoader.getInstance().loadImage(newUrl, R.drawable.list_loading_goods2, bannerIv);
                        } else {
                            bannerIv.setVisibility(View.GONE);
                        }
                        if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getPicUrlHeight())) {
                            // scale the banner height from a 750px-wide design to the screen width
                            int height = (int) (DensityUtils.getScreenWidth((Context) ProFullCutActivity.this) / (float) 750 * NumberUtils.parseNumber(fullReduceListGoodsBean.getPicUrlHeight()));
                            // With a 1080 px wide screen and a picUrlHeight of 400, the height
                            // above is 1080 / 750 * 400 = 576 px; the width always matches the
                            // parent.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            bannerIv.setLayoutParams(layoutParams);
                        }
                        if (itemList.size() > 0) {
                            headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                            // Hands this page's items, the server total and the first-load flag to
                            // the base class.
                            executeOnLoadDataSuccess(itemList, response.getTotal(), isFirstLoading);
                        } else {
                            ivShare.setVisibility(View.GONE);
                            headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(HttpResponse response) {
            super.onError(response);
            shoppingCartIv.setVisibility(View.GONE);
            textNoneData.setText(response.getMessage());
            ivShare.setVisibility(View.GONE);
            executeOnLoadDataSuccess(null, 0, isFirstLoading);
        }

        @Override
        public void onFinish(int failureCode) {
            ((PullToRefreshHeadableGridView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }

    };

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        callback.setShowProgress(false);
        EasySupportApi.getInstance().getFullReduceItemList("" + AppSession.CustomerSession.getCustomerId(), indexPage, getPageSize(), fullReduceId, callback);
    }

    @Override
    public View onGetView(int position, View view, ViewGroup parent) {
        return null;
    }

    /**
     * Status 2 parses the end time and the server time as yyyy-MM-dd HH:mm:ss and subtracts them.
     * For example, an end of 12:00:00 and a server time of 11:58:30 give 90000 ms. Both use the
     * same formatter, so the time zone cancels out. If parsing fails, the previous remaining time
     * is kept. Any other status stops the timer and shows the server's status text.
     */
    private void showActivityStatusInfo(FullReduceListGoodsBean mFullCutBean) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String referenceTime = mFullCutBean.getServerTime();
        String endPromitionTime = mFullCutBean.getEndTime();
        if (fullReduceStatus == 2) {
            countDownTimeTv.setTextColor(getResources().getColor(R.color.light_text_color));
            try {
                Date endPromition = sdf.parse(endPromitionTime);
                Date snapTime = sdf.parse(referenceTime);
                endPromitionMillisecond = endPromition.getTime() - snapTime.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A countdown is started only when time remains and none is already running, so a
            // refresh does not stack a second timer or restart the running one.
            if (endPromitionMillisecond > 0 && null == timerUtil) {
                timerUtil = new TimerUtil();
                timerUtil.setTickMode(1);
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override
                    public void onTick(SpannableStringBuilder msg) {
                        countDownTimeTv.setText(msg);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown reaches zero, the first page is reloaded so the new
                        // status from the server replaces the countdown.
                        getData(true);
                    }
                });
                // Counts down the remaining milliseconds in steps of 1000 ms, and each tick writes
                // its formatted text into the status line.
                timerUtil.start(endPromitionMillisecond, 1000L);
            }
        } else {
            // Leaving status 2 cancels any running countdown so its finish cannot trigger a reload
            // later.
            if (null != timerUtil) {
                timerUtil.stop();
                timerUtil = null;
            }
            String msg = mFullCutBean.getFullReduceStatusInfo();
            StringUtils2.setText(countDownTimeTv, msg);
            if (fullReduceStatus == 1) {
                // Colours every character except the last two in the main colour; for example, a
                // 10-character message gets characters 0 to 7 coloured.
                countDownTimeTv.setText(SpanUtils.colorText(msg, getResources().getColor(R.color.main_color), 0, msg.length() - 2));
            }
        }
    }

    @Override
    @OnClick({R.id.iv_share, R.id.scroll_top_iv, R.id.shopping_cart_iv, R.id.ibt_back, R.id.btn_goto})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                startShare(v);
                break;
            case R.id.scroll_top_iv:
                // The smooth scroll starts the motion, and setSelection then jumps straight to the
                // first row; the button is hidden because the list is now at the top.
                mHgv.smoothScrollToPosition(0);
                mHgv.setSelection(0);
                scrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.shopping_cart_iv:
                ActivityRouter.openShoppingCart(ProFullCutActivity.this);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_goto:
                // Opens MainActivity and then sends the ACTION_TO_HOME_FRAGMENT broadcast.
                Intent intent = new Intent(ProFullCutActivity.this, MainActivity.class);
                startActivity(intent, true);
                sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                break;
        }
    }

    private void startShare(View v) {
        // Sharing does nothing unless a user is logged in.
        if (AppSession.isLogin()) {
            String shareTitle = fullReduceListGoodsBean.getFullReduceName();
            String shareUrlTemplate = "%s/easyPromotionFullCut?tmallShopId=%s&fullCutId=%s&guideId=%s&app=1&storeId=%s";
            shareUrlTemplate = String.format(shareUrlTemplate, AppSession.getBaseUrl(), AppSession.CustomerSession.getBusinessId(), fullReduceId, AppSession.CustomerSession.getGuiderId(), storeId);
            String shareImageUrl = "";
            // The business logo is the share image when present; otherwise an empty string is
            // passed.
            if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getBusinessLogo())) {
                shareImageUrl = fullReduceListGoodsBean.getBusinessLogo();
            }
            ShareParams shareItem = new ShareParams();
            shareItem.setTitle(shareTitle);
            shareItem.setImageDesc(shareImageUrl);
            shareItem.setContent(fullReduceListGoodsBean.getShareSummary());
            shareItem.setTargetUrl(ShareUrlBuilder.build(shareUrlTemplate));
            // Extra engine parameters carry the caption shown with the scan code.
            ShareEngineParams engineParams = new ShareEngineParams();
            engineParams.setTitle("扫码查看更多商品信息");
            shareItem.addExtraObject(engineParams);
            // The platforms offered are chosen by ShareHelper from the prepared share item.
            Platform[] platforms = ShareHelper.getPlatforms(shareItem);
            ShareManager.getInstance().share(ProFullCutActivity.this,shareItem,platforms,null,null);

        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before destruction so its tick and finish callbacks cannot
        // reach this activity's views or reload after it is gone.
        if (null != timerUtil) {
            timerUtil.stop();
            timerUtil = null;
        }
        super.onDestroy();
        // View bindings are released after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }
}
