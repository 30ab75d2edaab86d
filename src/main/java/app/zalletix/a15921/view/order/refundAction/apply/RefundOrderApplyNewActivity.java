/*
 * Drives both the refund-application and the return-application flow on one screen, with behaviour
 * chosen by the action type read from the launching intent. onCreateMvp reads the extras, sets up
 * the four sub-views, registers for account-update broadcasts and starts the loads: the reason
 * list, and then the refund account. For action type 4 the order is first reloaded by money id,
 * and its callback then fetches the account. The submit button validates the reason and the
 * account form, then routes to the return or the refund submit on the presenter. The presenter's
 * callbacks show one result dialog, which sends refresh broadcasts, may navigate, and finishes the
 * page.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.model.javabean.order.RefundCauseBean;
import app.zalletix.a15921.model.javabean.order.RefundGoodsSelectionBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import org.json.JSONException;

/**
 * 退款/退货申请共用页面。
 *
 */

public class RefundOrderApplyNewActivity extends LdyBaseMvpActivity<RefundOrderApplyConstract.View, RefundOrderApplyPresenter>
        implements RefundOrderApplyConstract.View {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.head_view)
    RefundApplyHeadView headView;
    @Bind(R.id.method_view)
    RefundApplyMethodView methodView;
    @Bind(R.id.remark_view)
    RefundApplyRemarkView remarkView;
    @Bind(R.id.coupon_view)
    RefundApplyCouponView couponView;
    @Bind(R.id.tv_apply_btn)
    TextView tvApplyBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Comes from the intent and may be null if the extra is absent. For action type 4 it is
     * replaced by the order returned from getRefundInfoSuccess.
     */
    private OrderBean mOrderBean;
    //申请类型，0-退货，1-退款，2-修改退货信息，3-修改退款信息，4-完善信息
    private int mActionType;
    /**
     * Overwritten by every getRefundAccount callback, possibly with null. It is then handed to the
     * method view as the source for the account form.
     */
    private RefundAccountBean mRefundAccountBean = new RefundAccountBean();
    //修改退货时为订单的goodsId，其余为"0"
    private String returnGoodsId = "0";
    /**
     * For action type 0, getNewCustomerRefundAccount reads this without a null check, so a type-0
     * launch needs the EXTRA_REFUND_GOODS_SELECTION extra. submitReturnGoods falls back to the
     * order's package list when it is null.
     */
    private RefundGoodsSelectionBean mRefundGoodsSelectionBean;
    /**
     * Set only in onViewClicked, from a clone of the account form's model, and passed to whichever
     * submit runs.
     */
    private RefundAccountBean mResultAccountBean;

    /**
     * Shared by the submit button, so rapid repeat taps do not send duplicate applications.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_order_apply_new;
    }

    @NonNull
    @Override
    public RefundOrderApplyPresenter createPresenter() {
        return new RefundOrderApplyPresenter(this);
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
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // Another screen signals that the refund account changed, so the account is fetched again
        // and the form is rebuilt. This only fires because onCreateMvp registers this action in
        // its filter.
        if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equals(action)){
            getNewCustomerRefundAccount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sub-views get their own teardown after the base class has finished its destroy work.
        headView.destroy();
        methodView.destroy();
        remarkView.destroy();
        couponView.destroy();
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // initData must run first, because initViews and every fetch below read mActionType and
        // mOrderBean.
        initData();
        initViews();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        setIntentFilter(intentFilter);

        // When an order was cancelled because of a pay-account failure, submitRefund uses the
        // order's own reason id, so no reason list is fetched.
        if(mOrderBean == null || !mOrderBean.isOrderCancleByPayAccountFail())
            getReasonList();

        // Type 4 loads order data first, and getRefundInfoSuccess then fetches the account with
        // the reloaded order. All other types fetch the account immediately.
        if (mActionType == 4){
            getRefundInfoByMoneyId();
        }else {
            getNewCustomerRefundAccount();
        }
    }

    private void getReasonList() {
        if (AppSession.isLogin()){
            getPresenter().getReasonList(AppSession.customer.getCustomerId(),RefundApplyUtils.getPayFailType(mActionType));
        }
    }

    private void getRefundInfoByMoneyId() {
        String moneyId = getIntent().getStringExtra("money_id");
        // A money id that converts to zero or below stops the chain here. The order is not
        // reloaded, and no account is fetched for type 4.
        if(!AppSession.isLogin() || NumberUtils.toDouble(moneyId) <= 0.0) {
            return;
        }
        getPresenter().getRefundInfoByMoneyId(AppSession.customer.getCustomerId()+"",moneyId);
    }

    private void getNewCustomerRefundAccount() {
        // The account kind derived from the action type decides both the apply id and the
        // item-info JSON that are sent.
        int accountKind = RefundApplyUtils.getRefundAccountKind(mActionType);
        String applyId = RefundApplyUtils.getApplyTargetId(accountKind,mOrderBean);
        // A new return (type 0) sends the goods the user picked. The other types build the item
        // info from the order.
        String itemInfoJson = mActionType == 0?mRefundGoodsSelectionBean.getInfoJsonItemInfo()
                :RefundApplyUtils.buildItemInfoJson(accountKind, mActionType, mOrderBean);
        getPresenter().getNewCustomerRefundAccount(AppSession.customer.getCustomerId()+"",accountKind,applyId,itemInfoJson);
    }


    private void submitRefund() {
        int reasonId;
        // Treated as a lapsed group buy when the order belongs to a group (detail id above 0), has
        // refund status 3, and cannot be returned by the original route.
        boolean isGroupBuyLapse = mOrderBean.getGroupDetailId() > 0 && mOrderBean.getRefundStatus() == 3
                && !mOrderBean.isEnabledReturnBack();//拼团退款失败
        // The reason id is chosen by priority: the order's stored reason wins, then the fixed id
        // for a failed group buy, and only then the reason picked in the head view.
        if (mOrderBean.isOrderCancleByPayAccountFail() || isGroupBuyLapse){
            reasonId = mOrderBean.getReasonId();
        }else if (RefundApplyUtils.isGroupBuyFailed(mOrderBean)){
            reasonId = 9;//拼团退款失败
        }else {
            reasonId = headView.getReasonId();
        }
        getPresenter().submitApplyRefund(AppSession.customer.getCustomerId()+"",mOrderBean.getTid(),reasonId+"",remarkView.getReasonRemark(),
                RefundApplyUtils.getApplySubmitType(mActionType),mOrderBean.getMoneyId(),mResultAccountBean);
    }

    /**
     * 退货申请
     */
    private void submitReturnGoods() {
        // Only editing an existing return (type 2) submits "2". A new return submits "0".
        String submitType = mActionType == 2?"2":"0";
        String itemInfoJson = "";
        // A goods selection, when present, limits the return to the picked items. Otherwise the
        // whole package list of the order is submitted.
        if (null != mRefundGoodsSelectionBean) {
            itemInfoJson = mRefundGoodsSelectionBean.getSubmitJsonItemInfo();
        }else {
            itemInfoJson = RefundApplyUtils.buildPackageListJson(mOrderBean);
        }
        getPresenter().submitNewApplyReturnGoods(AppSession.customer.getCustomerId(),mOrderBean.getTid(),headView.getReasonId()+"",remarkView.getReasonRemark(),itemInfoJson,submitType,returnGoodsId+"",mOrderBean.getTmallShopId(),mResultAccountBean,remarkView.getPicList());
    }

    /**
     * 初始化 传值
     */
    public void initData() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing. Then no title or button text is set, and
        // onViewClicked submits nothing, since neither the return nor the refund branch matches.
        mActionType = intent.getIntExtra("REFUND_APPLY_TYPE", -1);
        mOrderBean = (OrderBean) intent.getSerializableExtra("model_order");
        mRefundGoodsSelectionBean = (RefundGoodsSelectionBean) intent.getSerializableExtra("EXTRA_REFUND_GOODS_SELECTION");
        if (mActionType == 0){
            returnGoodsId = "0";
        }else if (mActionType == 2 && mOrderBean != null){
            returnGoodsId = mOrderBean.getGoodsId();
        }
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        String title = "";
        if (mActionType == 0) {//退货申请标题
            title = "申请退货";
        } else if (mActionType == 1) {//退款申请标题
            title = "申请退款";
        } else if (mActionType == 2 ||mActionType == 3) {//修改退款申请标题
            title = "修改申请";
        }else if (mActionType == 4) {//完善信息页面
            title = "完善退款信息";
        }

        setU1cityBaseToolBar(toolbar, title);

        if (mActionType == 0 || mActionType == 1) {
            tvApplyBtn.setText("提交申请");
        } else if (mActionType == 2 || mActionType == 3) {
            tvApplyBtn.setText("保存修改");
        }else if (mActionType == 4){
            tvApplyBtn.setText("确认修改");
        }

        headView.initView(mOrderBean,mActionType);
        methodView.initView(mActionType);
        remarkView.initView(mOrderBean,mActionType);
    }

    public int getActionType(){
        return mActionType;
    }
    public OrderBean getOrderBean(){
        return mOrderBean;
    }

    /**
     * @param moneyId     成功后的退款ID或退货ID
     *  @param msg 提示信息
     * @param isSuccess 是否打开订单详情
     */
    public void submitApplySuccessDialog(final String moneyId, String msg, final boolean isSuccess) {
        // The custom layout is installed after show(), so it replaces the dialog's default
        // content, and findViewById below looks inside that layout.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_refund_apply_success);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_refund_apply_title);
        // When an edit succeeds (type 2 or 3), a fixed title replaces the server message. All
        // other cases show the server message.
        if (isSuccess && (mActionType == 3 || mActionType == 2)) {
            tvTitle.setText("修改成功");
        } else {
            tvTitle.setText(msg);
        }

        TextView tvBtnOk = (TextView) window.findViewById(R.id.tv_apply_ok);
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int refundType = RefundApplyUtils.getPayFailType(mActionType);
                // The failure path passes an empty id, so no refund-success broadcast goes out.
                if (!StringUtils2.isEmpty(moneyId)){
                    BroadcastHelper.sendRefundApplySuccess(RefundOrderApplyNewActivity.this,refundType,moneyId);
                }
                // A launch from the pay-fail flow opens the order list instead. Otherwise tab 0 is
                // refreshed, plus tab 3 for returns or tab 2 for refunds.
                if (!openOrderListIfPayFail()){
                    BroadcastHelper.sendRefreshOrderTab(RefundOrderApplyNewActivity.this, 0);
                    if (RefundApplyUtils.isReturnGoods(mActionType)){
                        BroadcastHelper.sendRefreshOrderTab(RefundOrderApplyNewActivity.this, 3);
                    }else if (RefundApplyUtils.isRefundMoney(mActionType)){
                        BroadcastHelper.sendRefreshOrderTab(RefundOrderApplyNewActivity.this, 2);
                    }
                }
                // The order detail page opens only on success. Both outcomes dismiss the dialog
                // and close this page.
                if (isSuccess){
                    ActivityRouter.openOrderDetailList(RefundOrderApplyNewActivity.this,mOrderBean.getTid(),true);
                }
                alertDialog.dismiss();
                finishAnimation();
            }
        });
    }

    @OnClick(R.id.tv_apply_btn)
    public void onViewClicked() {
        if (mFastClickAvoider.isFastClick()) {
            return;
        }

        //退款原因判定
        String reason = headView.getRefundReason();
        // The head view returns its placeholder prompt when no reason is chosen, and that same
        // text is shown as the toast.
        if ("请选择退货原因".equals(reason) || "请选择退款原因".equals(reason)) {
            showToast(reason);
            return;
        }

        // The form works on a clone and fills it through getResultModel. A false result means the
        // form rejected the input, and nothing is submitted.
        mResultAccountBean = methodView.getAccountView().cloneRefundAccountModel();
        if (methodView.getAccountView().getResultModel(mResultAccountBean)){
            if (RefundApplyUtils.isReturnGoods(mActionType)) {
                submitReturnGoods();
            } else if (RefundApplyUtils.isRefundMoney(mActionType)) {
                submitRefund();
            }
        }
    }

    //支付失败情景，申请完成返回订单列表页
    private boolean openOrderListIfPayFail(){
        // The caller marks a launch from a payment failure with this extra. It is read only when
        // the result dialog is confirmed.
        boolean fromPayFail = getIntent().getBooleanExtra("FROM_PAY_FAIL",false);
        if (fromPayFail){
            ActivityRouter.openOrdersList(this,0);
            BroadcastHelper.sendChangeOrderTab(this, 0);
        }
        return fromPayFail;
    }

    @Override
    public void getReasonListSuccess(List<RefundCauseBean> list) {
        if(headView != null)
            headView.setData(list);
    }

    @Override
    public void getRefundInfoSuccess(OrderBean model) {
        // The reloaded order replaces the launch order before the head view is re-initialised, and
        // the account fetch that follows also uses it.
        mOrderBean = model;
        if (headView != null){
            headView.initView(mOrderBean,mActionType);
            headView.setRefundMoney(model,null,0);
        }
        getNewCustomerRefundAccount();
    }

    @Override
    public void getRefundAccount(RefundAccountBean model) {
        mRefundAccountBean = model;

        if (mRefundAccountBean != null){
            // A zero-amount account has its type remapped according to whether the original-route
            // return is supported. For example, type 6 becomes "7" when that return is supported
            // and "0" when it is not. Types not listed keep their value.
            if (mRefundAccountBean.getAccountAmount()==0){
                int bizType = mRefundAccountBean.getAccountType();
                if (mRefundAccountBean.isEnableReturnBack()){//客户支持原路返回
                    if (bizType == 3){
                        mRefundAccountBean.setAccountType("0");
                    }else if (bizType == 6){
                        mRefundAccountBean.setAccountType("7");
                    }else if(bizType == 11){
                        mRefundAccountBean.setAccountType("10");
                    }else if(bizType == 13){
                        mRefundAccountBean.setAccountType("12");
                    }
                }else {//客户不支持原路返回
                    if (bizType == 3 || bizType == 6){
                        mRefundAccountBean.setAccountType("0");
                    }else if (bizType == 11 || bizType == 8 || bizType == 4
                                    || bizType == 13){
                        mRefundAccountBean.setAccountType("1");
                    }
                }
            }
            headView.setRefundIntegral(mActionType,mRefundAccountBean);
            // Returns show goods info and coupon data. Refunds show the refund money for the
            // account kind of the current action type.
            if (RefundApplyUtils.isReturnGoods(mActionType)){
                headView.setReturnGoodsInfo(mRefundAccountBean,mOrderBean);
                couponView.setCouponData(mRefundAccountBean);
            }else {
                headView.setRefundMoney(null,mRefundAccountBean,RefundApplyUtils.getRefundAccountKind(mActionType));
            }
        }

        // Runs even when the model is null, so the method view always gets initialised after a
        // fetch.
        methodView.initRefundMethod(mRefundAccountBean,mOrderBean);
    }

    @Override
    public void submitApplyRefundSuccess(HttpResponse httpResponse) {
        String moneyId = "";
        // A new application (submit type "0") takes the new money id from the response. Edits
        // reuse the order's id. If the read throws, the id stays empty.
        if ("0".equals(RefundApplyUtils.getApplySubmitType(mActionType))){
            try {
                moneyId = httpResponse.getString("moneyId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            moneyId = mOrderBean.getMoneyId();
        }
        String msg = "";
        // Any failure to read "Msg" falls back to the raw response result.
        try {
            msg = httpResponse.getString("Msg");
        } catch (Exception e) {
            e.printStackTrace();
            msg = httpResponse.getResult();
        }
        submitApplySuccessDialog(moneyId,msg,true);
        BroadcastHelper.sendRefreshRefundDetail(this);
    }

    @Override
    public void submitApplyReturnSuccess(HttpResponse httpResponse) {
        try {
            // When the response has no goods id, the order's goods id is used instead. If reading
            // it throws, neither the dialog nor the broadcast happens.
            String goodsId = httpResponse.getString("goodsId");
            submitApplySuccessDialog(StringUtils2.isEmpty(goodsId)?mOrderBean.getGoodsId()+"":goodsId,httpResponse.getMessage(),true);
            BroadcastHelper.sendRefreshReturnGoodsDetail(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitApplyReturnFail(String msg) {
        // The failure path reuses the dialog with isSuccess false. No detail page opens, but the
        // tab refreshes still run and the page still finishes.
        submitApplySuccessDialog("",msg,false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the remark view together with their request code.
        remarkView.onActivityResult(data,requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics use the toolbar title text as the page name, and onPause ends the page
        // under that same name.
        StatService.onPageStart(this, toolbarTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,  toolbarTitle.getText().toString());
    }
}
