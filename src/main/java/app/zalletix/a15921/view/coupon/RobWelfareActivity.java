/*
 * Shows a paged, pull-to-refresh list of claimable coupons for the session customer and lets the
 * user claim one from each row. onDataPrepare asks the API for 20 coupons per page, using the base
 * class's indexPage, and hands them to executeOnLoadDataSuccess. onGetView binds each
 * CashCouponBean to a row, styled by coupon type and receive state. A claim goes through
 * robCoupon: it submits only the record id and maps the reply code to a new receive state.
 * notifyRobItem then copies that state onto every matching row, the list is redrawn, and
 * ACTION_REFRESH_FOR_ROB_WELFARE is broadcast whether or not the request succeeded.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.JsonCallback;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class RobWelfareActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener{
	private static final String TAG = "RobWelfareActivity";
	/**
	 * Hidden when the view is set up; onDataPrepare shows it only when the server reports a
	 * nonzero total.
	 */
	private TextView mTag;
	/**
	 * Created once in initView and reused to inflate every row that has no recycled view.
	 */
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("导购福利");
		tvTitle.setTextSize(20);

		findViewById(R.id.ibt_back).setOnClickListener(this);
		mTag = (TextView) findViewById(R.id.tag);
		mTag.setVisibility(View.GONE);

		inflater = LayoutInflater.from(this);
		
		setFooterViewBgColor(R.color.white);
		initAdapter();
	}

	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		CashCouponBean coupon = (CashCouponBean) adapter.getItem(position);

		// A recycled row keeps the text, colors, listener and tag of the coupon it showed before,
		// so every field below is set again for this coupon.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.item_rob_welfare, null);
		}
		
		TextView tv_value = ViewHolder.get(convertView, R.id.coupon_value_tv);
		// 价值
		if (StringUtils2.isNotEmpty("" + coupon.getCouponValue())) {
			tv_value.setText("" + coupon.getCouponValue());
		}
		// 使用规则
		TextView tv_condition = ViewHolder.get(convertView, R.id.use_condition_tv);
		StringUtils2.setText(tv_condition, coupon.getUseCouponTerminalTips());
		// 优惠券名字
		TextView tv_title = ViewHolder.get(convertView, R.id.title_tv);
		StringUtils2.setText(tv_title, coupon.getTitle());
		// 副标题
		TextView tv_subtitle = ViewHolder.get(convertView, R.id.subtitle_tv);
		StringUtils2.setText(tv_subtitle, coupon.getSubTitle());

		// 领取按钮
		TextView tv_getCoupon = ViewHolder.get(convertView, R.id.get_coupon_tv);
		// The position is stored as an Integer tag, and robCoupon casts it back to find the
		// coupon, so the tag must stay an int.
		tv_getCoupon.setTag(position);
		tv_getCoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				robCoupon(v);

			}
		});
		
		if (StringUtils2.isNotEmpty("" + coupon.getCouponType())) {
			 
			// Type 1 hides the subtitle and uses the red tint and its background, while type 3
			// shows the subtitle with the orange tint. Any other type leaves the subtitle, colors
			// and background as the recycled row last had them.
			if (coupon.getCouponType() == 1) {
				tv_subtitle.setVisibility(View.GONE);
				tv_value.setTextColor(Color.parseColor("#ff6161"));
				tv_getCoupon.setTextColor(Color.parseColor("#ff6161"));
				ViewHolder.get(convertView, R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_dai);
			
			} else if (coupon.getCouponType() == 3) {

				tv_subtitle.setVisibility(View.VISIBLE);
				tv_value.setTextColor(Color.parseColor("#ffa72d"));
				tv_getCoupon.setTextColor(Color.parseColor("#ffa72d"));
				ViewHolder.get(convertView,R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_fu);
			}
		}
		
		// Only "1" shows the claimed label, and only "0" leaves the button enabled. For example,
		// state "2" from robCoupon shows the unclaimed label but cannot be tapped.
		if (StringUtils2.isNotEmpty(coupon.getIsRecive())) {
			tv_getCoupon.setText(coupon.getIsRecive().equals("1") ? "已领取" : "领取");
			tv_getCoupon.setEnabled(coupon.getIsRecive().equals("0"));

		}
		return convertView;
	}

	@Override
	protected void onDataPrepare(final boolean isRefresh) {
		
		// The customer id is sent as a string, and the page size is fixed at 20.
		EasySupportApi.getInstance().getCouponWelfareList("" + AppSession.customer.getCustomerId(), indexPage, 20,
				new HttpCallback(this) {
					@Override
					public void onSuccess(HttpResponse response) throws Exception {
						String couponListJson = response.getString("couponList");
						List<CashCouponBean> data = JsonUtils.getInstance().listFromJson(couponListJson, CashCouponBean.class);

						if (response.getTotal() == 0) {
							mTag.setVisibility(View.GONE);
						} else {
							mTag.setVisibility(View.VISIBLE);
						}
						// The parsed list, the server total and the refresh flag go to the base
						// class, which updates the adapter.
						executeOnLoadDataSuccess(data, response.getTotal(), isRefresh);
					}

					@Override
					public void onFailure(int error) {
						// On failure only the loading state ends, and the current rows stay as
						// they are.
						executeOnLoadFinish();
					}
				});
	}


	public void robCoupon(View v) {
		int position = (int) v.getTag();
		// The copy carries only the record id. The outcome is written onto it, and notifyRobItem
		// spreads it to the real rows.
		final CashCouponBean cashCoupon = this.cloneCashCoupon((CashCouponBean) adapter.getItem(position));
	    setFirstLoading(true);
		startLoading();
		
		EasySupportApi.getInstance().submitCoupon( AppSession.customer.getCustomerId(), cashCoupon.getRecordId(), new JsonCallback(this) {
			@Override
			public void onSuccess(JSONObject json) {
			
				LogUtils.e(TAG, "submitCoupon:" + json.toString());
				HttpResponse response = new HttpResponse(json);
				// Success and isReceived both mark the coupon "1", code "002" gives "2", and "003"
				// gives "3". Any other code leaves the copy's receive state at the new bean's
				// default, which is still written onto the matching rows.
				if (response.isSuccess()) {
					cashCoupon.setIsRecive("1");
					NoNetworkTip.showTip(RobWelfareActivity.this, "领取成功");
					
				} else if (response.isReceived()) {
					cashCoupon.setIsRecive("1");
					NoNetworkTip.showTip(RobWelfareActivity.this, response.getMessage());

				} else if (response.getCode().equals("002")) {
					cashCoupon.setIsRecive("2");
					NoNetworkTip.showTip(RobWelfareActivity.this, "" + "" + "福利已被抢完了");
				} else if (response.getCode().equals("003")) {
					cashCoupon.setIsRecive("3");
					NoNetworkTip.showTip(RobWelfareActivity.this, "" + "" + "优惠礼券信息已失效了~");
				}else{
					
					NoNetworkTip.showTip(RobWelfareActivity.this, "您未抢到券哦!");
				}
				// The rows are updated first, so the redraw on the next line already shows the new
				// state.
				notifyRobItem(cashCoupon);
				adapter.notifyDataSetChanged();
				
				Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE"); 
				sendBroadcast(intent); 
			}

			@Override
			public void onError(VolleyError error) {
				// A network error leaves every row unchanged but still sends the same refresh
				// broadcast.
				Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE"); 
				sendBroadcast(intent); 
				NoNetworkTip.showNoNetworkTip(RobWelfareActivity.this, "");
			 
			}

		});
	}

	/**
	 * Scans every adapter item and updates each one whose record id matches, not just the tapped
	 * position. Rows that share a record id therefore show the same state.
	 */
	private void notifyRobItem(CashCouponBean cashCoupon) {

		for (int i = 0; i < adapter.getCount(); i++) {
			CashCouponBean cc = (CashCouponBean) adapter.getModels().get(i);
			if (cc.getRecordId() == cashCoupon.getRecordId()) {
				cc.setIsRecive("" + cashCoupon.getIsRecive());
			}
		}
	}

	/**
	 * Copies only the record id, so the returned bean holds no other data from the row.
	 */
	private CashCouponBean cloneCashCoupon(CashCouponBean cashCoupon) {

		CashCouponBean mCashCoupon = new CashCouponBean();
		mCashCoupon.setRecordId(cashCoupon.getRecordId());
		return mCashCoupon;
	}

	@Override
	protected void onPause() {
		super.onPause();
		 
		// Pairs with the analytics calls in onResume.
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the base teardown and asks the API singleton to cancel requests made with
		// this activity.
		EasySupportApi.getInstance().cancelRequest(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onDataPrepare and robCoupon read AppSession.customer, so it is rebuilt here when it is
		// null.
		if (AppSession.customer == null) {
			AppSession.initCustomerSession();
		}
		StatService.onPageStart(this, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the list from the first page only when the result code is 11; the request code
		// is not checked.
		if (resultCode == 11) {
			getData(true);
		}
	}

	/**
	 * Both strings parse to midnight in the default time zone, so dividing by 86,400,000 ms gives
	 * whole days, truncated toward zero. Dates three days apart in either order give an absolute
	 * value of 3 and take the first branch. A string that does not match yyyy-MM-dd throws
	 * ParseException.
	 */
	public static void DateCompare(String endTime, String sourceTime) throws Exception {
		
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = myFmt.parse(endTime);
		Date date2 = myFmt.parse(sourceTime);

		long diff = date1.getTime() - date2.getTime();

		long days = diff / (1000 * 60 * 60 * 24);
		if (Math.abs(days) >= 3) {
			System.out.println("");
		} else {
			System.out.println("");

		}
	 
	}
	
	@Override
	public void onClick(View v) {
		// The claim button already gets its own listener in onGetView, and that listener also
		// calls robCoupon.
		switch (v.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		case R.id.get_coupon_tv:
			robCoupon(v);
			break;
		default:
			break;
		}
	}

}
