/*
 * Receives the result of a WeChat payment and reports it back to the app. initView creates the
 * WeChat API object and gives it the intent that started the screen. onNewIntent gives the same
 * object any later intent, so it relies on initView having created it. For a pay response, onResp
 * turns the error code into 0, -2 or -1, shows a toast on cancel or failure, passes the code to
 * the callback registered with PayLauncher, and closes the screen.
 */
package app.zalletix.a15921.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.client.sdk.pay.IPayCallBack;
import app.zalletix.client.sdk.pay.PayLauncher;
import app.zalletix.a15921.view.RealBaseActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.tip.NoNetworkTip;

import org.apache.commons.lang.StringUtils;

/**
 * WXPayEntry -- 微信支付入口和回调结果
 *
 */

public class WXPayEntryActivity  extends RealBaseActivity implements IWXAPIEventHandler {
    private Context context;

    /**
     * Set in initView and reused by onNewIntent, so it stays null until initView has run.
     */
    private IWXAPI m_WXApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_wxpay_entry,R.layout.title_default);
    }

    @Override
    public void initView() {
        context = this;

        m_WXApi = WXAPIFactory.createWXAPI(this, AppSession.wxAppId);
        boolean isHandleIn = m_WXApi.handleIntent(getIntent(), this);

        Log.e(TAG,"handleInInitView:"+isHandleIn);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below returns the new payment result rather
        // than the intent that first opened the screen.
        setIntent(intent);
        boolean isHandleIn = m_WXApi.handleIntent(getIntent(), this);

        Log.e(TAG,"handleInInitView:"+isHandleIn);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wxpay_entry, menu);
        return true;
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG,"payEntry errorCode:"+resp.errCode+" -- errorStr:"+resp.errStr);
        // Responses of any other type are only logged, and the screen stays open.
        if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {

            // Stays 0 for any error code other than user cancel and ERR_COMM, success included.
            // For example, ERR_USER_CANCEL gives -2 and ERR_COMM gives -1.
            int code = 0;

            if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {                 //用户放弃
                NoNetworkTip.showToast(context,"您取消了支付");
                code = -2;
            }
            if(resp.errCode == BaseResp.ErrCode.ERR_COMM) {                 //支付失败
                String tip = StringUtils.isEmpty(resp.errStr)?"未返回具体原因":resp.errStr;
                NoNetworkTip.showToast(context,"支付失败:"+tip);
                code = -1;
            }
            IPayCallBack back = PayLauncher.getPayCallBack();
            // The callback is skipped when none is registered, but the screen still closes below.
            if(back!=null) back.payCallBack(code);

            finishAnimation();
        }
    }
}
