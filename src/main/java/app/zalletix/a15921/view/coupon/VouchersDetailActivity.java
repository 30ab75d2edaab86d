/*
 * Shows one coupon's details and lets the signed-in customer claim it. The coupon passed in the
 * launching intent chooses the header layout and title and supplies the record id. initData then
 * fetches the full coupon from the server into cashCouponBean, fills in the amount, remaining
 * count, validity dates and use range, and enables the claim button. The claim button calls
 * robCoupon, which submits the claim, reloads the details and, on success, shows a VoucherDialog
 * that leads to the coupon list. Store-limit and claim clicks do nothing until the fetch has
 * filled cashCouponBean, and refresh broadcasts go out after each claim attempt and on destroy.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import static app.zalletix.a15921.core.AppSession.CustomerSession;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.found.ApplyStoreActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.common.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class VouchersDetailActivity extends RealBaseActivity implements View.OnClickListener {
    private static final String TAG = "VouchersDetailActivity";

    /**
     * Only one of this header and couponRl is made visible in initView, based on the type from the
     * intent; a type other than 1 or 3 leaves both at their layout default.
     */
    private RelativeLayout voucherRl;//代金券内容（头布局）
    private RelativeLayout couponRl;//优惠券内容（头布局） 两者二选一
    private TextView voucherCostTv;   //代金券专用  金额
    private TextView voucherRemainNumTv;    //代金券专用  剩余张数
    private TextView couponTitleTv;   //优惠券专用  优惠券标题
    private TextView couponCostTv;    //优惠券专用  金额
    private TextView couponRemainNumTv;   //优惠券专用  剩余张数

    private TextView timeLimitTv;  //时间限制
    private TextView scopeLimitTv; //范围限制
    private TextView storeLimitTv; //门店限制

    private Button getVoucherBtn;    //领取按钮

    /**
     * Coupon read from the intent extra "CashCouponBean". It decides the layout and title, and its
     * record id keys the detail request.
     */
    private CashCouponBean model;
    /**
     * Server copy of the coupon, parsed in initData. It stays null until the first successful
     * response, which is why the click handlers check it.
     */
    private CashCouponBean cashCouponBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives both the content layout and the title-bar layout, and its views
        // are looked up by id in initView.
        super.onCreate(savedInstanceState, R.layout.activity_vouchers_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // This must run first, because initTitle and the type check below both read model.
        getIntentValue();
        initTitle();
        //代金券内容（头布局），两者二选一
        voucherRl = (RelativeLayout) findViewById(R.id.activity_vouchers_detail_head_voucher_rl);
        couponRl = (RelativeLayout) findViewById(R.id.activity_vouchers_detail_head_coupon_rl);
        //判断是否为代金卷还是优惠卷
        if (model.getCouponType() == 1) { //1为代金券，3为优惠券
            voucherRl.setVisibility(View.VISIBLE);
        } else if (model.getCouponType() == 3) {
            couponRl.setVisibility(View.VISIBLE);
        }
        //代金券
        voucherCostTv = (TextView) findViewById(R.id.activity_vouchers_detail_cost_tv);
        voucherRemainNumTv = (TextView) findViewById(R.id.activity_vouchers_detail_num_tv);
        //优惠券
        couponCostTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_cost_tv);
        couponTitleTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_limit_tv);
        couponRemainNumTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_num_tv);
        //限制
        timeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_time_limit_tv);
        scopeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_scope_limit_tv);
        storeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_store_limit_tv);
        //限制-门店信息
        storeLimitTv.setOnClickListener(this);
        //领取按钮
        getVoucherBtn = (Button) findViewById(R.id.activity_vouchers_detail_get_tv);
        // setOnClickListener makes a view clickable again, so disabling has to come after it. The
        // button stays inactive until initData confirms coupons remain.
        getVoucherBtn.setOnClickListener(this);
        getVoucherBtn.setClickable(false);

    }

    private void getIntentValue() {
        model = (CashCouponBean) this.getIntent().getSerializableExtra("CashCouponBean");
    }

    private void initTitle() {
        //标题
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        // Any type other than 1, including 3 and unknown values, gets the second title.
        if (model.getCouponType() == 1) {
            titleTv.setText("\u9886\u53d6\u4ee3\u91d1\u5238");
        } else {
            titleTv.setText("\u9886\u53d6\u4f18\u60e0\u5238");
        }

        titleTv.setTextSize(20);
        //返回按钮
        ImageButton backIb = (ImageButton) findViewById(R.id.ibt_back);
        backIb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.ibt_back:
                // Result code 11 is also set in onBackPressed, so the caller sees the same code
                // whichever way the user leaves.
                setResult(11);
                finishAnimation();
                break;
            //门店限制-跳到适用门店页面
            case R.id.activity_vouchers_detail_store_limit_tv:
                // 券信息尚未加载成功时不跳转
                if (cashCouponBean != null) {
                    Intent toApplyStoreIntent = new Intent(this, ApplyStoreActivity.class);
                    toApplyStoreIntent.putExtra("recordId", cashCouponBean.getRecordId());
                    // The store list is keyed by the server copy's record id, not the intent's.
                    startActivity(toApplyStoreIntent, false);
                }
                break;
            //获取领取优惠券
            case R.id.activity_vouchers_detail_get_tv:
                if (cashCouponBean != null) {
                    robCoupon();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used by the success dialog: it sends the same refresh broadcast as onDestroy, then opens
     * NewCouponActivity.
     */
    private VoucherDialog.OnVoucherDialogClick onVoucherDialogClick = new VoucherDialog.OnVoucherDialogClick() {
        @Override
        public void toVouchers(VoucherDialog dialog) {
            dialog.dismiss();
            sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
            startActivity(new Intent(VouchersDetailActivity.this, NewCouponActivity.class), false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, even when nothing was claimed, so listeners reload their coupon
        // lists.
        sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
    }

    @Override
    public void initData() {
        super.initData();
        // Both ids are turned into strings by concatenation. model must be non-null here, so the
        // intent extra is required.
        EasySupportApi.getInstance().getCouponInfo("" + CustomerSession.getCustomerId(), "" + model.getRecordId(), new ResponseCallback(this) {
            @Override
            public void onSuccess(JSONObject t) {
                LogUtils.e(TAG, "getCouponInfo:" + t.toString());
                try {
                    // The "Result" field holds the coupon as JSON text, which Gson maps onto
                    // CashCouponBean. A missing field throws JSONException, which is only printed,
                    // so the views keep their layout defaults.
                    String result = t.getString("Result");
                    cashCouponBean = JsonUtils.getGson().fromJson(result, CashCouponBean.class);
                    LogUtils.e(TAG, "CashCouponBean:" + cashCouponBean.toString());
                    String remainNumText;
                    //剩余张数 先判断是否无限制  再判断是否 大于9   大于9原样 否则前面补0
                    if (cashCouponBean.getRemainNum() == -1) {
                        remainNumText = "\u65e0\u9650\u5236";
                    } else if (cashCouponBean.getRemainNum() > 9) {
                        remainNumText = cashCouponBean.getRemainNum() + "";
                    } else {
                        remainNumText = "0" + cashCouponBean.getRemainNum();
                    }
                    //判断是代金卷还是优惠券   1为代金券，3为优惠券
                    if (cashCouponBean.getCouponType() == 1) {
                        //代金券  //剩余张数
                        SpannableStringBuilder remainSpan = new SpannableStringBuilder(remainNumText);
                        voucherRemainNumTv.setText(SpanUtils.applySpan(remainSpan, 0, remainNumText.length()));
                        //代金券  //金额
                        String COST = String.format("%.0f", Double.valueOf(cashCouponBean.getCouponValue())) + "\u5143";
                        SpannableStringBuilder costSpan = new SpannableStringBuilder(COST);
                        voucherCostTv.setText(SpanUtils.applySpan(costSpan, 0, COST.length()));
                    } else if (cashCouponBean.getCouponType() == 3) {
                        //优惠券  剩余张数
                        SpannableStringBuilder remainSpan = new SpannableStringBuilder(remainNumText);
                        couponRemainNumTv.setText(SpanUtils.applySpan(remainSpan, 0, remainNumText.length()));
                        //优惠券 金额
                        String COST = String.format("%.0f", Double.valueOf(cashCouponBean.getCouponValue())) + "\u5143\u4f18\u60e0\u5238";
                        SpannableStringBuilder costSpan = new SpannableStringBuilder(COST);
                        couponCostTv.setText(SpanUtils.applySpan(costSpan, 0, COST.length()));
                        //优惠券 标题
                        if (!StringUtils2.isEmpty(cashCouponBean.getTitle())) {
                            couponTitleTv.setText(cashCouponBean.getTitle());
                        }
                    }
                    //时间限制
                    if (!StringUtils2.isEmpty(cashCouponBean.getStartTime()) && !StringUtils2.isEmpty(cashCouponBean.getEndTime())) {
                        String startTime = "";
                        String endTime = "";
                        // Keeps the first ten characters, the date part of a "yyyy-MM-dd..."
                        // value, with dashes turned into dots so that it reads "yyyy.MM.dd". Both
                        // ends are blanked unless the start time is longer than eleven characters.
                        startTime = cashCouponBean.getStartTime().length() > 11 ? cashCouponBean.getStartTime().substring(0, 10).replace("-", ".") : "";
                        endTime = cashCouponBean.getStartTime().length() > 11 ? cashCouponBean.getEndTime().substring(0, 10).replace("-", ".") : "";
                        timeLimitTv.setText(startTime + " - " + endTime);
                    } else {
                        String forever = "\u6c38\u4e45";
                        timeLimitTv.setText(forever);
                    }
                    //范围限制
                    StringUtils2.setTips(scopeLimitTv, cashCouponBean.getUseRangeTips());

                    //领取按钮
                    //没有剩余优惠券
                    if (cashCouponBean.getRemainNum() == 0) {
                        getVoucherBtn.setClickable(false);
                        getVoucherBtn.setText("\u62a2\u5149\u4e86");
                        getVoucherBtn.setBackgroundResource(R.drawable.brand_join_bg_disabled);
                    } else {
                        getVoucherBtn.setClickable(true);
                    }
                    // Any value other than "1" leaves the state set by the remaining-count check.
                    if (cashCouponBean.getIsRecive().equals("1")) {
                        getVoucherBtn.setClickable(false);
                        getVoucherBtn.setText("\u5df2\u62a2\u8fc7");
                        getVoucherBtn.setBackgroundResource(R.drawable.brand_join_bg_disabled);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                LogUtils.e(TAG, "initData():" + volleyError.toString());
            }

        });


    }

    //获取优惠券
    public void robCoupon() {
        // Shows the loading indicator while the claim request is in flight.
        setFirstLoading(true);
        startLoading();
        EasySupportApi.getInstance().submitCoupon(CustomerSession.getCustomerId(), cashCouponBean.getRecordId()
                , new ResponseCallback(this) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        LogUtils.e(TAG, "submitCoupon:" + t.toString());
                        HttpResponse resultBean = new HttpResponse(t);
                        if (resultBean.isSuccess()) {
                            ToastUtil.show(VouchersDetailActivity.this, "\u606d\u559c\u60a8\uff0c\u62a2\u5230\u4e86~");
                            // Reloads the details so that the remaining count and button state
                            // reflect the claim. The reload is asynchronous, so the dialog text
                            // below reads cashCouponBean as it was before the reload returns.
                            VouchersDetailActivity.this.initData();
                            VoucherDialog voucherDialog = new VoucherDialog(VouchersDetailActivity.this);
                            voucherDialog.setOnVoucherDialogListener(onVoucherDialogClick);

                            // Built the same way as the detail amount, then given a type suffix,
                            // e.g. "50" plus one unit character plus three suffix characters gives
                            // six characters for a type-1 coupon.
                            String COST = String.format("%.0f", Double.valueOf(cashCouponBean.getCouponValue())) + "\u5143";
                            //添加类型
                            if (cashCouponBean.getCouponType() == 3) {
                                COST = COST + "\u4f18\u60e0\u5238";
                            } else if (cashCouponBean.getCouponType() == 1) {
                                COST = COST + "\u4ee3\u91d1\u5238";
                            }

                            //优惠券类型 跳转页面的文案提示
                            String couponTypeText = "";
                            if (cashCouponBean.getCouponType() == 3) {
                                couponTypeText = "\u67e5\u770b\u4f18\u60e0\u5238";
                            } else if (cashCouponBean.getCouponType() == 1) {
                                couponTypeText = "\u67e5\u770b\u4ee3\u91d1\u5238";
                            }
                            // The fixed prefix before COST is seven characters long, so coloring
                            // from 7 to COST.length() + 7 highlights exactly the amount and type;
                            // for the six-character example that is 7 to 13.
                            voucherDialog.setContentText(SpanUtils.colorText("\u606d\u559c\u60a8\u6210\u529f\u9886\u53d6" + COST + "\u4e00\u5f20\uff0c\u51ed\u6b64\u5238\u53ef\u5728\u6307\u5b9a\u7684\u95e8\u5e97\u4e2d\u6d88\u8d39\u3002", "#f94d4d", 7, COST.length() + 7));
                            // The label before the code is three characters, so coloring starts at
                            // index 3 and covers just the coupon code.
                            voucherDialog.setNumText(SpanUtils.colorText("\u5238\u53f7\uff1a" + cashCouponBean.getCouponCode(), "#f94d4d", 3));
                            voucherDialog.setConfirmText(couponTypeText);
                            voucherDialog.show();
                        } else {
                            ToastUtil.show(VouchersDetailActivity.this, "\u60a8\u672a\u62a2\u5230\u5238\u54e6!");
                        }
                        // Sent whether or not the claim succeeded, so listeners refresh either
                        // way.
                        Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // A network failure also triggers the refresh broadcast before the error
                        // toast.
                        Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                        sendBroadcast(intent);
                        ToastUtil.show(VouchersDetailActivity.this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5~");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Matches the result code from the title-bar back button.
        setResult(11);
        super.onBackPressed();
    }
}
