/*
 * Shows one customer's coupons in a paged pull-to-refresh list, filtered by a coupon type taken
 * from the host activity's intent or from a sticky EventBus event. onDataPrepare asks the
 * CouponPresenter for a page. The presenter answers through showCouponList, which fills a header
 * holding coupons about to expire and the welfare-coupon banners, then hands the available coupons
 * to the base list. Rows in both the main list and the header list are drawn by setCouponData,
 * which picks one of four styled sub-layouts by coupon type. Tapping a coupon opens
 * VoucherDetailNewActivity, and tapping a welfare banner opens NewCouponActivity limited to type
 * 5.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15921.presenter.coupon.CouponContract;
import app.zalletix.a15921.presenter.coupon.CouponPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the presenter's view: initView creates the presenter with this fragment, and the
 * presenter reports back through toast, getAppContext and showCouponList.
 */
public class NewCurrentCouponFragment extends BaseAbsFragment<PullToRefreshListView> implements CouponContract.View
{

	private CouponContract.Presenter mPresenter;

	private Context mContext;

	/**
	 * Type filter sent with every page request; it is read from the "couponType" intent extra (0
	 * when absent) and replaced by onEvent.
	 */
	private int mCouponType;

	/**
	 * Banner shown in place of the list only for type 0 when both the available and the expiring
	 * lists come back empty.
	 */
	@Bind(R.id.fu_coupon_enter_rl)
	RelativeLayout mFuCouponEnterRl;
	@Bind(R.id.fu_coupon_enter_tips_tv)
	TextView mFuCouponEnterTipsRl;

	/**
	 * Inflated once in initHeadView; showCouponList looks up its count and divider views on every
	 * response.
	 */
	private View mHeadView;//列表头布局
	RelativeLayout mToFuCouponRl;
	TextView mToFuCouponTipsTv;
	private CommonAdapter<NewCouponBean.CouponItemBean> overdueCouponAdapter; //过期优惠券列表适配器
	/**
	 * Backing list of the header adapter, which keeps this same reference, so showCouponList
	 * clears and refills it in place rather than assigning a new list.
	 */
	private List<NewCouponBean.CouponItemBean> mOverdueCouponList = new ArrayList<>();

