/*
 * Lets the user enter an invite code on a custom on-screen keyboard, or scan one, and looks up the
 * matching guider over the network. Finished input calls getGuiderInfoByGuiderCode, which sends
 * the trimmed keyboard text with the shared callback. The callback routes the result by the from
 * extra: in the registration flow (100) it forwards the code to RegisterActivity; otherwise
 * positive business and guider ids open BrandJoinActivity, and anything else shows the error
 * message and clears the input. A scan result is parsed by GuiderCodeAnalyis and ends in the same
 * callback, and an ACTION_CLOSE_GUIDER_CODE broadcast closes the screen.
 */
package app.zalletix.a15921.view.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.login.GuideBean;
import app.zalletix.a15921.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.KeyboardUtil;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.umeng.analytics.MobclickAgent;

public class GuiderCodeActivity extends RealBaseActivity implements View.OnClickListener {
	/** 来源标识:{@value} */
	public static final String FROM = "flag";
	/** 自定义软键盘 */
	private KeyboardUtil keyBoard;

	private ImageButton backIbt;
	private TextView msgTv;

	/**
	 * Read from the "Type" extra and only passed on to BrandJoinActivity.
	 */
	private int type = 0;

	/**
	 * Read from the FROM extra, -1 when absent; 100 marks the registration flow, which hides the
	 * scan button and skips the login check.
	 */
	private int from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_guider_code, R.layout.title_default);
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		from = intent.getIntExtra(FROM, -1);
		type = intent.getIntExtra("Type", 0);

		msgTv = (TextView) findViewById(R.id.tv_msg);

		initTitle();


		final LinearLayout llytScroll = (LinearLayout) findViewById(R.id.llyt_input);

		/** 自定义键盘响应 */
		keyBoard = new KeyboardUtil(this, llytScroll, new KeyboardUtil.InputListener() {

			@SuppressLint("NewApi")
            @Override
			public void inputIng(String str) {
			}

			@SuppressLint("NewApi")
            @Override
			public void inputHasOver(String str) {

				// Outside registration, completed input does nothing unless a customer session
				// exists.
				if (GuiderCodeActivity.this.from == 100) {
					// 注册过来的直接请求网络匹配正确性，并且重新进入注册界面
					getGuiderInfoByGuiderCode();
				} else {
					// 是否登录过了
					if (AppSession.customerSession != null) {
						getGuiderInfoByGuiderCode();
					}
				}
			}
		});
		keyBoard.showKeyboard();

		llytScroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyBoard.showKeyboard();
				// Returning false leaves the touch unconsumed, so the layout still handles it
				// normally.
				return false;
			}
		});

		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_CLOSE_GUIDER_CODE");
		// Registered here and unregistered in onDestroy; the receiver field is initialised before
		// initView runs, so it is not null here.
		registerReceiver(broadcastReceiver, filter);

	}

	private void initTitle() {
		backIbt = (ImageButton) findViewById(R.id.ibt_back);
		backIbt.setVisibility(View.GONE);

		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setTextSize(20f);
		title.setText("邀请码");

		TextView info = (TextView) findViewById(R.id.tv_info);
		TextView msg = (TextView) findViewById(R.id.tv_msg);
		StringUtils2.setText(info, "请输入邀请码");
		StringUtils2.setText(msg, "输入的邀请码无效");

		final ImageView shareIv = (ImageView) findViewById(R.id.iv_share);
		// The scan button exists only outside the registration flow, which is why only this branch
		// sets it as a click target.
		if (from != 100) {
			shareIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_title_scan));
			shareIv.setContentDescription("扫码");
			shareIv.setVisibility(View.VISIBLE);
			shareIv.setOnClickListener(this);
			setFirstLoading(false);
		} else {
			shareIv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(GuiderCodeActivity.this, "邀请码");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(GuiderCodeActivity.this, "邀请码");
	}

	/**
	 * Shared by both lookup paths, by code and by scanned id; it uses keyBoard and msgTv, which
	 * initView sets before any request is sent.
	 */
	private HttpCallback callback = new HttpCallback(this,false) {

		@Override
		public void onProgress(int progress) {
		}
		
		@Override
		public void onSuccess(HttpResponse response) throws Exception {
            // The alias is stored before the data is checked, so it is saved even when the code
            // later proves invalid.
            AppUtils.setGuiderAlias(GuiderCodeActivity.this, response.getString("guiderAlias"));

			GuideBean guideBean = JsonUtils.getInstance().fromJson(response.getData(),GuideBean.class);
			int guiderId=0;
			String  businessId ="";
			String code="";

			if (guideBean != null) {
				guiderId = guideBean.getGuiderId();
				businessId = guideBean.getBusinessId();
				code=guideBean.getGuiderCode();

				// Replacing the keyboard text shows the server's code, including after a lookup by
				// scanned id.
				keyBoard.setInputText(code.trim());
			}

			// Outside registration, businessId "12" with guiderId 5 opens brand join, while
			// guiderId 0 or businessId "0" falls to the error branch.
			if (from == 100) {
				Intent intent = new Intent(GuiderCodeActivity.this, RegisterActivity.class);
				intent.putExtra(FROM, 100);
				// The "guiderId" extra carries the code string; if the bean was null it is the
				// empty string.
				intent.putExtra("guiderId", code);
				startActivity(intent);
				finishAnimation();
			}else if (NumberUtils.toInt(businessId) > 0 && guiderId > 0) {
				//跳转品牌加入店员
				startBrandJoinActivity(guideBean);

			} else {
				msgTv.setVisibility(View.VISIBLE);
			 	keyBoard.resetInput();
			}
		}

		@Override
		public void onFailure(HttpResponse response) {
			super.onFailure(response);

			// A failure with code "000" leaves the message hidden and the input intact; any other
			// code shows the error and clears the input.
			if (!"000".equals(response.getCode())) {
			    msgTv.setVisibility(View.VISIBLE);
                keyBoard.resetInput();
			}
		}
	};

	/**
	 * 从网络请求邀请码来获取信息
	 */
	public void getGuiderInfoByGuiderCode() {
		String inputCode = keyBoard.getInputText().trim().toString();
		// Clears the error left by a previous attempt before the new request.
		msgTv.setVisibility(View.GONE);

		callback.setShowProgress(false);
		EasySupportApi.getInstance().getGuiderInfoByGuiderCode(inputCode,callback);
	}
	
	/**
	 * 跳转品牌绑定
	 */
	private void startBrandJoinActivity(GuideBean guideBean) {
		Intent intent = new Intent(GuiderCodeActivity.this, BrandJoinActivity.class);
		intent.putExtra("Type", type);
		intent.putExtra("EXTRA_GUIDE_MESSAGE", guideBean);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_share:
			if (msgTv.getVisibility() == View.VISIBLE) {
				msgTv.setVisibility(View.GONE);
			}

			Intent intent = new Intent(this, ScannerCameraActivity.class);
			intent.putExtra("activityTag", "activityTag");
			// onActivityResult checks only the result code, not this request code.
			startActivityForResult(intent, 0);
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after unregistering stops a second unregisterReceiver call, which
		// would throw IllegalArgumentException.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
		}
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase("ACTION_CLOSE_GUIDER_CODE")) {
				finishAnimation();

			}
		}

	};

	@SuppressLint("NewApi")
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			GuiderCodeAnalyis tempGuiderCodeAnalyis = new GuiderCodeAnalyis();
			tempGuiderCodeAnalyis.analyzeCode(data.getStringExtra("code"), new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {

				@Override
				public void onGetCode(int codeType, String code) {
					// Empty scan results are ignored and are not logged as an analytics event.
					if (!StringUtils2.isEmpty(code)) {
						MobclickAgent.onEvent(GuiderCodeActivity.this, "codeLoginByCode");
						if (codeType == 1) {

							keyBoard.setInputText(code.trim());
							if (AppSession.customerSession != null) {
								getGuiderInfoByGuiderCode();
							}

						} else if (codeType == 2) {
							// Type 2 is looked up by guider id with no session check, passing the
							// code as the second argument.
							EasySupportApi.getInstance().getGuiderInfoByGuiderId("", code, "", "", callback);
						}
					}
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
        // Going back reports RESULT_CANCELED with an empty intent to the caller.
        setResult(RESULT_CANCELED, new Intent());
		super.onBackPressed();
	}
}
