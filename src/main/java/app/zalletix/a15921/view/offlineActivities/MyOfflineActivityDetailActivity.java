/*
 * Shows the ticket detail of one offline activity the customer joined, fetched by the id passed in
 * the launching intent. initData sends the detail request with the customer coordinates App last
 * stored, then starts a location request whose result only refreshes those coordinates. The
 * success callback keeps the parsed bean in a field and fills the bound views. It also attaches
 * the location click listener, so onClick's map case can only run once the bean exists. onClick
 * handles back, opens the map for the address, and saves a bitmap of the ticket area to a file on
 * a background thread.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.found.SubbranchMapActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

public class MyOfflineActivityDetailActivity extends RealBaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.activity_title_tv)
    TextView activityTitleTv;
    @Bind(R.id.status_mark_iv)
    ImageView statusMarkIv;
    @Bind(R.id.activity_qrbar_iv)
    ImageView qrBarIv;
    @Bind(R.id.activity_code_iv)
    ImageView codeIv;
    @Bind(R.id.activity_code_tv)
    TextView codeTv;
    @Bind(R.id.activity_payment_tv)
    TextView paymentTv;
    @Bind(R.id.activity_time_tv)
    TextView timeTv;
    @Bind(R.id.activity_location_tv)
    TextView locationTv;
    @Bind(R.id.activity_phone_tv)
    TextView phoneTv;
    @Bind(R.id.activity_save_tv)
    TextView saveTv;

    /**
     * Intent extra key for the activity id, which is read both for the detail request and as the
     * saved image's file name.
     */
    public static final String ACTIVITY_DETAIL_ID = "ACTIVITY_DETAIL_ID";
    /**
     * Null until the detail request succeeds with parseable JSON; onClick's location case
     * dereferences it and is reachable only after it is set.
     */
    private OffLineActivityBean offLineActivityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_offline_detail, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the styling below, because saveTv stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        ButtonStyler.getInstance().applyRoundedStyle(saveTv, DensityUtils.dpToPx(this, 3.0F), android.R.color.white);
        saveTv.setOnClickListener(this);
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initTitle() {
        // Looks up the same id as the bound titleTv field, so both refer to one view;
        // setTextSize(20) is in scaled sp units.
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTextSize(20);
        //左边返回
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        String activityId = getIntent().getStringExtra(ACTIVITY_DETAIL_ID);
        // The request carries whatever coordinates App held before this screen, possibly stale or
        // unset on a first visit; the listener below only updates them for later requests.
        EasySupportApi.getInstance().getCustomerActivityDetail(activityId, App.getContext().customerLng, App.getContext().customerLat, standardCallback);
        LocationService.getInstance().startLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                App.getContext().customerLng = locationInfo.getLongitude();
                App.getContext().customerLat = locationInfo.getLatitude();
            }
        });
    }

    /**
     * Created as a field initializer so it exists before initData passes it to the request; when
     * parsing gives null, every view keeps its layout defaults.
     */
    private HttpCallback standardCallback = new HttpCallback(this, true, true) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            offLineActivityBean = JsonUtils.getInstance().fromJson(response.getResult(), OffLineActivityBean.class);
            if (null != offLineActivityBean) {
                StringUtils2.setText(titleTv, offLineActivityBean.getTitle());
                // Cancelled, ended and paused statuses get a stamp image; any other status hides
                // the stamp with INVISIBLE, which keeps its space in the layout.
                if (offLineActivityBean.getStatus() == OffLineActivityBean.STATUS_CANCEL) {
                    statusMarkIv.setImageResource(R.drawable.ic_offline_activity_cancel_mark);
                } else if (offLineActivityBean.getStatus() == OffLineActivityBean.STATUS_END) {
                    statusMarkIv.setImageResource(R.drawable.ic_offline_activity_end_mark);
                } else if (offLineActivityBean.getStatus() == OffLineActivityBean.STATUS_PAUSE) {
                    statusMarkIv.setImageResource(R.drawable.ic_offline_activity_pause_mark);
                }else {
                    statusMarkIv.setVisibility(View.INVISIBLE);
                }
                StringUtils2.setText(activityTitleTv, offLineActivityBean.getTitle());
                StringUtils2.applyTextStyle(activityTitleTv);
                ImageLoader.getInstance().loadImage(offLineActivityBean.getBarCodeUrl(), qrBarIv);
                ImageLoader.getInstance().loadImage(offLineActivityBean.getQrCodeUrl(), codeIv);
                codeTv.setText("我的入场券：" + StringUtils2.toDisplayText(offLineActivityBean.getCode()));
                if (offLineActivityBean.getPayment() > 0) {
                    String payment = getString(R.string.RMB) + offLineActivityBean.getPaymentText();
                    String paymentHint = "该活动需到场支付" + payment + "";
                    // The span starts at 8, the length of the fixed prefix 该活动需到场支付, and ends that
                    // many characters past the payment length, so only the amount is coloured;
                    // e.g. a 4-character payment string is coloured from index 8 to 12.
                    paymentTv.setText(SpanUtils.createColorSpan(paymentHint, getResources().getColor(R.color.main_color), 8, payment.length() + 8));
                } else {
                    paymentTv.setVisibility(View.INVISIBLE);
                }
                StringUtils2.setText(timeTv, offLineActivityBean.getActivityTime());
                String phoneStr;
                if (!StringUtils2.isEmpty(offLineActivityBean.getContacts())) {
                    phoneStr = offLineActivityBean.getTelephone() + "" + offLineActivityBean.getContacts() + "";
                } else {
                    phoneStr = offLineActivityBean.getTelephone();
                }
                // Both the colour span and the click span end at the telephone's length, so they
                // cover only the leading number and not the appended contact name; getTelephone
                // must be non-null here.
                int phoneNum = offLineActivityBean.getTelephone().length();
                SpannableStringBuilder ssb = SpanUtils.createColorSpanBuilder(phoneStr, "#ff5252", 0, phoneNum);
                SpanUtils.setSpan(ssb, new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#ff5252"));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Hyphens are removed and whitespace trimmed before the number goes to the
                        // dial action; FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("" + offLineActivityBean.getTelephone().replace("-", "").trim()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, 0, phoneNum);
                phoneTv.setText(ssb);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                phoneTv.setMovementMethod(LinkMovementMethod.getInstance());

                StringUtils2.setText(locationTv, offLineActivityBean.getAddress());
                // Registered only here, so the map case in onClick never runs before
                // offLineActivityBean is filled.
                locationTv.setOnClickListener(MyOfflineActivityDetailActivity.this);
            }
        }

        @Override
        public void onError(int errorCode) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_location_tv:
                // Copies address, contact name and coordinates into a SubbranchInfoBean, which
                // SubbranchMapActivity receives under the "detail_subbranch_info" extra key.
                SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                subbranchInfoBean.setAddress(offLineActivityBean.getAddress());
                subbranchInfoBean.setStoreName(offLineActivityBean.getContacts());
                subbranchInfoBean.setLng(offLineActivityBean.getLng());
                subbranchInfoBean.setLat(offLineActivityBean.getLat());
                Intent intent = new Intent();
                intent.setClass(MyOfflineActivityDetailActivity.this, SubbranchMapActivity.class);
                Bundle mapBundle = new Bundle();
                mapBundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                intent.putExtras(mapBundle);
                startActivity(intent);
                break;
            case R.id.activity_save_tv:
                // Width and height are read on the UI thread before the task starts; the view must
                // already be laid out, or both are zero.
                final View saveView = findViewById(R.id.view_to_bitmap_ll);
                final int width = saveView.getWidth();
                final int height = saveView.getHeight();
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        Bitmap saveBmp = BitmapUtils.createBitmapFromView(saveView, width, height);
                        FileParams param = new FileParams();
                        param.setFileType(8);
                        // The name is the intent's activity id plus ".jpg", so saving the same
                        // ticket again targets the same file name.
                        param.setFileName(getIntent().getStringExtra(ACTIVITY_DETAIL_ID) + ".jpg");// 保存的地址
                        BitmapUtils.saveBitmap(FileUtils.createFile(MyOfflineActivityDetailActivity.this, param), saveBmp);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        // Runs on the UI thread once doInBackground returns, and shows the tip
                        // whatever the save produced.
                        NoNetworkTip.showTip(MyOfflineActivityDetailActivity.this, "门票已保存至 Pictures/" + getPackageName() + " 文件夹");
                    }
                }.execute();
                break;
        }
    }

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
}
