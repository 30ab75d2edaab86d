/*
 * Shows the details of one coupon. The initView override reads the coupon type, record id, use
 * terminal, coupon code and history flag from the launching Intent. It then styles the screen for
 * the coupon type and installs throttled click handlers, before any server data exists. The
 * initData override fires two independent requests: the coupon detail, whose callback fills the
 * shared fields and views through setCouponDetailData, and the QR and bar code image URLs, which
 * are only stored until the code dialog opens. Location feeds the distance text, and screen
 * brightness is raised while the code dialog shows and restored when it is dismissed.
 */
package app.zalletix.a15921.view.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.StoreBean;
import app.zalletix.a15921.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.a15921.view.productDetail.ProDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.system.BrightnessUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.ShareDialog;

import org.json.JSONException;

import rx.functions.Action1;

/**
 * Coupon state lives in fields, some filled from the Intent and some from the detail response, and
 * the click handlers read them at tap time. couponType picks the header colours, the value text,
 * the explanation text and where the range row navigates. Only 1, 3, 4 and 5 are handled; any
 * other value leaves the layout defaults.
 */
public class VoucherDetailNewActivity extends RealBaseActivity {
    private static final String TAG = VoucherDetailNewActivity.class.getSimpleName();
    @Bind(R.id.ibt_back)
    ImageButton mBackBtn;
    @Bind(R.id.solid_line)
    View mTopBarLine;
    @Bind(R.id.head_image_iv)
    ImageView mHeadImageIv;
    @Bind(R.id.coupon_code)
    TextView mCouponCodeTv;
    @Bind(R.id.coupon_value)
    TextView mCouponValueTv;
    @Bind(R.id.coupon_from)
    TextView mCouponFromTv;
    @Bind(R.id.limit_time)
    TextView mLimitTimeTv;
    @Bind(R.id.limit_range)
    TextView mLimitRangeTv;
    @Bind(R.id.limit_range_right_arrow_iv)
    ImageView mLimitRangeRightArrow;
    @Bind(R.id.receive_info)
    TextView mReceiveInfoTv;
    @Bind(R.id.receive_info_rl)
    RelativeLayout mReceiveInfoRl;
    @Bind(R.id.receive_info_right_arrow)
    ImageView mReceiveInfoRightArrow;
    @Bind(R.id.limit_store_rl)
    RelativeLayout mLimitStoreRl;
    @Bind(R.id.distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.ramark_label)
    TextView mRemarkLabelTv;
    @Bind(R.id.ramark_tv)
    TextView mRemarkTv;
    @Bind(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @Bind(R.id.voucher_explain)
    TextView mVoucherExplain;
    @Bind(R.id.useCouponTerminalTips)
    TextView mUseCouponTerminalTipsTv;
    @Bind(R.id.can_use_deposit_tips_tv)
    TextView mCanUserDepositTipsTv;
    @Bind(R.id.coupon_limit_tips_tv)
    TextView mCouponLimitTipsTv;
    @Bind(R.id.voucher_detail_btn_ll)
    LinearLayout mCouponDetailBtnLl;
    /**
     * Both coordinates start at 0.0, and setCouponDetailData treats both being exactly 0.0 as no
     * location known. initData overwrites them from the app context, and the location listener may
     * overwrite them again whenever its fix arrives.
     */
    private double longitude = 0.0d;
    private double latitude = 0.0d;
    /**
     * Holds the brightness read just before the code dialog raises it, so the dismiss listener can
     * put it back.
     */
    private int brightness = 0;

    /**
     * Set from the detail response and passed to the applicable-store screen, unlike the other
     * screens, which receive recordId.
     */
    private String couponId;
    /**
     * Comes from the Intent and identifies the coupon record in the detail request, the share link
     * and the navigation extras.
     */
    private String recordId;
    private String couponValue;
    private String subTitle;
    private String mCouponTitle;
    private List<CouponDetailBean.ApplicableItem> applicableItemList;
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    private String localItemId;
    private int totalIncrementValue;
    private String shareAddValue;
    private TextView title;
    private String barCodeUrl;
    private String qrCodeUrl;
    /**
     * Starts from the Intent (default 2) and is replaced by the detail response. A value of 1
     * makes the code panel ignore taps and leaves the QR view and store row at their layout
     * visibility. getUseTextByType maps 0, 1 and 2 to share wording.
     */
    private int useCouponTerminal;
    private BaseDialog dialog;
    /**
     * Parsed from the response. A value of 1 sends a range-row tap to the goods list filtered by
     * record id; any other value sends the category list instead.
     */
    private int isApplicableItem;
    private int couponType;
    /**
     * Created lazily the first time the code dialog opens and reused on every later open.
     */
    private AlertDialog dialogCode;
    /**
     * Both counts are kept as strings. shareToFriends compares them as text to detect the share
     * limit, while the receive row reacts only when the claimed count parses to more than zero.
     */
    private String totalIncrementCoupon;
    private String alreadyIncrementCoupon;
    /**
     * Taken from the Intent, shown in the code dialog and sent to the QR URL request.
     * setCouponDetailData reads the response's code into a local variable of the same name, so
     * this field keeps the Intent value.
     */
    private String couponCode;

    /**
     * When true, taps on the range row and the store row are ignored and the range arrow is never
     * shown.
     */
    private boolean isHistoryCoupon;
    private CouponDetailBean mCouponDetailBean;
    private TextView dialogContentView;
    private TextView dialogOkButton;
    private ImageView dialogCloseView;
    private TextView dialogTitleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the one-off location request before handing the content layout and the default
        // title layout to the base activity.
        initLocation();
        super.onCreate(savedInstanceState, R.layout.activity_voucher_detail_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Views are bound first because initTopBar and the handlers it installs use the bound
        // fields. couponType is read before initTopBar because initVoucherView styles the screen
        // by it. The defaults are type 1, terminal 2 and not history.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        couponType = intent.getIntExtra("CouponType", 1);
        recordId = intent.getStringExtra("recordId");
        useCouponTerminal = intent.getIntExtra("useCouponTerminal", 2);
        couponCode = intent.getStringExtra("couponCode");
        isHistoryCoupon = intent.getBooleanExtra("isHistoryCoupon", false);
        initTopBar();
        initShareFullDialog();
    }

    /**
     * Builds the notice dialog shown when sharing is no longer allowed. Its initView stores the
     * content text view in dialogContentView so that dialogShow can set the message, and its
     * button dismisses it. Tapping outside the dialog does not close it.
     */
    private void initShareFullDialog() {
        dialog = new BaseDialog(this, R.layout.dialog_voucher_value, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_know_btn:
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                dialogContentView = (TextView) findViewById(R.id.dialog_content_tv);
                dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);

                dialogOkButton.setOnClickListener(this);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.init();
    }


    /**
     * Gives the title bar a white back icon and white 20-size title text and hides its divider. It
     * then applies the per-type styling and the click bindings. Because it runs from initView,
     * before any response arrives, it can only rely on Intent data.
     */
    private void initTopBar() {
        mBackBtn.setImageResource(R.drawable.ic_back_white);
        mTopBarLine.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#ffffff"));
        title.setText("券详情");

        initVoucherView();
        bindEvent();

    }

    /**
     * Every clickable area is wrapped in a one-second throttleFirst. Further taps within a second
     * of the first one are dropped, so a screen is not opened twice by a double tap.
     */
    private void bindEvent() {
        RxView.clicks(mCouponDetailBtnLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //线下消费
                        if (useCouponTerminal != 1) {
                            // Passes whatever URLs the QR request has stored so far. If that
                            // request has not returned, the dialog skips loading any image whose
                            // URL is empty.
                            ShowQrAndBarCodeDialog(qrCodeUrl, barCodeUrl);
                        }
                    }
                });

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });

        RxView.clicks(findViewById(R.id.share_to_friends_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToFriends();
                    }
                });

        RxView.clicks(findViewById(R.id.limit_range_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isHistoryCoupon) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Type 4 opens a single product by localItemId. Other types open the goods
                        // list, filtered by record id when isApplicableItem is 1 or by the
                        // serialized category list otherwise. When neither applies and the
                        // category list is empty, nothing opens.
                        if (couponType == 4) {
                            intent.putExtra("itemId", localItemId);
                            intent.setClass(VoucherDetailNewActivity.this, ProDetailActivity.class);
                            startActivity(intent);
                        } else if (isApplicableItem == 1) {
                            // secondTitle repeats the value text plus the coupon name. For type 3
                            // with subTitle "满100可用" and value "10", it becomes "满100减10元"
                            // followed by the name. Type 5 keeps subTitle only up to the first
                            // full-width parenthesis, and types 1 and 4 use the value, "元" and the
                            // name.
                            switch (couponType) {
                                case 1:
                                    intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                    break;
                                case 3:
                                    intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元" + mCouponDetailBean.getCouponName());
                                    break;
                                case 4:
                                    intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                    break;
                                case 5:
                                    intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元" + mCouponDetailBean.getCouponName());
                                    break;

                            }
                            intent.putExtra("recordId", recordId);
                            intent.putExtra("isApplicableItem", isApplicableItem);
                            intent.putExtra("useCouponTerminal", useCouponTerminal);
                            intent.putExtra("ticketDetail", "ticketDetail");
                            intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                            startActivity(intent);
                        } else {//分类

                            if (applicableCategoryList != null && applicableCategoryList.size() > 0) {
                                switch (couponType) {
                                    case 1:
                                        intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 3:
                                        intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 4:
                                        intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 5:
                                        intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                }
                                intent.putExtra("recordId", recordId);
                                // The cast selects the Serializable overload of putExtra; it would
                                // throw if the list object did not implement Serializable.
                                intent.putExtra("applicableCategoryList", (Serializable) applicableCategoryList);
                                intent.putExtra("useCouponTerminal", useCouponTerminal);
                                intent.putExtra("ticketDetail", "ticketDetail");
                                intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });

        RxView.clicks(findViewById(R.id.receive_info_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the receive history only when at least one friend has claimed. The
                        // record id is parsed to an int and sent under the couponId key.
                        if (NumberUtils.toInt(alreadyIncrementCoupon) > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("couponId", NumberUtils.toInt(recordId));
                            intent.setClass(VoucherDetailNewActivity.this, FuVoucherReceiveDetailActivity.class);
                            startActivity(intent, false);
                        }
                    }
                });

        RxView.clicks(findViewById(R.id.limit_store_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isHistoryCoupon) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("couponId", couponId);
                        intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
                        startActivity(intent, false);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the coordinates the app context already holds. This overwrites any value the
        // location listener set earlier, and the detail request is sent with these values.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        EasySupportApi.getInstance().getCouponDetail(
                AppSession.customerSession.getCustomerId(),
                NumberUtils.toInt(recordId),
                longitude,
                latitude,
                mStandardCallback);


        //获取二维码图片地址
        EasySupportApi.getInstance().getQRCodeUrl(AppSession.customerSession.getCustomerId() + "", couponCode, mQrcodeStandardCallBack);

    }

    /**
     * Only stores the two code image URLs; nothing is drawn until the code dialog opens. If
     * reading fails, the exception is printed and any URL read before the failure stays set.
     */
    HttpCallback mQrcodeStandardCallBack = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) {
            try {
                barCodeUrl = response.getString("barCodeUrl");
                qrCodeUrl = response.getString("qrCodeUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode) {
            NoNetworkTip.show(VoucherDetailNewActivity.this);
        }
    };

    HttpCallback mStandardCallback = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {

            // The parsed bean is a local variable here; the activity's mCouponDetailBean field is
            // assigned inside setCouponDetailData.
            CouponDetailBean mCouponDetailBean = JsonUtils.getInstance().fromJson(response.getResult(), CouponDetailBean.class);
            setCouponDetailData(mCouponDetailBean);
        }

        @Override
        public void onFailure(int statusCode) {
            NoNetworkTip.show(VoucherDetailNewActivity.this);
        }
    };

    /**
     * Copies the response values into the fields that later clicks and sharing read, then updates
     * the views. Most text views are set only when their value is non-empty, so otherwise the
     * layout text remains.
     */
    private void setCouponDetailData(CouponDetailBean mCouponDetailBean) {

        this.mCouponDetailBean = mCouponDetailBean;
        String useCouponTerminalTips = mCouponDetailBean.getUseCouponTerminalTips();
        // From here on, the response's terminal value replaces the Intent value in every later
        // check.
        useCouponTerminal = mCouponDetailBean.getUseCouponTerminal();
        couponId = mCouponDetailBean.getCouponId();
        String couponCode = mCouponDetailBean.getCouponCode();
        couponValue = mCouponDetailBean.getCouponValue();
        String startTime = mCouponDetailBean.getStartTime();
        String endTime = mCouponDetailBean.getEndTime();
        String couponFrom = mCouponDetailBean.getCouponFrom();
        int totalStoreNum = mCouponDetailBean.getTotalStoreNum();
        StoreBean[] storeList = mCouponDetailBean.getStoreList();
        String couponMemo = mCouponDetailBean.getCouponMemo();
        String useRangeTips = mCouponDetailBean.getUseRangeTips();
        alreadyIncrementCoupon = mCouponDetailBean.getAlreadyIncrementCoupon();
        totalIncrementCoupon = mCouponDetailBean.getTotalIncrementCoupon();
        totalIncrementValue = mCouponDetailBean.getTotalIncrementValue();
        shareAddValue = mCouponDetailBean.getShareAddValue();
        String backPic = mCouponDetailBean.getBackPic();
        subTitle = mCouponDetailBean.getSubTitle();
        mCouponTitle = mCouponDetailBean.getTitle();
        applicableItemList = mCouponDetailBean.getApplicableItemList();
        applicableCategoryList = mCouponDetailBean.getApplicableCategoryList();

        isApplicableItem = NumberUtils.toInt(mCouponDetailBean.getIsApplicableItem());
        localItemId = mCouponDetailBean.getLocalItemId();
        String couponName = mCouponDetailBean.getCouponName();
        String isCanUseDeposit = mCouponDetailBean.getIsCanUseDeposit();
        String couponLimitTips = mCouponDetailBean.getCouponLimitTips();
        String canUseDepositTips = mCouponDetailBean.getCanUseDepositTips();

        if (!StringUtils2.isEmpty(useCouponTerminalTips)) {
            mUseCouponTerminalTipsTv.setText(useCouponTerminalTips);
        }

        //couponCode
        if (!StringUtils2.isEmpty(couponCode)) {
            mCouponCodeTv.setText(couponCode);
        }
        // The QR view and the store row are shown only for coupons usable offline. Nothing here
        // hides them again, so online-only coupons keep their layout visibility.
        if (useCouponTerminal != 1) {
            mQrCodeIv.setVisibility(View.VISIBLE);
            findViewById(R.id.limit_store_rl).setVisibility(View.VISIBLE);
        }
        //有效期
        if (!StringUtils2.isEmpty(startTime) && !StringUtils2.isEmpty(endTime)) {
            mLimitTimeTv.setText(startTime + "-" + endTime);
        } else {
            mLimitTimeTv.setText("永久");
        }

        if (!StringUtils2.isEmpty(couponFrom)) {
            mCouponFromTv.setText(couponFrom);
        }

        mLimitRangeTv.setText(mCouponTitle);

        //限制门店
        if (((latitude == 0.0) && (longitude == 0.0)) || storeList == null || storeList.length == 0) {
            mDistanceTv.setText(totalStoreNum + "家");
        } else {
            // The check uses whichever coordinates are current when the response arrives,
            // including a fix the listener delivered after the request was sent.
            mDistanceTv.setText("最近门店距离您" + com.sylarix.androidframe.common.text.DistanceUtils.format(NumberUtils.toDouble(storeList[0].getDistance())) + "以内");
        }

        //备注
        if (!StringUtils2.isEmpty(couponMemo)) {
            mRemarkTv.setText(couponMemo);
            mRemarkLabelTv.setVisibility(View.VISIBLE);
            mRemarkTv.setVisibility(View.VISIBLE);
        }

        //左上角图标
        if (!StringUtils2.isEmpty(backPic)) {
            // The URL is passed through ImageUrlUtils.getResizedUrl with 55 and loaded with a
            // loading placeholder. For types 1, 3 and 5, the switch below also sets a fixed icon
            // resource on the same view.
            ImageLoader.getInstance().loadImage(ImageUrlUtils.getResizedUrl(this, backPic, 55), R.drawable.list_loading_goods2, mHeadImageIv);
        }

        // The deposit tip is shown only for the exact string "0"; any other or empty value hides
        // it. Its text is replaced only when the response supplies one.
        if (!StringUtils2.isEmpty(isCanUseDeposit) && isCanUseDeposit.equals("0")) {
            mCanUserDepositTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCanUserDepositTipsTv.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(canUseDepositTips)) {
            mCanUserDepositTipsTv.setText(canUseDepositTips);
        }

        if (!StringUtils2.isEmpty(couponLimitTips)) {
            mCouponLimitTipsTv.setText(couponLimitTips);
            mCouponLimitTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCouponLimitTipsTv.setVisibility(View.GONE);
        }

        // Type 4 keeps the value view hidden, as initVoucherView set it, and relabels the range
        // row as exchange goods. All four handled types start the explanation with the terminal
        // tips, so an empty tip leaves "1." directly followed by a comma.
        switch (couponType) {
            case 1://代金券
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                mCouponValueTv.setText(couponValue + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());
                break;
            case 3:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_you_icon);
                // For example, subTitle "满100可用" with value "10" is shown as "满100减10元".
                mCouponValueTv.setText(subTitle.replace("可用", "") + "减" + couponValue + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());

                break;
            case 4:
                ((TextView) findViewById(R.id.limit_range_label)).setText("兑换商品：");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());
                break;
            case 5:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                mReceiveInfoRl.setVisibility(View.VISIBLE);
                mCouponValueTv.setText(subTitle + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .appendLine("2.福利券分享在用户获得福利券时即可参与，福利券分享给好友成功领取后，可获得一定金额的增值。")
                        .appendLine("3.每张福利券均有最多领取次数的限制，及最多增值金额的限制。")
                        .append("4.本券不得兑换现金不设找零。")
                        .create());
                // The values are used as strings. With claimed "2", total "5" and shareAddValue
                // "3.9", the line reads 2/5 claimed and 3 yuan per claim, because the int cast
                // truncates.
                String s = "已有" + alreadyIncrementCoupon + "/" + totalIncrementCoupon + "人领取福利，每次增值" + (int) NumberUtils.toDouble(shareAddValue) + "元";
                mReceiveInfoTv.setText(Html.fromHtml(s));

                // The arrow follows the same more-than-zero condition the receive row's click
                // handler checks.
                if ((!StringUtils2.isEmpty(alreadyIncrementCoupon)) && (NumberUtils.toInt(alreadyIncrementCoupon) > 0)) {
                    mReceiveInfoRightArrow.setVisibility(View.VISIBLE);

                } else {
                    mReceiveInfoRightArrow.setVisibility(View.GONE);
                }

                break;

        }

        // The range arrow appears when any navigation target exists: the item flag is 1,
        // localItemId is not blank, or there are categories. A history coupon never shows it.
        if ((isApplicableItem == 1) || !StringUtils2.isBlank(localItemId) || !CollectionUtils.isEmpty(applicableCategoryList)) {
            if (!isHistoryCoupon) {
                mLimitRangeRightArrow.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initLocation() {
        // Requests one location fix. A fix that arrives after initData has sent the detail request
        // does not change that request; it only affects the distance check in setCouponDetailData.
        LocationService.getInstance().startLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
    }

    /**
     * Sets per-type colours on the header and the two tip texts. For types 3 and 4 it also colours
     * the root layout and sets the code panel background. Type 4 hides the value view, and type 5
     * reveals the share row, which no other case here touches.
     */
    public void initVoucherView() {

        RelativeLayout actition_header = (RelativeLayout) findViewById(R.id.top_bar);
        switch (couponType) {
            case 1://代金券
                actition_header.setBackgroundColor(getResources().getColor(R.color.main_color));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                actition_header.setBackgroundColor(Color.parseColor("#ffac39"));
                findViewById(R.id.voucher_detail_root_ll).setBackgroundColor(Color.parseColor("#ffac39"));
                findViewById(R.id.voucher_detail_btn_ll).setBackgroundResource(R.drawable.ic_voucher_detail_dai_02);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ffac39"));
                break;
            case 4:
                actition_header.setBackgroundColor(Color.parseColor("#ff8a57"));
                findViewById(R.id.coupon_value).setVisibility(View.GONE);
                findViewById(R.id.voucher_detail_root_ll).setBackgroundColor(Color.parseColor("#ff8a57"));
                findViewById(R.id.voucher_detail_btn_ll).setBackgroundResource(R.drawable.ic_voucher_detail_dai_03);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                break;
            case 5://福利卷
                actition_header.setBackgroundColor(getResources().getColor(R.color.main_color));
                findViewById(R.id.share_to_friends_rl).setVisibility(View.VISIBLE);
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }

    }

    protected void ShowQrAndBarCodeDialog(String qrCodeUrl, String barCodeUrl) {

        // Each open re-sets the layout, images and listeners on the single reused dialog.
        if (dialogCode == null) {
            dialogCode = new AlertDialog.Builder(this).create();
        }

        dialogCode.show();

        // The layout is set after show() because AlertDialog installs its own content when it is
        // first shown, which would replace a layout set earlier.
        dialogCode.getWindow().setContentView(R.layout.dialog_voucher_code);
        ImageView ivCodeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView iv2CodeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);
        if (!StringUtils2.isEmpty(qrCodeUrl)) {
            ImageLoader.getInstance().loadImage(qrCodeUrl, R.drawable.list_loading_goods2, ivCodeImage);
        }
        if (!StringUtils2.isEmpty(barCodeUrl)) {
            iv2CodeImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(barCodeUrl, R.drawable.list_loading_goods2, iv2CodeImage);
        }
        TextView tv_dialog_ExchangeCode = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        // View padding is in pixels, so this is a 20-pixel top gap above the coupon number.
        tv_dialog_ExchangeCode.setPadding(0, 20, 0, 0);
        // Uses the couponCode field, which holds the code from the Intent.
        tv_dialog_ExchangeCode.setText("券号：" + couponCode);

        ((TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag)).setText(
                "线下消费时，请向店员出示该二维码");

        ImageView iv_dialog_close = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);

        // Saves the current brightness and sets it to 200. Closing by the icon or any other
        // dismissal runs the listener below, which restores the saved value.
        brightness = BrightnessUtils.getBrightness(this);
        BrightnessUtils.setBrightness(this, 200);

        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
        dialogCode.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BrightnessUtils.setBrightness(VoucherDetailNewActivity.this, brightness);
            }
        });
    }

    /**
     * 分享给好友
     */
    private void shareToFriends() {
        // The counts are compared as text: "5" and "5" block sharing, and two null counts also
        // compare equal under TextUtils.equals, so they block it too. Counts such as "05" and "5"
        // do not match.
        if (TextUtils.equals(alreadyIncrementCoupon, totalIncrementCoupon)) {
            dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
            return;
        }
        String shareImage = AppSession.getShareDesc();
        MobclickAgent.onEvent(this, "memberSendWearfareEvent");
        // The session is initialised on demand because the title and content below read the
        // business name from it.
        if (AppSession.customerSession == null) {
            AppSession.initCustomer();
        }
        String title = "快来领取" + AppSession.customerSession.getBusinessName() + "的优惠券吧!";
        // The link carries recordId as couponDetailId and is passed through ShareUrlBuilder before
        // being set on the params.
        String targetUrl = AppSession.getBaseUrl() + "/coupon/vacToGet" + "?couponDetailId=" + recordId;
        String content = "领取" + AppSession.customerSession.getBusinessName() + "的优惠券，" + getUseTextByType(useCouponTerminal) + "时直接抵用，赶紧来领取~";

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setContent(content);
        shareParams.setImageDesc(shareImage);
        shareParams.setTargetUrl(ShareUrlBuilder.build(targetUrl));

        ShareEngineParams shareEngineParams = new ShareEngineParams();
        shareEngineParams.setTitle("扫码免费领取优惠券");
        shareParams.addExtraObject(shareEngineParams);
        // The tip shows the per-claim increment as a whole number, for example shareAddValue "2.5"
        // displays 2.
        String shareContentHtml = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>" + (int) NumberUtils.toDouble(shareAddValue) + "元</font><font color='#343434'>增值</font>";
        // The platform list is derived from the filled params. The dialog carries the HTML tip,
        // and ShareManager receives both along with the params.
        Platform[] platforms = ShareHelper.getPlatforms(shareParams);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTips(Html.fromHtml(shareContentHtml));

        ShareManager.getInstance().share(this, shareParams, platforms, shareDialog, null);

    }

    /**
     * Maps 0 to offline store use, 1 to online shopping and 2 to either. Any other value yields an
     * empty string, which leaves a gap in the share content sentence.
     */
    private String getUseTextByType(int useCouponTerminal) {
        if (useCouponTerminal == 0) {
            return "线下门店消费";
        } else if (useCouponTerminal == 1) {
            return "在线购物";
        } else if (useCouponTerminal == 2) {
            return "在线购物或线下消费";
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class teardown.
        ButterKnife.unbind(this);
    }

    /**
     * 显示Dialog
     *
     * @param content 要显示的内容
     */
    private void dialogShow(int type, String content) {
        // Sets the message and shows the notice dialog. This relies on initShareFullDialog having
        // run from initView, since that is where both dialog and dialogContentView are assigned.
        dialogContentView.setText(content);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause under the same page name, so
        // each visible period is recorded once.
        StatService.onPageStart(this, "券详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "券详情");

    }

}
