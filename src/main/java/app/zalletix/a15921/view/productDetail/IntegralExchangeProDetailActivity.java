/*
 * Shows the detail page for an item bought with points and runs its exchange flow. initData reads
 * the IntegralExchangeBean extra, and getData fetches the coupon detail for it; onResume calls
 * getData again. The success callback fills the page according to couponType and
 * useCouponTerminal. A tap on the exchange button routes by those same two fields to the voucher
 * dialog, to the product exchange (with an optional SKU picker) or to a mode dialog. In the
 * voucher dialog, OK submits the exchange, and the response then shows a success, cash or error
 * panel in that dialog. integralExchange, the parsed detail and the dialog views are fields that
 * are set by earlier steps and read by later ones.
 */
package app.zalletix.a15921.view.productDetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.a15921.model.javabean.productDetail.IntergarlExchangeProCouponDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.H5.WebPageLauncher;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.coupon.NewCouponActivity;
import app.zalletix.a15921.view.customView.IntegralExchangeModeDialog;
import app.zalletix.a15921.view.found.ApplyStoreActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.handler.WeakHandler;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 积分兑换时的商品详情
 */
public class IntegralExchangeProDetailActivity extends RealBaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageButton backView;
    private ImageView voucherImage;
    /**
     * surplusNum is written both by the handler callback and directly from getData, always with
     * the same "剩余：" prefix.
     */
    private TextView voucherTitle, surplusNum, exchagePointNum, vouchersTipsTxt;
    private LinearLayout llExpresstips;
    private RelativeLayout rlApplyStore;
    /**
     * Created on the first exchange tap when the terminal value is 2, then reused on later taps.
     */
    private IntegralExchangeModeDialog integralExchangeModeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_intergral_exchange_pro_detail, R.layout.title_default);
        /**
         * 剩余数量
         */
        handler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (surplusNum != null)
                    surplusNum.setText("剩余：" + msg.arg1);
                return false;
            }
        });
    }


    /**
     * Used by getData to post the remaining-count update.
     */
    WeakHandler handler;

    @Override
    public void initView() {
        // EventBus rejects a register call on a class that has no @Subscribe method, so onEvent
        // must stay. unregister in onDestroy balances this call.
        EventBus.getDefault().register(this);
        // Balanced by stopLoading in both getData callbacks.
        startLoading();
        title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Fixes the title width at ten ems, so longer text is cut with an ellipsis at the end.
        title.setEms(10);
        title.setText("商品详情");
        backView = (ImageButton) findViewById(R.id.ibt_back);

        voucherImage = (ImageView) findViewById(R.id.iv_voucher_image);
        voucherTitle = (TextView) findViewById(R.id.tv_voucher_title);
        surplusNum = (TextView) findViewById(R.id.tv_surplus_num);
        exchagePointNum = (TextView) findViewById(R.id.tv_exchagePointNum);
        llExpresstips = (LinearLayout) findViewById(R.id.ll_expresstips);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        rlApplyStore = (RelativeLayout) findViewById(R.id.rl_apply_store);
        vouchersTipsTxt = (TextView) findViewById(R.id.tv_vouchers_tips);
        btnExchange = (Button) findViewById(R.id.btn_exchange);
        tvExchangetips = (TextView) findViewById(R.id.tv_exchangeTips);
        setListener();
    }


    /**
     * Filters repeated taps on the exchange button, so one burst of taps runs the routing only
     * once.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private Button btnExchange;
    /**
     * Set from the server response. The value 4 selects the shipping tips and the product-exchange
     * path; every other value uses the voucher dialog.
     */
    private int couponType;
    private IntergarlExchangeProCouponDetailBean IntergarlExchangeProCouponDetail;
    private TextView tvExchangetips;
    /**
     * For couponType 4 this comes from getExchageMethod, otherwise from getUseCouponTerminal. The
     * values 0, 1 and 2 choose the tip text and the click routing; any other value leaves the tips
     * unchanged and makes an exchange tap for type 4 do nothing.
     */
    private int useCouponTerminal;
    /**
     * Built once, with the SKU data present at the first tap, and reused after that.
     */
    private ProSkuDialog proSelectSkuDialog;
    /**
     * Made visible only after a successful response that parses to a non-null bean.
     */
    private LinearLayout llContent;

    private void setListener() {
        backView.setOnClickListener(this);
        btnExchange.setOnClickListener(this);
        rlApplyStore.setOnClickListener(this);
    }

    /**
     * Takes sticky Map events on the main thread and drops them, since the body is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, String> message) {

    }

    /**
     * Read from the launching intent. getData, onClick, exchangeProduct and the submit callback
     * all dereference it, so the extra must be present.
     */
    private IntegralExchangeBean integralExchange;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, this is null and the getPicUrl call on the next line
            // throws.
            integralExchange = (IntegralExchangeBean) intent.getSerializableExtra("integralExchange");
            ImageLoader.getInstance().loadImage(integralExchange.getPicUrl(), R.drawable.list_loading_goods2, voucherImage);
            getData();
        }

    }

    /**
     * Requests the coupon detail for the current customer and the item's couponId. On success it
     * fills every section of the page; on failure it stops the loader and shows a retry tip.
     */
    public void getData() {
        HttpCallback callback = new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) {
                // If the result parses to null, all view updates are skipped, but stopLoading
                // below still runs.
                IntergarlExchangeProCouponDetail = JsonUtils.getInstance().fromJson(response.getResult(), IntergarlExchangeProCouponDetailBean.class);
                if (IntergarlExchangeProCouponDetail != null) {

                    voucherTitle.setText(integralExchange.getTitle());

                    couponType = IntergarlExchangeProCouponDetail.getCouponType();
                    // Type 4 reads its terminal value from the exchange method and adds the
                    // after-sale notes about shipping and returns.
                    if (couponType == 4) {
                        useCouponTerminal = IntergarlExchangeProCouponDetail.getExchageMethod();
                        vouchersTipsTxt.setText("1.兑换后若长时间内未收到商品，请与商家及时取得联系，查询商品寄送状态。\n" +
                                "\n" +
                                "2.请先验货确认后再签收积分商品，若发现商品出现问题，可联系商家申请处理。\n" +
                                "\n" +
                                "3.积分商品一经兑换不支持退换，且不退还积分。");
                    } else {
                        useCouponTerminal = IntergarlExchangeProCouponDetail.getUseCouponTerminal();
                    }
                    // For example, type 4 with terminal 2 shows the store row, the express tips
                    // and the text for combined delivery and store use. Type 1 with terminal 0
                    // shows the store row and the store-only text.
                    switch (useCouponTerminal) {
                        case 0:
                            rlApplyStore.setVisibility(View.VISIBLE);
                            StringUtils2.setText(tvExchangetips, "该券限线下门店使用");

                            break;
                        case 1:
                            if (couponType == 4) {
                                llExpresstips.setVisibility(View.VISIBLE);
                                StringUtils2.setText(tvExchangetips, "兑换该礼品券的商品仅支持通过快递发货");
                            } else {
                                StringUtils2.setText(tvExchangetips, "该券限在线购物使用");
                            }
                            break;
                        case 2:
                            rlApplyStore.setVisibility(View.VISIBLE);
                            if (couponType == 4) {
                                llExpresstips.setVisibility(View.VISIBLE);
                                StringUtils2.setText(tvExchangetips, "兑换该券的商品可通过快递配送，也可直接凭此券在线下门店使用");
                            } else {
                                StringUtils2.setText(tvExchangetips, "该券线上线下通用");
                            }
                            break;
                    }
                    // The server sends -1 to mean there is no limit.
                    if (IntergarlExchangeProCouponDetail.getRemainNum() == -1) {
                        surplusNum.setText("剩余：无限制");
                    } else {
                        // The count is written twice: at once through a handler message, and again
                        // 1000 ms later through postDelayed. Both writes produce the same text;
                        // for example, a count of 5 gives "剩余：5" now and again after a second.
                        final int remainNum = IntergarlExchangeProCouponDetail.getRemainNum();
                        Message msg = handler.obtainMessage();
                        msg.arg1 = remainNum;
                        handler.sendMessage(msg);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                surplusNum.setText("剩余：" + remainNum);

                            }
                        }, 1000);

                    }

                    // Compares the points the customer has with the cost parsed from the item
                    // string. For example, 80 available against "100" keeps the button enabled but
                    // grays it and relabels it "积分不足", and onClick checks that label to show a tip
                    // instead of exchanging. There is no else branch, so a later reload does not
                    // restore the label.
                    if (IntergarlExchangeProCouponDetail.getAvailablePoint() < NumberUtils.toNumber(integralExchange.getExchagePointNum())) {
                        btnExchange.setEnabled(true);
                        btnExchange.setBackgroundResource(R.drawable.bg_btn_corners_graybg);
                        btnExchange.setText("积分不足");
                    }
                    exchagePointNum.setText(integralExchange.getExchagePointNum() + "积分");
                    String beginTime = IntergarlExchangeProCouponDetail.getStartTime();
                    String endTime = IntergarlExchangeProCouponDetail.getEndTime();

                    TextView tvStoreLimitTips = (TextView) findViewById(R.id.tv_storeLimitTips);
                    // Types 1 and 3 show the range text from the server; all other types show
                    // fixed text saying the coupon applies only to the named goods.
                    if (IntergarlExchangeProCouponDetail.getCouponType() == 1 || IntergarlExchangeProCouponDetail.getCouponType() == 3) {
                        tvStoreLimitTips.setText(IntergarlExchangeProCouponDetail.getUseRangeTips());
                    } else {
                        tvStoreLimitTips.setText("仅适用于礼品券指定的商品");
                    }

                    TextView tvUseTime = (TextView) findViewById(R.id.tv_use_time);
                    // Keeps only the part before the first space and swaps '-' for '.', so a value
                    // of the form yyyy-MM-dd HH:mm:ss becomes yyyy.MM.dd.
                    if (!StringUtils2.isEmpty(beginTime) && !StringUtils2.isEmpty(endTime)) {
                        tvUseTime.setText(beginTime.split(" ")[0].replace("-", ".") + " - " + endTime.split(" ")[0].replace("-", "."));
                    } else {
                        // "永久" is shown only when both times are empty; if just one is empty, the
                        // text is left as it was.
                        if (StringUtils2.isEmpty(beginTime) && StringUtils2.isEmpty(endTime))
                            tvUseTime.setText("永久");
                    }
                    // The button and the content appear only after data has loaded.
                    btnExchange.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.VISIBLE);
                }
                stopLoading();
            }

            @Override
            public void onFailure(int statusCode) {
                stopLoading();
                NoNetworkTip.show(getApplicationContext(), "加载失败，请稍后重试");
            }
        };
        // Needs AppSession.CustomerSession to be non-null; onResume initializes it first when it
        // is null.
        EasySupportApi.getInstance().getCouponInfo(AppSession.CustomerSession.getCustomerId() + "",
                integralExchange.getCouponId(), callback);
    }


    /**
     * Handles both the activity's own views and the voucher dialog's views, because
     * initVouchersExchangeDialog registers this activity as their listener. The dialog ids can
     * only be clicked after that method has set veDialog.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ibt_back) {
            finishAnimation();

        } else if (i == R.id.rl_apply_store) {
            Intent intent = new Intent();
            intent.setClass(this, ApplyStoreActivity.class);
            intent.putExtra("recordId", integralExchange.getCouponId());
            startActivity(intent, false);

        } else if (i == R.id.btn_exchange) {
            if (!fastClickAvoider.isFastClick()) {
                // The label set in getData is the only signal for too few points here.
                if(btnExchange.getText().toString().equals("积分不足")){
                    NoNetworkTip.show(getApplicationContext(), "当前可用的积分不够哦~");
                    return;
                }
                MobclickAgent.onEvent(this, "memberInteProDetailEvent");
                if (couponType == 4) {
                    switch (useCouponTerminal) {
                        case 0:
                            initVouchersExchangeDialog();
                            break;
                        case 1:
                            exchangeProduct();
                            break;
                        case 2:
                            // In the mode dialog, choosing mode 1 opens the voucher dialog; any
                            // other choice exchanges for the product.
                            if (integralExchangeModeDialog == null) {
                                integralExchangeModeDialog = new IntegralExchangeModeDialog(this);
                                integralExchangeModeDialog.setSelectExchangeModeListener(new IntegralExchangeModeDialog.iSelectExchangeModeListener() {
                                    @Override
                                    public void selectExchangeModeListener(int exchangeMode) {
                                        integralExchangeModeDialog.dismiss();
                                        if (exchangeMode == 1) {
                                            initVouchersExchangeDialog();
                                        } else {
                                            exchangeProduct();
                                        }
                                    }
                                });
                            }
                            integralExchangeModeDialog.show();
                            break;
                    }
                } else {
                    initVouchersExchangeDialog();
                }
            }
        } else if (i == R.id.integral_dialog_close) {
            veDialog.dismiss();
            // 取消按钮
        } else if (i == R.id.integral_exchange_cancel) {
            veDialog.dismiss();
            // 确认按钮
        } else if (i == R.id.integral_exchange_ok) {
            // Dismisses the dialog and submits the exchange by recordId. The submit success
            // callback calls veDialog.show again to present the result panel. A broadcast with the
            // custom "ACTION_REFRESH_ME" action is then sent, and the page reloads through getData
            // after a one-second pause.
            veDialog.dismiss();
            submitPointExchane(integralExchange.getRecordId());
            Intent intent = new Intent();
            // 自定义的一个action.
            intent.setAction("ACTION_REFRESH_ME");
            sendBroadcast(intent);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getData();
        } else if (i == R.id.integral_exchange_code_btn) {
            // Both success panels lead to the coupon list.
            veDialog.dismiss();
            Intent intent = new Intent(this, NewCouponActivity.class);
            startActivity(intent, false);
        } else if (i == R.id.btn_no_enough_score) {
            veDialog.dismiss();
        } else if (i == R.id.integral_exchange_toget) {
            // The underlined link in the error panel opens the web home page.
            veDialog.dismiss();
            WebPageLauncher webPageLauncher = new WebPageLauncher(this);
            webPageLauncher.openHomePage();
        } else if (i == R.id.integral_exchange_cash_btn) {
            veDialog.dismiss();
            Intent intent = new Intent(this, NewCouponActivity.class);
            startActivity(intent, false);
        } else if (i == R.id.btn_integral_exchange_again) {
            // Only closes the dialog.
            veDialog.dismiss();

        }
    }

    /***
     * 兑换礼品券对应的商品，有规格时先弹出规格选择框
     */
    private void exchangeProduct() {
        // The SKU picker opens only when the detail has a non-null, non-empty skuProps array.
        // Otherwise the custom page opens with SKU id "0".
        if (IntergarlExchangeProCouponDetail != null && IntergarlExchangeProCouponDetail.getSkuProps() != null && IntergarlExchangeProCouponDetail.getSkuProps().length > 0) {
            if (proSelectSkuDialog == null) {
                // A ProDetailBean is filled from the list item (title, picture, point cost) and
                // from the fetched detail (SKU properties, path map, item list) to feed the
                // picker.
                proSelectSkuDialog = new ProSkuDialog(this);
                ProDetailBean proDetailBean = new ProDetailBean();
                proDetailBean.setTitle(integralExchange.getTitle());
                proDetailBean.setPicUrl(integralExchange.getPicUrl());
                proDetailBean.setExchangePoint(integralExchange.getExchagePointNum());
                proDetailBean.setSkuProps(IntergarlExchangeProCouponDetail.getSkuProps());
                proDetailBean.setPpathIdMap(IntergarlExchangeProCouponDetail.getPpathIdMap());
                proDetailBean.setItemInfoList(IntergarlExchangeProCouponDetail.getItemInfoList());
                proSelectSkuDialog.setProData(proDetailBean, 1);
                proSelectSkuDialog.setBtnState(2);
                proSelectSkuDialog.setIProSkuOperatorListener(new ProSkuDialog.IProSkuOperatorListener() {
                    @Override
                    public void buyNow(Map<String, String> selectSku, Button currentOperatorView) {
                        // Passes the SKU id that the picker stores under "SELECTSKUID" together
                        // with the couponId.
                        ActivityRouter.openCustomPage(IntegralExchangeProDetailActivity.this, integralExchange.getCouponId(), selectSku.get("SELECTSKUID"));
                    }

                    @Override
                    public void addCart(Map<String, String> selectSku, Button currentOperatorView) {

                    }
                });
            }
            proSelectSkuDialog.show();
        } else {
            ActivityRouter.openCustomPage(IntegralExchangeProDetailActivity.this, integralExchange.getCouponId(), "0");
        }
    }

    /**
     * Replaced by a new dialog on each initVouchersExchangeDialog call. The click handler and the
     * submit callback act on the latest one.
     */
    private Dialog veDialog;

    /**
     * Posts the exchange for the given record id and fills the dialog panels from the reply. The
     * panel views must already be bound by initVouchersExchangeDialog.
     */
    private void submitPointExchane(String exchgeCode) {
        startLoading();
        HttpCallback callback = new HttpCallback(this, true) {

            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    // If "exchageCode" is missing, the JSONException branch shows the error panel
                    // instead.
                    String couponCode = response.getResultJson().getString("exchageCode");
                    // Type "2" shows the goods-code panel and every other type shows the cash
                    // panel. getExchageType must be non-null here.
                    if (integralExchange.getExchageType().equals("2")) {
                        exchangeSuccessView.setVisibility(View.VISIBLE);
                        dialogCheckMainView.setVisibility(View.GONE);
                    } else {
                        exchangeCashView.setVisibility(View.VISIBLE);
                        dialogCheckMainView.setVisibility(View.GONE);
                    }
                    String str = "券号:" + couponCode;
                    // The prefix "券号:" is three characters long, and 3 is passed as the start, so
                    // only the code itself is colored. The same text goes to both panels.
                    cashCode.setText(SpanUtils.colorText(str, getResources().getColor(R.color.main_color), 3));
                    goodsCode.setText(SpanUtils.colorText(str, getResources().getColor(R.color.main_color), 3));

                } catch (JSONException e) {
                    e.printStackTrace();
                    exchangeErrorView.setVisibility(View.VISIBLE);
                    dialogCheckMainView.setVisibility(View.GONE);
                }
                veDialog.show();
            }

            @Override
            public void onFailure(int statusCode) {
            }
        }.bindView(integralOkButton);
        EasySupportApi.getInstance().submitPointExchange(AppSession.CustomerSession.getCustomerId() + "",
                exchgeCode, callback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView and cancels requests tied to this
        // activity.
        EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // getData reads the customer id from the session, so the session is rebuilt first when it
        // is null.
        if (AppSession.CustomerSession == null) {
            AppSession.initCustomerSession();
        }
        // The page reloads on every resume, in addition to the load started from initData.
        getData();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "兑换商品详情");

    }

    /**
     * These dialog views are null until initVouchersExchangeDialog runs, and they are rebound on
     * each call.
     */
    private LinearLayout exchangeErrorView, exchangeSuccessView, exchangeCashView;
    private Button integralCancelButton, integralOkButton, exchangeCodeOkButton, exchangeCashButton;
    private TextView toGetPointView;
    private RelativeLayout dialogCheckMainView;
    private TextView cashCode, exchangeCodeView, goodsCode;
    private ImageView dialogClose;

    /**
     * Builds a new dialog on each call and binds its views to this activity's onClick. Content is
     * set on the window after show(), and every findViewById below follows that, so the lookups
     * resolve against dialog_integral_exchange.
     */
    private void initVouchersExchangeDialog() {
        // The dialog's own onClick is empty, because every button routes to the activity.
        veDialog = new BaseDialog(this) {
            @Override
            public void onClick(View v) {
            }
        };

        veDialog.show();
        veDialog.getWindow().setContentView(R.layout.dialog_integral_exchange);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and
        // wraps its height.
        veDialog.getWindow().setLayout(-1, -2);
        veDialog.setCanceledOnTouchOutside(false);

        dialogCheckMainView = (RelativeLayout) veDialog.findViewById(R.id.integral_exchange_check_layout);
        dialogClose = (ImageView) veDialog.findViewById(R.id.integral_dialog_close);
        dialogClose.setOnClickListener(this);
        integralOkButton = (Button) veDialog.findViewById(R.id.integral_exchange_ok);
        integralOkButton.setOnClickListener(this);
        integralCancelButton = (Button) veDialog.findViewById(R.id.integral_exchange_cancel);
        integralCancelButton.setOnClickListener(this);
        // 电子卡券：兑换码展示页面
        exchangeSuccessView = (LinearLayout) veDialog.findViewById(R.id.integral_exchange_success_layout);
        exchangeCodeView = (TextView) veDialog.findViewById(R.id.integral_exchange_code);
        exchangeCodeOkButton = (Button) veDialog.findViewById(R.id.integral_exchange_code_btn);
        veDialog.findViewById(R.id.btn_integral_exchange_again).setOnClickListener(this);
        exchangeCodeOkButton.setOnClickListener(this);

        TextView tvGoodsInfo = (TextView) veDialog.findViewById(R.id.tv_goods_info);

        // Positions 12 to 17 cover the bracketed "[我的券]" segment when the end index is exclusive.
        tvGoodsInfo.setText(SpanUtils.colorText("您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。", getResources().getColor(R.color.main_color), 12, 17));

        exchangeErrorView = (LinearLayout) veDialog.findViewById(R.id.integral_exchange_error);
        toGetPointView = (TextView) veDialog.findViewById(R.id.integral_exchange_toget);
        // Underlines the link to the points page.
        toGetPointView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toGetPointView.setOnClickListener(this);

        // 积分兑换现金成功页面
        exchangeCashView = (LinearLayout) veDialog.findViewById(R.id.integral_exchange_cash_success_layout);
        exchangeCashButton = (Button) veDialog.findViewById(R.id.integral_exchange_cash_btn);
        exchangeCashButton.setOnClickListener(this);

        TextView tvCashInfo = (TextView) veDialog.findViewById(R.id.tv_cash_info);

        // Positions 5 to 10 mark the same bracketed segment in this shorter sentence.
        tvCashInfo.setText(SpanUtils.colorText("该券已放入[我的券]中，凭此券可到指定的门店中消费。", getResources().getColor(R.color.main_color), 5, 10));


        veDialog.findViewById(R.id.btn_no_enough_score).setOnClickListener(this);


        // Filled by submitPointExchane with the returned code.
        cashCode = (TextView) veDialog.findViewById(R.id.tv_cash_code);
        goodsCode = (TextView) veDialog.findViewById(R.id.tv_goods_code);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page timing started in onResume.
        StatService.onPageEnd(this, "兑换商品详情");
    }

}
