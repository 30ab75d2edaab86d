/*
 * Shows the current coupons of one coupon type in a pull-to-refresh list, with a header that holds
 * a nested list of coupons about to expire and entry banners for welfare coupons. The base
 * fragment calls onDataPrepare, which asks the presenter for a page of coupons. The presenter
 * answers through showCouponList, which fills the header and hands the available coupons to the
 * base class for paging. The base class then draws each row through onGetView. Both lists render
 * items with setCouponData, and taps on rows, banners or share buttons open other screens. A
 * sticky EventBus event can switch the coupon type and reload the list.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtils;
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

public class CurrentCouponFragment_v127 extends BaseAbsFragment<PullToRefreshListView> implements CouponContract.View {


    /**
     * Looked up by hand from the header inside initHeadView rather than bound, because the header
     * is inflated separately from the fragment's own view.
     */
    RelativeLayout mToFuCouponRl;
    TextView mToFuCouponTipsTv;

    /**
     * Holds the flag from the latest onDataPrepare call, so showCouponList can pass it on to
     * executeOnLoadDataSuccess when the presenter answers.
     */
    private boolean isDrawDown;
    /**
     * Comes from the host activity's "CouponType" extra, defaulting to 0, and is replaced by
     * onEvent. It selects the empty text, the request filter and whether the welfare banners may
     * appear, which happens only for 0.
     */
    private int mCouponType;

    /**
     * Bound by ButterKnife in initView; shown by showCouponList only for type 0 when both the
     * available and the expiring lists are empty.
     */
    @Bind(R.id.fu_coupon_enter_rl)
    RelativeLayout mFuCouponEnterRl;
    @Bind(R.id.fu_coupon_enter_tips_tv)
    TextView mFuCouponEnterTipsRl;

    private CouponContract.Presenter mPresenter;

    private View mHeadView;

    /**
     * Backs the header's expiring-coupon adapter and its click handler; showCouponList clears and
     * refills it on each response.
     */
    private List<NewCouponBean.CouponItemBean> mOverdueCouponList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
    }

    @Override
    public void initView() {
        // The presenter is created before super.initView and before anything can trigger a load,
        // since onDataPrepare uses it directly.
        mPresenter = new CouponPresenter(this);
        ButterKnife.bind(this,view);
        super.initView();
        // The host activity must supply the type as an int extra; any other value falls back to 0,
        // the unfiltered list.
        mCouponType = getActivity().getIntent().getIntExtra("CouponType", 0);
        LogUtils.e("~~~~~~~~~~"+mCouponType);
        setFooterViewBgColor(R.color.background_color);
        initHeadView();
        initAdapter();
        initEmptyView(mCouponType);
        bindEvent();
        // Registration comes last, so a sticky event delivered on register finds the header,
        // adapter and presenter already set up before onEvent reloads.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the image and text shown when the list has no rows, choosing the text by coupon type; a
     * type with no case keeps the layout's own text.
     */
    public void initEmptyView(int type) {
        ImageView emptyImgIv = (ImageView) findViewById(R.id.empty_view_iv);
        TextView emptyTv = (TextView) findViewById(R.id.empty_view_tv);
        emptyImgIv.setImageResource(R.drawable.empty_image_vouchers);
        switch (type) {
            case 0:
                emptyTv.setText("暂无相关券～");
                break;
            case 1:
                emptyTv.setText("暂无相关代金券～");
                break;
            case 3:
                emptyTv.setText("暂无相关优惠券～");
                break;
            case 4:
                emptyTv.setText("暂无相关礼品券～");
                break;
            case 5:
                emptyTv.setText("暂无相关福利券～");
            default:
                break;
        }
    }

    private void bindEvent() {
        // Handles taps on rows of the main list and opens the detail screen for the tapped coupon.
        getPullToRefreshAdapterViewBase().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表前有两个头部，券数据从 position 2 开始
                if (position - 2 >= 0 && (position - 1) <= getAdapter().getCount()) {
                    NewCouponBean.CouponItemBean couponItemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position - 2);

                    Intent intent = new Intent();
                    // The extras carry the coupon's type, record id, code and usage terminal to
                    // the detail screen, with the two numeric fields converted to int first.
                    intent.putExtra("CouponType", NumberUtils.toInt(couponItemBean.getCouponType()));
                    intent.putExtra("recordId", couponItemBean.getRecordId());
                    intent.putExtra("couponCode", couponItemBean.getCouponCode());
                    intent.putExtra("useCouponTerminal", NumberUtils.toInt(couponItemBean.getUseCouponTerminal()));
                    intent.putExtra("isHistoryCoupon", false);
                    intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                    CurrentCouponFragment_v127.this.startActivity(intent, false);
                }
            }
        });

        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap opens one screen. The banner opens the coupon screen limited to type 5.
        RxView.clicks(mFuCouponEnterRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 5);
                intent.putExtra("onlyFuCouponType", 1);
                CurrentCouponFragment_v127.this.startActivity(intent, false);
            }
        });

        // The header banner does the same as the empty-state banner above, with the same throttle
        // and extras.
        RxView.clicks(mToFuCouponRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("CouponType", 5);
                intent.putExtra("onlyFuCouponType", 1);
                intent.setClass(getActivity(), NewCouponActivity.class);
                CurrentCouponFragment_v127.this.startActivity(intent, false);
            }
        });
    }

    private CommonAdapter<NewCouponBean.CouponItemBean> overdueCouponAdapter;

    /**
     * Inflates the list header, adds it to the refreshable ListView, and sets up the nested
     * expiring-coupon list with its own adapter and click handler.
     */
    private void initHeadView() {
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head,null);
        ListView listView = getPullToRefreshAdapterViewBase().getRefreshableView();
        listView.addHeaderView(mHeadView);

        mToFuCouponRl = (RelativeLayout) ButterKnife.findById(mHeadView, R.id.to_fu_coupon_rl);
        mToFuCouponTipsTv = (TextView) ButterKnife.findById(mHeadView, R.id.to_fu_coupon_tips_tv);

        ExactlyListView overdueCouponElv = (ExactlyListView) mHeadView.findViewById(R.id.overdue_coupon_elv);
        // The nested adapter renders each expiring coupon with setCouponData, so its rows look the
        // same as the main list's rows.
        overdueCouponAdapter = new CommonAdapter<NewCouponBean.CouponItemBean>(getActivity(), R.layout.item_coupon, mOverdueCouponList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewCouponBean.CouponItemBean item, int position) {
                View couponView = viewHolder.getConvertView();
                setCouponData(couponView, item);
            }
        };
        overdueCouponElv.setAdapter(overdueCouponAdapter);
        overdueCouponElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position needs no offset here, because the nested list has no headers of its
                // own.
                NewCouponBean.CouponItemBean couponItemBean = mOverdueCouponList.get(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", NumberUtils.toInt(couponItemBean.getCouponType()));
                intent.putExtra("recordId", couponItemBean.getRecordId());
                intent.putExtra("couponCode", couponItemBean.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(couponItemBean.getUseCouponTerminal()));
                // The detail screen for main-list rows receives this flag under the key
                // "isHistoryCoupon", while this one is sent as "is_history_coupon".
                intent.putExtra("is_history_coupon", false);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent, false);
            }
        });
    }


    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        LogUtils.e(mCouponType+"--------------");
        this.isDrawDown = isDrawDown;
        mPresenter.getCouponList(AppSession.CustomerSession.getCustomerId() + "", "0", getIndexPage() + "", getPageSize() + "", mCouponType + "");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon, null);
        }
        NewCouponBean.CouponItemBean couponItemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position);

        setCouponData(convertView, couponItemBean);
        return convertView;

    }

    /**
     * 给券赋值
     */
    private void setCouponData(View convertView, final NewCouponBean.CouponItemBean couponItemBean) {
        //优惠券金额
        TextView couponValueTv = (TextView) ButterKnife.findById(convertView, R.id.coupon_value_tv);
        if (StringUtils2.isNotEmpty(couponItemBean.getCouponValue())) {
            // The amount is converted to an int before the currency sign is added, and a 16dp size
            // span is applied to part of the text. An empty value clears the field so a recycled
            // row shows nothing stale.
            couponValueTv.setText(SpanUtils.setSizeSpan(new SpannableStringBuilder("¥" + NumberUtils.toInt(couponItemBean.getCouponValue())), DensityUtils.dpToPx(getActivity(), 16F), 0, 1));
        } else {
            couponValueTv.setText("");
        }
        TextView couponNameTv = (TextView) ButterKnife.findById(convertView, R.id.coupon_name_tv);
        StringUtils2.setText(couponNameTv, couponItemBean.getCouponName());
        //使用范围
        TextView useRangTv = (TextView) ButterKnife.findById(convertView, R.id.use_rang_tv);
        if (StringUtils2.isNotEmpty(couponItemBean.getTitle())) {
            useRangTv.setText(couponItemBean.getTitle());
        } else {
            useRangTv.setText(couponItemBean.getTitle());
        }
        //使用条件
        TextView useConditionTv = (TextView) ButterKnife.findById(convertView, R.id.use_condition_tv);
        StringUtils2.setText(useConditionTv, couponItemBean.getSubTitle());
        //使用限制
        TextView useLimitTv = (TextView) ButterKnife.findById(convertView, R.id.use_limit_tv);
        StringUtils2.setText(useLimitTv, couponItemBean.getUseCouponTerminalTips());
        //券背景图
        ImageView picIv = (ImageView) ButterKnife.findById(convertView, R.id.pic_iv);
        // Without a picture URL the drawable is cleared, so a recycled row does not keep an image
        // from another coupon.
        if (StringUtils2.isNotEmpty(couponItemBean.getBackPic())) {
            ImageLoader.getInstance().loadBorderRoundImage(couponItemBean.getBackPic(), picIv, 2f, R.color.white);
        } else {
            picIv.setImageDrawable(null);
        }
        //有效时间
        TextView effectiveTimeTv = (TextView) ButterKnife.findById(convertView, R.id.effective_time_tv);
        if (StringUtils2.isNotEmpty(couponItemBean.getStartTime()) && StringUtils2.isNotEmpty(couponItemBean.getEndTime())) {
            // Both dates must be present; each "-" becomes ".", so yyyy-MM-dd is shown as
            // yyyy.MM.dd.
            effectiveTimeTv.setText("有效期：" + couponItemBean.getStartTime().replace("-", ".") + " - " + couponItemBean.getEndTime().replace("-", "."));
        } else {
            effectiveTimeTv.setText("");
        }
        // From here the row layout depends on the type. The condition line shows only for 3, the
        // picture only for 4, and the amount for every type except 4.
        final int couponType = NumberUtils.toInt(couponItemBean.getCouponType());
        //优惠券
        useConditionTv.setVisibility(couponType == 3 ? View.VISIBLE : View.GONE);
        //礼品券
        picIv.setVisibility(couponType == 4 ? View.VISIBLE : View.GONE);
        couponValueTv.setVisibility(couponType == 4 ? View.GONE : View.VISIBLE);

        RelativeLayout couponUpRl = (RelativeLayout) ButterKnife.findById(convertView, R.id.coupon_up_rl);
        // The two containers are exclusive: type 5 shows only the welfare block, and every other
        // type shows only the ordinary block.
        ButterKnife.findById(convertView, R.id.other_coupon_ll).setVisibility(couponType != 5 ? View.VISIBLE : View.GONE);
        ButterKnife.findById(convertView, R.id.fu_coupon_ll).setVisibility(couponType != 5 ? View.GONE : View.VISIBLE);

        // The share button is throttled to one click per 500 ms and shares this row's coupon. It
        // is resubscribed each time the row is filled, so it tracks the current item.
        RxView.clicks(ButterKnife.findById(convertView, R.id.share_coupon_rl)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               shareFuCoupon(couponItemBean);
            }
        });

        // Types 1 and 3 get their own background and amount colour, and type 4 gets a background
        // only. Type 5 fills the welfare block instead, and any other type keeps the row's
        // existing background.
        switch (couponType) {
            case 1:
                couponUpRl.setBackgroundResource(R.drawable.bg_coupon_dai_up);
                couponValueTv.setTextColor(Color.parseColor("#ff6161"));
                break;
            case 3:
                couponUpRl.setBackgroundResource(R.drawable.bg_coupon_you_up);
                couponValueTv.setTextColor(Color.parseColor("#ffa72d"));
                break;
            case 4:
                couponUpRl.setBackgroundResource(R.drawable.bg_coupon_li_up);
                break;
            case 5:
                // The welfare amount is built as HTML: base value, a plus sign, the increment,
                // then the currency unit. The increment shows "?" when its string form is "0".
                String couponMoney = "<font color='#FFFFFF' style='font-size:75px;'>" + couponItemBean.getCouponValue() + "</font><font color='#ffffff' style='font-size:24px;'> + " +
                        "</font><font color='#FAE96F' style='font-size:75px;'>" + (String.valueOf(couponItemBean.getTotalIncrementValue()).equals("0") ?
                        "?" : couponItemBean.getTotalIncrementValue()) + "</font><font color='#ffffff' style='font-size:30px'>元</font>";
                TextView valueInfoTv = (TextView) ButterKnife.findById(convertView, R.id.value_info_tv);
                valueInfoTv.setText(Html.fromHtml(couponMoney));

                // Shows how many of the total increment slots are claimed and how much each share
                // adds, with the share value in a separate colour.
                String shareInfo = "<font color='#FFFFFF'>已有 " + couponItemBean.getAlreadyIncrementCoupon() + "/"
                        + couponItemBean.getTotalIncrementCoupon() +
                        "人领取福利，每次增值</font><font color='#FCC46B'>" + couponItemBean.getShareAddValue() + "</font>元";

                TextView shareInfoTv = (TextView) ButterKnife.findById(convertView, R.id.share_info_tv);
                shareInfoTv.setText(Html.fromHtml(shareInfo));

                TextView limitDateTv = (TextView) ButterKnife.findById(convertView, R.id.limit_date_tv);
                // Unlike the general validity line, a missing start or end date here shows the
                // "permanent" text instead of an empty field.
                if (StringUtils2.isNotEmpty(couponItemBean.getStartTime()) && StringUtils2.isNotEmpty(couponItemBean.getEndTime())) {
                    limitDateTv.setText("有效期：" + couponItemBean.getStartTime().replace("-", ".") + " - " + couponItemBean.getEndTime().replace("-", "."));
                }else {
                    limitDateTv.setText("永久");
                }

                StringUtils2.setText((TextView) ButterKnife.findById(convertView, R.id.limit_range_tv), couponItemBean.getUseCouponTerminalTips());

                StringUtils2.setText((TextView) ButterKnife.findById(convertView, R.id.limit_condition_tv), couponItemBean.getSubTitle());
                break;
        }
    }

    private void shareFuCoupon(NewCouponBean.CouponItemBean couponItemBean) {
        new CouponShareHelper(getActivity(),couponItemBean).share();
    }

    @Override
    public BaseActivity getAppContext() {
        // The host activity must be a BaseActivity, or this cast throws.
        return ((BaseActivity) getActivity());
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCouponList(NewCouponBean newCouponBean) {
        // Fills the header from a presenter response, then passes the available coupons and their
        // total on to the base class.
        TextView overdueVouchersNumTv = (TextView) mHeadView.findViewById(R.id.overdue_vouchers_num_tv);
        overdueVouchersNumTv.setText("您有" + newCouponBean.getExpireTotal() + "张即将过期的券！");
        // The header banner appears only in the unfiltered view (type 0) with a positive welfare
        // count. The colour span runs from index 2, right after the two-character prefix, to
        // length + 3; a count of "12" gives 2 to 5.
        if (mCouponType == 0 && NumberUtils.toInt(newCouponBean.getIncrementCouponTotal()) > 0) {
            mToFuCouponRl.setVisibility(View.VISIBLE);
            mToFuCouponTipsTv.setText(SpanUtils.setColorSpan("现有" + newCouponBean.getIncrementCouponTotal() + "张福利券哦！", getResources().getColor(R.color.shape_rectangle_org), 2, newCouponBean.getIncrementCouponTotal().length() + 3));
        }else {
            mToFuCouponRl.setVisibility(View.GONE);
        }

        // Clearing first keeps a refresh from adding the expiring coupons again.
        mOverdueCouponList.clear();
        if (!CollectionUtils.isEmpty(newCouponBean.getExpireCouponList())) {
            mOverdueCouponList.addAll(newCouponBean.getExpireCouponList());
            overdueVouchersNumTv.setVisibility(View.VISIBLE);
        } else {
            overdueVouchersNumTv.setVisibility(View.GONE);
        }
        overdueCouponAdapter.notifyDataSetChanged();

        // The separator label between the expiring and the other coupons appears only when both
        // lists have items.
        if (!CollectionUtils.isEmpty(newCouponBean.getAvailableCouponList()) && !CollectionUtils.isEmpty(newCouponBean.getExpireCouponList())) {
            mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.VISIBLE);
        } else {
            mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.GONE);
        }

        // The base class's header and footer display depends only on whether any coupons are about
        // to expire.
        if (!CollectionUtils.isEmpty(newCouponBean.getExpireCouponList())) {
            setShowHeadViewOrFootView(true);
        } else {
            setShowHeadViewOrFootView(false);
        }

        if(mCouponType ==0 && CollectionUtils.isEmpty(newCouponBean.getAvailableCouponList()) && CollectionUtils.isEmpty(newCouponBean.getExpireCouponList())){
            mFuCouponEnterRl.setVisibility(View.VISIBLE);
            mFuCouponEnterTipsRl.setText(SpanUtils.setColorSpan("现有" + newCouponBean.getIncrementCouponTotal() + "张福利券哦！", getResources().getColor(R.color.shape_rectangle_org), 2, newCouponBean.getIncrementCouponTotal().length() + 3));
        }else {
            mFuCouponEnterRl.setVisibility(View.GONE);
        }

        // The total is converted to an int, and isDrawDown comes from the onDataPrepare call that
        // started this request.
        executeOnLoadDataSuccess(newCouponBean.getAvailableCouponList(), NumberUtils.toInt(newCouponBean.getTotal()), isDrawDown);
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the registration in initView, and unbind releases the views bound
        // there.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered at
     * registration. It is handled on the main thread because the handler touches views through the
     * reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CouponOptions options) {

        // The event's count is used as the new coupon type. getData(true) is then called so the
        // list reloads with the new filter.
        mCouponType = options.getCount();
        getData(true);
        LogUtils.e("---onEvent----mCouponType--"+mCouponType);
    }
}
