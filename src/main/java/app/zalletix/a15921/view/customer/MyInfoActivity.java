/*
 * Shows and edits the signed-in customer's profile: avatar, nickname, real name, gender, birthday
 * and phone, plus a banner offering points for completing it. initData shows the session logo,
 * then fetches the profile into myInfoBean. Each row tap opens MyInfoEditActivity with an EDIT_
 * request code; onActivityResult writes the returned value into myInfoBean and calls
 * saveUserInfoDetail, which sends the whole bean. A new avatar goes from PictureTaker to
 * postImage, which uploads it, stores the returned URL in photoUrl and then saves. isUploading
 * blocks saves while an upload is running.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.customer.MyInfoBean;
import app.zalletix.a15921.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.JsonCallback;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * Each code is sent as the EditType extra and also used as the request code, so the edit
     * screen and onActivityResult agree on which field changed.
     */
    public static final int EDIT_NAME = 111;
    public static final int EDIT_REALNAME = 222;
    public static final int EDIT_BIRTH = 333;
    public static final int EDIT_SEX = 444;
    private ImageView myInfoImage;
    private TextView tvName;
    private TextView tvRealName;
    private TextView tvGender;
    private TextView tvBirthday;
    /**
     * Stays null until getUserInfoFromNet succeeds. It is the working copy that edits write into
     * and that saveUserInfoDetail sends, so the edit rows rely on it being loaded first.
     */
    private MyInfoBean myInfoBean = null;
    private RelativeLayout showCity;
    private TextView tvMyPhone;
    private PictureTakeDialog pictureTakeDialog;
    /**
     * Empty means no new avatar. saveUserInfoDetail sends it on every save, and the save callback
     * updates the session logo only when it is non-empty.
     */
    private String photoUrl = "";
    /**
     * True from the start of postImage until either upload callback runs. While it is set,
     * saveUserInfoDetail refuses to save.
     */
    private boolean isUploading = false;
    private RelativeLayout rlCompleteInfo;
    private TextView tvCompleteInfo;
    private ImageView ivCompleteInfoClose;
    /**
     * Pattern "0" prints the points with no fraction digits. If the value is a fractional type,
     * 20.0 shows as "20".
     */
    private DecimalFormat df = new DecimalFormat("0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_info, R.layout.title_default);
        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        // Only broadcasts with this action reach onReceiveBroadCast below.
        setIntentFilter(new IntentFilter("app.zalletix.a15921.MyInfoActivity"));
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        init();
    }

    private PictureTaker pictureTaker;

    @Override
    public void initView() {
        super.initView();
        // The session is refreshed before the phone row reads the mobile number from it.
        AppSession.refreshSession();
        initTitle();

        myInfoImage = (ImageView) findViewById(R.id.my_info_image);
        findViewById(R.id.my_info_image_rl).setOnClickListener(this);

        this.findViewById(R.id.rtlt_gender).setOnClickListener(this);
        tvName = (TextView) this.findViewById(R.id.tv_name);
        tvMyPhone = (TextView) this.findViewById(R.id.tv_my_phone);
        // The phone comes from the session, not from the fetched profile, and is never changed on
        // this screen.
        tvMyPhone.setText(AppSession.CustomerSession.getMobile());
        this.findViewById(R.id.rtlt_name).setOnClickListener(this);
        tvRealName = (TextView) this.findViewById(R.id.tv_real_name);
        this.findViewById(R.id.rtlt_real_name).setOnClickListener(this);
        tvGender = (TextView) this.findViewById(R.id.tv_gender);

        showCity = (RelativeLayout) findViewById(R.id.rtlt_city);
        showCity.setOnClickListener(this);

        tvBirthday = (TextView) this.findViewById(R.id.tv_birthday);
        findViewById(R.id.rtlt_birthday).setOnClickListener(this);

        initCompleteReward();

        // Cropping is enabled, so the listener gets the cropped bitmap.
        pictureTaker = new PictureTaker(this, "/LDY");
        pictureTaker.setCropEnabled(true);
        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                // A null bitmap restores the avatar view to the session logo, when there is one,
                // and clears photoUrl so the next save sends no new avatar. A real bitmap is
                // uploaded at once.
                if (null == bitmap) {
                    if (!StringUtils2.isEmpty(AppSession.CustomerSession.getCustomerLogo())) {
                        ImageLoader.getInstance().loadImage(AppSession.CustomerSession.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                    }
                    photoUrl = "";
                } else {
                    postImage(bitmap);
                }
            }
        });

    }

    private void showLoadingDialog() {
        startLoading();

    }

    private void initCompleteReward() {
        rlCompleteInfo = (RelativeLayout) findViewById(R.id.rl_complete_myInfo);
        tvCompleteInfo = (TextView) findViewById(R.id.tv_complete_myInfo);
        ivCompleteInfoClose = (ImageView) findViewById(R.id.iv_complete_myInfo_close);
        ivCompleteInfoClose.setOnClickListener(this);
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("个人资料");
        title.setTextSize(20f);
        ImageButton back_iv = (ImageButton) findViewById(R.id.ibt_back);
        back_iv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The cached logo shows before the network reply arrives. The fetched logo replaces it
        // later in getUserInfoFromNet.
        ImageLoader.getInstance().loadImage(AppSession.CustomerSession.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
        getUserInfoFromNet();
    }

    public void showPicturePckDialog() {
        if (pictureTakeDialog == null) {
            pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);
        }
        pictureTakeDialog.show();
    }

    public void getUserInfoFromNet() {


        // onFailure does nothing, so on failure the shade stays up and myInfoBean stays null.
        EasySupportApi.getInstance().getCustomerInfo(AppSession.CustomerSession.getCustomerId(), AppSession.CustomerSession.getGuiderId(), new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                myInfoBean = JsonUtils.getGson().fromJson(response.getBody(), MyInfoBean.class);

                // The close flag is stored per customer ID as the string "true", so closing the
                // banner for one account does not hide it for another.
                if ("true".equals(PreferenceUtils.getString(MyInfoActivity.this, "closeCompleteMyInfoTag" + AppSession.CustomerSession.getCustomerId()))) {
                    rlCompleteInfo.setVisibility(View.GONE);
                } else {
                    // Concatenating a number with "" never yields an empty string, so the banner
                    // shows whenever the points value is nonzero. For example, 20 renders as “20”
                    // in red inside the reward message.
                    if (!StringUtils2.isEmpty("" + myInfoBean.getIntegralNum()) && myInfoBean.getIntegralNum() != 0) {
                        rlCompleteInfo.setVisibility(View.VISIBLE);
                        tvCompleteInfo.setText(Html.fromHtml("完善个人资料可获得<font color='#ff5d5b'>“" + df.format(myInfoBean.getIntegralNum()) + "”</font>个积分奖励哟~"));
                    } else if (myInfoBean.getIntegralNum() == 0 || !StringUtils2.isEmpty(myInfoBean.getNickName())
                            && !StringUtils2.isEmpty(myInfoBean.getAddress())
                            && !StringUtils2.isEmpty(myInfoBean.getSex())
                            && !StringUtils2.isEmpty(myInfoBean.getPhone())
                            && !StringUtils2.isEmpty(myInfoBean.getBirthDay())) {
                        // This branch is reached only when the points value is 0, so the banner is
                        // hidden.
                        rlCompleteInfo.setVisibility(View.GONE);
                    }
                }
                // Empty fields get a hint and are set to "", so later saves send empty strings
                // instead of null. The same pattern applies to full name and birthday.
                if (StringUtils2.isEmpty(myInfoBean.getNickName())) {
                    tvName.setHint("请填写昵称");
                    myInfoBean.setNickName("");
                } else {
                    tvName.setText(myInfoBean.getNickName().trim());
                }

                if (StringUtils2.isEmpty(myInfoBean.getFullName())) {
                    tvRealName.setHint("请填写姓名");
                    myInfoBean.setFullName("");
                } else {
                    tvRealName.setText(myInfoBean.getFullName().trim());
                }

                if (!StringUtils2.isEmpty(myInfoBean.getSex())) {
                    // The server codes "Y" and "X" are matched in any case and replaced in the
                    // bean by the display labels for male and female. saveUserInfoDetail maps
                    // these labels back. Any other value is shown unchanged, and an empty value
                    // leaves the gender view as it is.
                    if (myInfoBean.getSex().toUpperCase().equals("Y")) {
                        tvGender.setText("男");
                        myInfoBean.setSex("男");
                    } else if (myInfoBean.getSex().toUpperCase().equals("X")) {
                        tvGender.setText("女");
                        myInfoBean.setSex("女");
                    } else {
                        tvGender.setText(myInfoBean.getSex());
                    }
                }

                ImageLoader.getInstance().loadImage(myInfoBean.getLogo(), R.drawable.img_default_customer, myInfoImage);

                if (StringUtils2.isEmpty(myInfoBean.getBirthDay())) {
                    tvBirthday.setHint("请填写生日");
                    myInfoBean.setBirthDay("");
                } else {
                    tvBirthday.setText(myInfoBean.getBirthDay());
                }
                // The loading shade is hidden only after a successful fetch.
                findViewById(R.id.layout_shade).setVisibility(View.GONE);

            }

            @Override
            public void onFailure(int errorType) {

            }
        });


    }

    private void saveUserInfoDetail() {
        // A save during an avatar upload is refused with a tip. postImage calls this again after
        // the upload, once the flag has been cleared.
        if (isUploading) {
            NoNetworkTip.showTip(this, "头像上传中，请稍后保存!");
            return;
        }
        String sex = "";
        // The display labels go back to the lowercase codes "y" and "x". Other values pass through
        // unchanged, and an empty gender is sent as "".
        if (!StringUtils2.isEmpty(myInfoBean.getSex())) {
            if (myInfoBean.getSex().equals("男")) {
                sex = "y";
            } else if (myInfoBean.getSex().equals("女")) {
                sex = "x";
            } else {
                sex = myInfoBean.getSex();
            }
        }

        // Every save sends the full profile, not just the edited field. The phone comes from the
        // session, photoUrl may be empty, and the three "1" arguments are passed as literals.
        EasySupportApi.getInstance().updateCustomerInfo(AppSession.CustomerSession.getCustomerId() + "",
                sex,
                "1", "1", "1",
                AppSession.CustomerSession.getMobile(),
                myInfoBean.getAddress(),
                myInfoBean.getNickName(),
                myInfoBean.getFullName(),
                myInfoBean.getBirthDay(),
                photoUrl, new JsonCallback(MyInfoActivity.this) {
            @Override
            public void onSuccess(JSONObject response) {

                HttpResponse response1 = new HttpResponse(response);
                if (response1.isSuccess()) {
                    try {
                        // If getInt throws JSONException, the catch below skips the rest of the
                        // steps, including refreshing the views and sending the broadcasts.
                        int integralNum = response1.getInt("integralNum");
                        Log.i(BaseActivity.TAG, "积分数：" + integralNum);
                        if (!StringUtils2.isEmpty(photoUrl)) {
                            UserBean userBean = new UserBean();
                            userBean.setCustomerLogo(photoUrl);
                            AppSession.updateCustomer(userBean);
                        }

                        // A positive award shows the points earned, asks listeners of
                        // ACTION_REFRESH_INTEGRAL_TASK to refresh, and hides the banner. Zero or
                        // less just confirms the save.
                        if (integralNum > 0) {
                            NoNetworkTip.showTip(MyInfoActivity.this, "完善个人资料  +" + integralNum + "  积分");
                            sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
                            rlCompleteInfo.setVisibility(View.GONE);
                        } else {
                            NoNetworkTip.showToast(MyInfoActivity.this, "保存成功!");
                        }

                        // The views are updated only after the server accepts the save, and the
                        // new nickname is copied into the session.
                        StringUtils2.setTextValue(tvName, myInfoBean.getNickName());
                        StringUtils2.setTextValue(tvRealName, myInfoBean.getFullName());
                        StringUtils2.setTextValue(tvBirthday, myInfoBean.getBirthDay());
                        StringUtils2.setTextValue(tvGender, myInfoBean.getSex());
                        AppSession.CustomerSession.setUserNick(myInfoBean.getNickName());

                        // ACTION_REFRESH_ME lets other screens reload the profile after a
                        // successful save.
                        sendBroadcast(new Intent("ACTION_REFRESH_ME"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On rejection, the bean is rolled back to what the views show, which is the
                    // last accepted values, because onActivityResult had already written the new
                    // value into it. Gender returns to its display label.
                    NoNetworkTip.showToast(MyInfoActivity.this, response1.getMessage());
                    myInfoBean.setNickName(tvName.getText().toString());
                    myInfoBean.setFullName(tvRealName.getText().toString());
                    myInfoBean.setBirthDay(tvBirthday.getText().toString());
                    myInfoBean.setSex(tvGender.getText().toString());
                }
            }

            // A network error only shows a toast. Unlike the rejection branch, the bean keeps the
            // unsaved edit.
            @Override
            public void onError(VolleyError error) {
                NoNetworkTip.showToast(MyInfoActivity.this, "保存失败!");
            }
        });

    }

    @Override
    public void onClick(View v) {

        // One intent aimed at the edit screen is built up front. The city case points it at
        // AddressManageActivity instead.
        Intent intent = new Intent();
        intent.setClass(MyInfoActivity.this, MyInfoEditActivity.class);
        switch (v.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;
            case R.id.my_info_image_rl:
                showPicturePckDialog();
                break;

            // Closing the banner stores the per-customer flag, so later fetches keep it hidden.
            case R.id.iv_complete_myInfo_close:
                rlCompleteInfo.setVisibility(View.GONE);
                PreferenceUtils.putString(this, "closeCompleteMyInfoTag" + AppSession.CustomerSession.getCustomerId(), "true");
                break;
            case R.id.rtlt_name:
                // EditType tells the edit screen which field to edit, and MyInfo carries the
                // current value for it to prefill.
                intent.putExtra("EditType", EDIT_NAME);
                intent.putExtra("MyInfo", myInfoBean.getNickName());
                startActivityForResult(intent, EDIT_NAME, false);
                break;

            case R.id.rtlt_real_name:
                intent.putExtra("EditType", EDIT_REALNAME);
                intent.putExtra("MyInfo", myInfoBean.getFullName());
                startActivityForResult(intent, EDIT_REALNAME, false);
                break;

            case R.id.rtlt_birthday:
                intent.putExtra("EditType", EDIT_BIRTH);
                intent.putExtra("MyInfo", myInfoBean.getBirthDay());
                startActivityForResult(intent, EDIT_BIRTH, false);
                break;

            case R.id.rtlt_gender:
                intent.putExtra("EditType", EDIT_SEX);
                intent.putExtra("MyInfo", myInfoBean.getSex());
                startActivityForResult(intent, EDIT_SEX, false);
                break;
            case R.id.rtlt_city:
                intent.setClass(this, AddressManageActivity.class);
                startActivity(intent, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int CurrentRequestCode, int requestCode, Intent data) {
        super.onActivityResult(CurrentRequestCode, requestCode, data);


        // The switch matches the second argument against the EDIT_ codes, while the first argument
        // goes to pictureTaker. The edit branches read extras from data, so they expect it to be
        // non-null. The result keys are "name", "realname", "birth" and "sex".
        switch (requestCode) {
            case EDIT_NAME:
                myInfoBean.setNickName(data.getStringExtra("name"));
                saveUserInfoDetail();
                // The nickname is copied into the session right away, before the save reply. A
                // rejected save does not undo this.
                UserBean userBean = new UserBean();
                userBean.setUserNick(myInfoBean.getNickName());
                AppSession.updateCustomer(userBean);
                break;
            case EDIT_REALNAME:
                myInfoBean.setFullName(data.getStringExtra("realname"));
                saveUserInfoDetail();
                break;
            case EDIT_BIRTH:
                myInfoBean.setBirthDay(data.getStringExtra("birth"));
                saveUserInfoDetail();
                break;
            case EDIT_SEX:
                // Gender is trimmed before storing, so the label comparisons in saveUserInfoDetail
                // match.
                myInfoBean.setSex(data.getStringExtra("sex").trim());
                saveUserInfoDetail();
                break;
        }
        // Every result also reaches pictureTaker, whichever branch of the switch ran, so camera
        // and crop results are handled here too.
        pictureTaker.onActivityResult(data, CurrentRequestCode);
    }

    private void postImage(final Bitmap bitmap) {
        AppSession.refreshSession();
        // Earlier requests tied to this activity are cancelled before the upload starts.
        EasySupportApi.getInstance().cancelRequest(MyInfoActivity.this);
        // The name has the form mobile_millis_self_photo.jpg, so repeated uploads from the same
        // phone get different names.
        String fileName = AppSession.CustomerSession.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
        isUploading = true;
        showLoadingDialog();
        EasySupportApi.getInstance().postEasyPostImageTwoUrl(BitmapUtils.bitmapToBase64(bitmap, 75), fileName, new JsonCallback(this) {
            @Override
            public void onSuccess(JSONObject response) {
                // The flag is cleared and loading stopped first on both outcomes, so the
                // saveUserInfoDetail call below is not blocked.
                isUploading = false;
                stopLoading();
                HttpResponse response1 = new HttpResponse(response);
                LogUtils.debug(BaseActivity.TAG, "response:" + response);
                if (response1.isSuccess()) {
                    NoNetworkTip.showTip(MyInfoActivity.this, "上传头像成功");

                    try {
                        // The URL is read from the "all" field and becomes photoUrl. It is shown
                        // and put into the session, and then a full save sends it with the other
                        // fields.
                        photoUrl = response1.getString("all");
                        ImageLoader.getInstance().loadImage(photoUrl, R.drawable.img_default_customer, myInfoImage);
                        UserBean userBean = new UserBean();
                        userBean.setCustomerLogo(photoUrl);
                        AppSession.updateCustomer(userBean);

                        saveUserInfoDetail();
                        ImageLoader.getInstance().loadImage(AppSession.CustomerSession.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    NoNetworkTip.showToast(MyInfoActivity.this, "上传头像失败，请重试");
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a failed upload, the avatar goes back to the session logo and photoUrl keeps
                // its previous value.
                isUploading = false;
                stopLoading();
                ImageLoader.getInstance().loadImage(AppSession.CustomerSession.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                NoNetworkTip.showTip(MyInfoActivity.this, "上传头像失败，请重试");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 页面统计--埋点
        StatService.onPageStart(MyInfoActivity.this, "个人资料");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面统计--埋点
        StatService.onPageEnd(MyInfoActivity.this, "个人资料");
    }


}
