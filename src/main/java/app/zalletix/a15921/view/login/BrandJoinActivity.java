/*
 * Shows a guide's profile passed in through the launching intent and lets the signed-in customer
 * claim it. initView reads the guide bean and the integer "Type" extra, then wires up the back and
 * claim buttons; initData fills the profile views when the bean is present. Tapping claim calls
 * bindingPhoneAndGuider, which sends a mobile login carrying the guide's code and, on success,
 * stores the response fields, broadcasts ACTION_CLOSE_GUIDER_CODE, saves the new customer and
 * opens MainActivity. The fields info and type are set in initView and read later by the click
 * handler.
 */
package app.zalletix.a15921.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.login.GuideBean;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.RealBaseActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;

public class BrandJoinActivity extends RealBaseActivity {

    /**
     * Starts as an empty bean, but initView replaces it with the intent extra, which is null when
     * the extra is absent, so later uses check it for null.
     */
    private GuideBean info = new GuideBean();
    /**
     * Defaults to 0 when the "Type" extra is missing; the value 2 makes bindingPhoneAndGuider send
     * an empty password.
     */
    private int type = 0;
    private String phoneAreaCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_brand_join, R.layout.title_default);
    }

    @Override
    public void initView() {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(AppUtils.getBrandName(this)+"介绍");
        TextView brand_join_sign_tv = (TextView) findViewById(R.id.brand_join_sign_tv);
        brand_join_sign_tv.setText(AppUtils.getBrandName(this)+"签名");

        Intent intent = getIntent();
        info = intent.getParcelableExtra("EXTRA_GUIDE_MESSAGE");
        type = intent.getIntExtra("Type", 0);
        findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
        TextView tv_join = (TextView) findViewById(R.id.tv_join);
        StringUtils2.setText(tv_join,"认领专属"+AppUtils.getBrandName(this));
        tv_join.setOnClickListener(onClickListener);

        // Sent with the mobile number in the login request.
        phoneAreaCode = AppUtils.getPhoneAreaCode(this);
    }

    @Override
    public void initData() {
        if (info != null) {
            ImageView imageView = (ImageView) findViewById(R.id.iv_shopLogo);
            ImageLoader.getInstance().loadImage(info.getGuiderLogo(), R.drawable.img_default_guider, imageView);
            if (!StringUtils2.isEmpty(info.getGuiderNick()))
                ((TextView) findViewById(R.id.tv_guideNick)).setText(info.getGuiderNick());
            // The "來自：" label is always shown; the business name is appended only when it is
            // non-empty.
            String text;
            if (!StringUtils2.isEmpty(info.getBusinessName()))
                text = "來自：" + info.getBusinessName();
            else
                text = "來自：";
            ((TextView) findViewById(R.id.tv_shopName)).setText(text);
            if (!StringUtils2.isEmpty(info.getGuiderNotice()))
                ((TextView) findViewById(R.id.tv_shopIntroduction)).setText(info.getGuiderNotice());
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_join://认领店铺
                    // The claim goes ahead only when guide info arrived and the customer has a
                    // mobile number; otherwise the tap does nothing.
                    if (info != null && !StringUtils2.isEmpty(AppSession.customer.getMobile()))
                        bindingPhoneAndGuider();
                    break;
                case R.id.ibt_back:
                    finishAnimation();
                    break;
            }
        }
    };


    public void bindingPhoneAndGuider() {
        String deviceToken = AppSession.getDeviceId();
        String clientKey = AppSession.getAppKey();
        String mobile = AppSession.customer.getMobile();
        String ggcode = info.getGuiderCode();
        // The stored password is sent as its MD5 hash, except when type is 2, where an empty
        // string is sent instead.
        String encryptedPwd = Md5Utils.encode(AppSession.customer.getPassword());
        int type = this.type;
        if (type == 2) {
            encryptedPwd = "";
        }

        EasySupportApi.getInstance().getMobileLogin(ggcode, mobile, type, encryptedPwd, deviceToken, clientKey, null, phoneAreaCode, new HttpCallback(this, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                NoNetworkTip.showMessage(BrandJoinActivity.this, "绑定成功");

                AppUtils.saveHtml5Url(response.getString("html5Url"));
                IMAccountHelper.saveAccount(response);
                AppUtils.saveBusinessMobile(BrandJoinActivity.this, response.getString("businessMobile"));
                AppUtils.saveUserInfo(response);
                AppUtils.saveGuiderAlias(BrandJoinActivity.this, response.getString("guiderAlias"));
                AppUtils.saveHomeRefreshMinutes(BrandJoinActivity.this, response.getInt("homeRefreshMinutes"));
                IMManager.getInstance().init(response);
                // A text search over the whole JSON string finds the key anywhere in the response,
                // so getInt can still fail, and the catch below handles that.
                if (response.getJsonObject().toString().contains("isExistIMAccount")) {
                    try {
                        int isExistIMAccount = response.getInt("isExistIMAccount");
                        PreferenceUtils.put(BrandJoinActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The body is parsed again into a UserBean. If parsing gives null, or the business
                // id or guider id is not positive, the method returns with the fields above
                // already saved, and the user stays on this screen. For example, a businessId of
                // "0" converts to 0 and stops here.
                UserBean newCustomer = JsonUtils.getInstance().fromJson(response.getBodyString(), UserBean.class);
                if (newCustomer == null) return;
                String businessId = newCustomer.getBusinessId();
                int guiderId = newCustomer.getGuiderId();
                if (NumberUtils.toInt(businessId) <= 0 || guiderId <= 0)
                    return;
                // Other screens listening for this action are told to close before the customer is
                // saved and MainActivity opens.
                sendBroadcast();
                AppSession.saveCustomer(newCustomer);
                startActivity(new Intent(BrandJoinActivity.this, MainActivity.class), false);
                finishAnimation();
            }

            // Failures are ignored, so the user stays on this screen with nothing changed.
            @Override
            public void onFailure(int failureCode) {
            }


        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen; auto-repeated key events are skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishAnimation();
        }
        return false;
    }

    /**
     * Sends an implicit broadcast that carries only the action string and no extras.
     */
    public void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_CLOSE_GUIDER_CODE");
        sendBroadcast(intent);
    }

}