	/**
	 * Pull direction saved by onDataPrepare and passed on to executeOnLoadDataSuccess when the
	 * matching response arrives.
	 */
	private boolean isDrawDown;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
	}

	@Override
	public void initView()
	{
		mPresenter = new CouponPresenter(this);
		// Binding must happen before bindEvent subscribes to mFuCouponEnterRl, or RxView.clicks
		// would receive a null view.
		ButterKnife.bind(this, view);
		super.initView();

		mCouponType = getActivity().getIntent().getIntExtra("couponType", 0);
		setFooterViewBgColor(R.color.background_color);
		// initHeadView must run before bindEvent because it assigns mToFuCouponRl, which bindEvent
		// subscribes to.
		initHeadView();
		initAdapter();
		initEmptyView(mCouponType);
		bindEvent();
		// Registering last matters because the subscriber is sticky: a CouponOptions already
		// posted is delivered during registration on the main thread and calls getData(true),
		// which needs the header and adapter already in place.
		EventBus.getDefault().register(this);
	}

	public void initEmptyView(int couponType)
	{

		((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_vouchers);
		TextView emptyViewTv = (TextView) findViewById(R.id.empty_view_tv);
		// Type 2 and any other unlisted value have no case, so the empty text keeps whatever the
		// layout defines.
		switch (couponType)
		{
			case 0:
				emptyViewTv.setText("暂无相关券～");
				break;
			case 1:
				emptyViewTv.setText("暂无相关代金券～");
				break;
			case 3:
				emptyViewTv.setText("暂无相关优惠券～");
				break;
			case 4:
				emptyViewTv.setText("暂无相关礼品券～");
				break;
			case 5:
				emptyViewTv.setText("暂无相关福利券～");
				break;
		}
	}

	private void bindEvent()
	{
		getPullToRefreshAdapterViewBase().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (position - 1 <= getAdapter().getCount()) {
					// Maps the list position to the model index by subtracting two, the number of
					// rows this code treats as sitting above the first coupon.
					NewCouponBean.CouponItemBean coupon = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position - 2);
					Intent intent = new Intent();
					intent.putExtra("CouponType", NumberUtils.toInt(coupon.getCouponType()));
					intent.putExtra("recordId", coupon.getRecordId());
					intent.putExtra("couponCode", coupon.getCouponCode());
					intent.putExtra("useCouponTerminal", NumberUtils.toInt(coupon.getUseCouponTerminal()));
					intent.putExtra("isHistoryCoupon", false);
					intent.setClass(getActivity(), VoucherDetailNewActivity.class);
					startActivity(intent, false);
				}
			}
		});

		// throttleFirst passes the first tap and drops further taps for one second, so a double
		// tap starts NewCouponActivity only once.
		RxView.clicks(mFuCouponEnterRl)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Action1<Void>()
				{
					@Override
					public void call(Void aVoid)
					{
						// Opens the coupon screen with type 5 and the onlyFuCouponType flag set to
						// 1, the same request the header banner below sends.
						Intent intent = new Intent();
						intent.setClass(getActivity(), NewCouponActivity.class);
						//福利券
						intent.putExtra("couponType", 5);
						//只显示福利券
						intent.putExtra("onlyFuCouponType", 1);
						startActivity(intent, false);
					}
				});

		// Same launch as the empty-state banner, bound to the header's banner, which
		// showCouponList shows for type 0 when the welfare count is above zero.
		RxView.clicks(mToFuCouponRl)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Action1<Void>()
				{
					@Override
					public void call(Void aVoid)
					{
						Intent intent = new Intent();
						intent.setClass(getActivity(), NewCouponActivity.class);
						//福利券
						intent.putExtra("couponType", 5);
						//只显示福利券
						intent.putExtra("onlyFuCouponType", 1);
						startActivity(intent, false);
					}
				});
	}

	/**
	 * 初始化头部视图
	 */
	private void initHeadView()
	{
		// Inflated with a null parent and then added as a list header; the list inside it renders
		// expiring coupons with the same row layout and setCouponData as the main list.
		mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head, null);
		getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(mHeadView);
		mToFuCouponRl = (RelativeLayout) ButterKnife.findById(mHeadView, R.id.to_fu_coupon_rl);
		mToFuCouponTipsTv = (TextView) ButterKnife.findById(mHeadView, R.id.to_fu_coupon_tips_tv);
		ExactlyListView overdueCouponElv = (ExactlyListView) mHeadView.findViewById(R.id.overdue_coupon_elv);
		overdueCouponAdapter = new CommonAdapter<NewCouponBean.CouponItemBean>(getActivity(), R.layout.item_coupon_all, mOverdueCouponList)
		{
			@Override
			protected void convert(ViewHolder holder, final NewCouponBean.CouponItemBean item, int position)
			{
				setCouponData(holder.getConvertView(), item);
			}
		};
		overdueCouponElv.setAdapter(overdueCouponAdapter);
		overdueCouponElv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The header list has no header rows of its own, so the position indexes
				// mOverdueCouponList directly.
				NewCouponBean.CouponItemBean coupon = mOverdueCouponList.get(position);
				Intent intent = new Intent();
				intent.putExtra("CouponType", NumberUtils.toInt(coupon.getCouponType()));
				intent.putExtra("recordId", coupon.getRecordId());
				intent.putExtra("couponCode", coupon.getCouponCode());
				intent.putExtra("useCouponTerminal", NumberUtils.toInt(coupon.getUseCouponTerminal()));
				intent.putExtra("is_history_coupon", false);
				intent.setClass(getActivity(), VoucherDetailNewActivity.class);
				startActivity(intent, false);
			}
		});
	}

	@Override
	protected void onDataPrepare(boolean isDrawDown)
	{
		// Kept in a field because the response arrives later through showCouponList, which passes
		// it to executeOnLoadDataSuccess.
		this.isDrawDown = isDrawDown;

		// Every argument goes to the presenter as a string; the page index and size come from the
		// base list, so requests follow its paging counters.
		mPresenter.getCouponList("" + AppSession.CustomerSession.getCustomerId(), "0", "" + getIndexPage(), "" + getPageSize(), "" + mCouponType);
	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public View onGetView(int position, View view, ViewGroup parent)
	{
		mContext = parent.getContext();
		// Reuses the recycled row when one is given; setCouponData must then reset every view it
		// touches, since a recycled row still holds the previous coupon's state.
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_all, null);
		}

		// No offset is needed here, since the adapter is asked for its own item at this position.
		NewCouponBean.CouponItemBean coupon = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position);
		setCouponData(view, coupon);

		return view;
	}

	/**
	 * 设置券数据
	 *
	 * @param view   父布局
	 * @param coupon 券
	 */
	private void setCouponData(View view, final NewCouponBean.CouponItemBean coupon)
	{
		LinearLayout daiLayout = (LinearLayout) ButterKnife.findById(view, R.id.dai_coupon_ll);
		LinearLayout youLayout = (LinearLayout) ButterKnife.findById(view, R.id.you_coupon_ll);
		LinearLayout liLayout = (LinearLayout) ButterKnife.findById(view, R.id.li_coupon_ll);
		//福券
		LinearLayout fuLayout = (LinearLayout) ButterKnife.findById(view, R.id.fu_coupon_ll);

		// NumberUtils turns the string type into an int. Types other than 1, 3, 4 and 5 match no
		// case in either switch, so the row keeps the sub-layout visibility it had before.
		int couponType = NumberUtils.toInt(coupon.getCouponType());
		showCouponView(couponType, daiLayout, youLayout, liLayout, fuLayout);
		switch (couponType) {
			case 1: {

				TextView couponValueTv = (TextView) ButterKnife.findById(daiLayout, R.id.coupon_value_tv);
				TextView titleTv = (TextView) ButterKnife.findById(daiLayout, R.id.title_tv);

				TextView limitDateTv = (TextView) ButterKnife.findById(daiLayout, R.id.limit_date_tv);
				TextView limitRangeTv = (TextView) ButterKnife.findById(daiLayout, R.id.limit_range_tv);
				ImageView couponFromIv = (ImageView) ButterKnife.findById(daiLayout, R.id.coupon_from_iv);

				StringUtils2.setText(couponValueTv, coupon.getCouponValue());

				StringUtils2.setText(titleTv, coupon.getTitle());

				String dateStr = "";
				// Both times must be non-empty to show a range; otherwise the coupon is shown as
				// permanent. Each hyphen inside a time becomes a dot, which leaves the joining
				// hyphen as the only one between start and end.
				if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime())) {
					dateStr = coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", ".");
					dateStr = "有效期：" + dateStr;
				} else {
					dateStr = "使用期限：永久";
				}
				limitDateTv.setText(dateStr);

				StringUtils2.setText(limitRangeTv, coupon.getUseCouponTerminalTips());

				// Appending "" turns a null source into the text "null", which passes the blank
				// check, so the equals calls decide. Source "4" shows the birthday badge, and "6"
				// or "7" shows the shopping-guide badge.
				if (!StringUtils2.isBlank(coupon.getCouponFrom() + "") && "4".equals(coupon.getCouponFrom())) {//生日券
					couponFromIv.setImageResource(R.drawable.ic_shengri);
					couponFromIv.setVisibility(View.VISIBLE);
				} else if (!StringUtils2.isBlank(coupon.getCouponFrom() + "") && ("6".equals(coupon.getCouponFrom()) || "7".equals(coupon.getCouponFrom()))) {//导购券
					couponFromIv.setImageResource(R.drawable.ic_daogou);
					couponFromIv.setVisibility(View.VISIBLE);
				} else {//常规券
					// INVISIBLE rather than GONE keeps the badge's space in the row.
					couponFromIv.setVisibility(View.INVISIBLE);
				}
			}
			break;
			case 3: {

				TextView couponValueTv = (TextView) ButterKnife.findById(youLayout, R.id.coupon_value_tv);
				TextView titleTv = (TextView) ButterKnife.findById(youLayout, R.id.title_tv);

				TextView limitDateTv = (TextView) ButterKnife.findById(youLayout, R.id.limit_date_tv);
				TextView limitRangeTv = (TextView) ButterKnife.findById(youLayout, R.id.limit_range_tv);
				ImageView couponFromIv = (ImageView) ButterKnife.findById(youLayout, R.id.coupon_from_iv);
				// Unlike type 1, this style also shows the subtitle as the use condition.
				TextView limitConditionTv = (TextView) ButterKnife.findById(youLayout, R.id.limit_condition_tv);
				StringUtils2.setText(couponValueTv, coupon.getCouponValue());

				StringUtils2.setText(titleTv, coupon.getTitle());

				String dateStr = "";
				if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime())) {
					dateStr = coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", ".");
					dateStr = "有效期：" + dateStr;
				} else {
					dateStr = "使用期限：永久";
				}
				limitDateTv.setText(dateStr);

				StringUtils2.setText(limitRangeTv, coupon.getUseCouponTerminalTips());

				if (!StringUtils2.isBlank(coupon.getCouponFrom() + "") && "4".equals(coupon.getCouponFrom())) {//生日券
					couponFromIv.setImageResource(R.drawable.ic_shengri);
					couponFromIv.setVisibility(View.VISIBLE);
				} else if (!StringUtils2.isBlank(coupon.getCouponFrom() + "") && ("6".equals(coupon.getCouponFrom()) || "7".equals(coupon.getCouponFrom()))) {//导购券
					couponFromIv.setImageResource(R.drawable.ic_daogou);
					couponFromIv.setVisibility(View.VISIBLE);
				} else {//常规券
					couponFromIv.setVisibility(View.INVISIBLE);
				}
				StringUtils2.setText(limitConditionTv, coupon.getSubTitle());
			}
			break;
			// Gift coupons show no value, only a title, the dates, the terminal tips and an
			// optional goods picture.
			case 4: {
				TextView titleTv = (TextView) ButterKnife.findById(liLayout, R.id.title_tv);
				TextView limitDateTv = (TextView) ButterKnife.findById(liLayout, R.id.limit_date_tv);
				TextView limitRangeTv = (TextView) ButterKnife.findById(liLayout, R.id.limit_range_tv);

				ImageView couponFromIv = (ImageView) ButterKnife.findById(liLayout, R.id.coupon_from_iv);
				ImageView couponGoodsImgView = (ImageView) ButterKnife.findById(liLayout, R.id.coupon_goods_riv);

				StringUtils2.setText(titleTv, coupon.getTitle());

				if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime())) {
					limitDateTv.setText("有效期：" + coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", "."));
				} else {
					limitDateTv.setText("使用期限：永久");
				}

				StringUtils2.setText(limitRangeTv, coupon.getUseCouponTerminalTips());

				if (!StringUtils2.isBlank(coupon.getCouponFrom() + "") && "4".equals(coupon.getCouponFrom())) {//生日券
					couponFromIv.setImageResource(R.drawable.ic_shengri);
					couponFromIv.setVisibility(View.VISIBLE);
				} else if (!StringUtils2.isBlank(coupon.getCouponFrom() + "") && ("6".equals(coupon.getCouponFrom()) || "7".equals(coupon.getCouponFrom()))) {//导购券
					couponFromIv.setImageResource(R.drawable.ic_daogou);
					couponFromIv.setVisibility(View.VISIBLE);
				} else {//常规券
					couponFromIv.setVisibility(View.INVISIBLE);
				}
				// Clearing the drawable when there is no picture stops a recycled row from showing
				// the previous coupon's image.
				if (!StringUtils2.isEmpty(coupon.getBackPic()))
					ImageLoader.getInstance().loadBorderRoundImage(coupon.getBackPic(), couponGoodsImgView, 2.0F, R.color.white);
				else
					couponGoodsImgView.setImageDrawable(null);
			}
			break;
			case 5: {
				TextView shareInfoTv = (TextView) ButterKnife.findById(fuLayout, R.id.share_info_tv);

				TextView valueInfoTv = (TextView) ButterKnife.findById(fuLayout, R.id.value_info_tv);

				TextView limitDateTv = (TextView) ButterKnife.findById(fuLayout, R.id.limit_date_tv);
				TextView limitRangeTv = (TextView) ButterKnife.findById(fuLayout, R.id.limit_range_tv);
				TextView limitConditionTv = (TextView) ButterKnife.findById(fuLayout, R.id.limit_condition_tv);

				RelativeLayout shareCouponRl = (RelativeLayout) ButterKnife.findById(fuLayout, R.id.share_coupon_rl);

				// Builds the share line from the claimed and total increment counts and the amount
				// added per share, with the colors set by font tags that Html.fromHtml renders.
				shareInfoTv.setText(Html.fromHtml("<font color='#FFFFFF'>已有 " + coupon.getAlreadyIncrementCoupon() + "/" + coupon.getTotalIncrementCoupon() + "人领取福利，每次增值</font>" + "<font color='#FCC46B'>" + coupon.getShareAddValue() + "</font>元"));

				// Shows the base value plus the accumulated increment, and an increment of exactly
				// "0" is shown as "?". For value "10" and increment "0" the text reads 10 + ? 元.
				valueInfoTv.setText(Html.fromHtml("<font color='#FFFFFF' style='font-size:75px;'>" + coupon.getCouponValue() + "</font>" + "<font color='#ffffff' style='font-size:24px;'> + </font>" + "<font color='#FAE96F' style='font-size:75px;'>" + ("0".equals(coupon.getTotalIncrementValue()) ? "?" : coupon.getTotalIncrementValue()) + "</font>" + "<font color='#ffffff' style='font-size:30px'>元</font>"));

				// Unlike the other styles, the range here carries no validity prefix, while the
				// permanent case keeps its label.
				if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime())) {
					String dateRangStr = coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", ".");
					limitDateTv.setText(dateRangStr);
				} else {
					limitDateTv.setText("使用期限：永久");
				}

				StringUtils2.setText(limitRangeTv, coupon.getUseCouponTerminalTips());

				StringUtils2.setText(limitConditionTv, coupon.getSubTitle());

				// Subscribed again on every bind, with a half-second throttle so a quick double
				// tap shares only once.
				RxView.clicks(shareCouponRl)
						.throttleFirst(500, TimeUnit.MILLISECONDS)
						.subscribe(new Action1<Void>()
						{
							@Override
							public void call(Void aVoid)
							{
								shareFuCoupon(coupon);
							}
						});
			}
			break;
		}
	}

	/**
	 * 显示对应券的视图样式
	 *
	 * @param couponType 券类型
	 * @param daiLayout  代金券样式布局
	 * @param youLayout  优惠券样式布局
	 * @param liLayout   礼品券样式布局
	 * @param fuLayout   福利券样式布局
	 */
	private void showCouponView(int couponType, LinearLayout daiLayout, LinearLayout youLayout, LinearLayout liLayout, LinearLayout fuLayout)
	{
		// Exactly one of the four sub-layouts stays visible for types 1, 3, 4 and 5; for any other
		// value no visibility changes.
		switch (couponType) {
			case 1://代金券
				daiLayout.setVisibility(View.VISIBLE);
				youLayout.setVisibility(View.GONE);
				liLayout.setVisibility(View.GONE);
				fuLayout.setVisibility(View.GONE);
				break;
			case 3://优惠券
				daiLayout.setVisibility(View.GONE);
				youLayout.setVisibility(View.VISIBLE);
				liLayout.setVisibility(View.GONE);
				fuLayout.setVisibility(View.GONE);
				break;
			case 4://礼品券
				daiLayout.setVisibility(View.GONE);
				youLayout.setVisibility(View.GONE);
				liLayout.setVisibility(View.VISIBLE);
				fuLayout.setVisibility(View.GONE);
				break;
			case 5://福利券
				daiLayout.setVisibility(View.GONE);
				youLayout.setVisibility(View.GONE);
				liLayout.setVisibility(View.GONE);
				fuLayout.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * 分享福券
	 *
	 * @param coupon 福利券
	 */
	private void shareFuCoupon(NewCouponBean.CouponItemBean coupon)
	{
		// Sharing is left to CouponShareHelper, which is built with the host activity and the
		// tapped coupon.
		CouponShareHelper helper = new CouponShareHelper(getActivity(), coupon);
		helper.share();
	}

	@Override
	public BaseActivity getAppContext()
	{
		// The cast fails unless the host activity is a BaseActivity.
		return (BaseActivity) getActivity();
	}

	@Override
	public void toast(String message)
	{
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showCouponList(NewCouponBean couponBean)
	{
		TextView overdueVouchersNumTv = (TextView) mHeadView.findViewById(R.id.overdue_vouchers_num_tv);
		// The expiring total is written on every response, even when this text is hidden below
		// because the expiring list is empty.
		overdueVouchersNumTv.setText("您有" + couponBean.getExpireTotal() + "张即将过期的券！");
		// The welfare count arrives as a string; with type 0 and a count above zero the header
		// banner appears.
		if (mCouponType == 0 && NumberUtils.toInt(couponBean.getIncrementCouponTotal()) > 0) {
			mToFuCouponRl.setVisibility(View.VISIBLE);
			// Coloring runs from index 2, just after the two-character prefix, to the count's
			// length plus 3; for a count of "12" that is 2 to 5.
			mToFuCouponTipsTv.setText(
					SpanUtils.colorText("现有" + couponBean.getIncrementCouponTotal() + "张福利券哦！",
							getResources().getColor(R.color.shape_rectangle_org), 2,
							couponBean.getIncrementCouponTotal().length() + 3));
		} else {
			mToFuCouponRl.setVisibility(View.GONE);
		}
		//即将过期优惠券
		mOverdueCouponList.clear();
		// When the expiring list has items, they are copied into the header's list and the count
		// line is shown; otherwise the list stays cleared and the line is hidden.
		if (!CollectionUtils.isEmpty(couponBean.getExpireCouponList())) {
			mOverdueCouponList.addAll(couponBean.getExpireCouponList());
			overdueVouchersNumTv.setVisibility(View.VISIBLE);
		} else {
			overdueVouchersNumTv.setVisibility(View.GONE);
		}
		// Must follow the refill so that the header list redraws with the new items.
		overdueCouponAdapter.notifyDataSetChanged();

		// The divider text above the other coupons shows only when both lists have items.
		if (CollectionUtils.isEmpty(couponBean.getAvailableCouponList()) || CollectionUtils.isEmpty(couponBean.getExpireCouponList())) {
			mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.GONE);
		} else {
			mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.VISIBLE);
		}
		// Whether the header and footer show depends on the expiring list alone.
		if (!CollectionUtils.isEmpty(couponBean.getExpireCouponList())) {
			setShowHeadViewOrFootView(true);
		} else {
			setShowHeadViewOrFootView(false);
		}
		// The full-page banner reuses the header banner's text, but unlike it does not check that
		// the welfare count is above zero.
		if (mCouponType == 0 && CollectionUtils.isEmpty(couponBean.getAvailableCouponList()) && CollectionUtils.isEmpty(couponBean.getExpireCouponList())) {
			mFuCouponEnterRl.setVisibility(View.VISIBLE);
			mFuCouponEnterTipsRl.setText(
					SpanUtils.colorText("现有" + couponBean.getIncrementCouponTotal() + "张福利券哦！",
							getResources().getColor(R.color.shape_rectangle_org), 2,
							couponBean.getIncrementCouponTotal().length() + 3));
		} else {
			mFuCouponEnterRl.setVisibility(View.GONE);
		}
		// Last, the available coupons and the parsed total go to the base list together with the
		// saved pull direction.
		executeOnLoadDataSuccess(couponBean.getAvailableCouponList(),  NumberUtils.toInt(couponBean.getTotal()), isDrawDown);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Balances the register call in initView, so a destroyed fragment no longer receives
		// CouponOptions.
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(CouponOptions couponOptions)
	{
		// The new type comes from the event's count value, and getData(true) then requests data
		// again with that type.
		mCouponType = couponOptions.getCount();
		getData(true);
	}

}
