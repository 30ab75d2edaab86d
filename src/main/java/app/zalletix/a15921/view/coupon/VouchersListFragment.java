/*
 * Shows one paged list of the customer's coupons inside a host that scrolls a shared header,
 * filtered by the coupon type read from the host activity's intent or from an
 * ACTION_REFRESH_VOUCHERS broadcast. onDataPrepare asks CouponPresenter for a page, and the result
 * comes back through showCouponList, which rebuilds the list headers and hands the items to
 * executeOnLoadDataSuccess. The adapter then calls onGetView for each row. The headers depend on
 * index, which setPage sets before data arrives. Scroll and header-scroll events go to
 * scrollTabHolder, and adjustScroll lets the host push a scroll offset back into this list.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15921.model.jsonanalyis.parser.CouponListParser;
import app.zalletix.a15921.presenter.coupon.CouponContract;
import app.zalletix.a15921.presenter.coupon.CouponPresenter;
import app.zalletix.a15921.view.customer.MyInfoActivity;

import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.widget.BaseDialog;

/**
 * Acts as the list view's click listener and as the View side of CouponContract, so the presenter
 * created in initView reports results and messages back through showCouponList, toast and
 * getAppContext.
 */
public class VouchersListFragment extends ScrollTabHolderFragment implements View.OnClickListener, CouponContract.View {
    private PullToRefreshListView mListView;

    /**
     * Entry row for welfare coupons found in the fragment layout itself; its tip text is filled
     * together with valueVoucherTips when the list callback reports welfare coupons.
     */
    private RelativeLayout valueVoucherHeadView;

    /**
     * Tall spacer header added by listViewAddHeader when index is 5; it stays null while not
     * attached, so removeAllHolder can tell whether to remove it.
     */
    private LinearLayout placeHolderView;

    private RelativeLayout headerTopLayout;

    /**
     * Summary header inflated by initHeadView and replaced on every data load; removeAllHolder
     * sets it to null once it is taken out of the list.
     */
    private View headView;

    /**
     * Shorter spacer header used for every index other than 5 and -1; it stays null while not
     * attached.
     */
    private LinearLayout commonHolderView;

    /**
     * Welfare-coupon link inside headView; it starts hidden and is shown only by the list callback
     * when the type is 0 and at least one welfare coupon exists.
     */
    private RelativeLayout valueVoucherLayout;

    private TextView valueVoucherHeadViewTips;

    private TextView valueVoucherTips;

    /**
     * Expiry notice inside headView; the callback fills its count text and shows it only for a
     * specific coupon type with a nonzero expiring count.
     */
    private TextView overdueVouchersNum;

    /**
     * Recreated on each "see number" tap by showCodeDialog, so it holds only the most recent code
     * dialog.
     */
    private StandardCodeDialog codeDialog;

    public String TAG = VouchersListFragment.class.getSimpleName();

    /**
     * Coupon type to list: 1, 3, 4 and 5 select one kind of coupon, and 0 (the default) is handled
     * as the combined view by the list callback. Set from the host intent in initView and replaced
     * by the refresh broadcast.
     */
    private int couponType;

    private CouponContract.Presenter mPresenter;

    /**
     * Last non-null result given to showCouponList.
     */
    private NewCouponBean mBean;

    /**
     * Tab position set through setPage. A value of -1 means no spacer header is added, 5 means the
     * tall spacer, and any other value the common one. onItemClick, viewHandler and setVisiao all
     * read it.
     */
    private int index;

    private TextView emptyView;

    private int type;

    /**
     * Notice dialog built once in initView; dialogShow only swaps its text, so initView must run
     * before any row's shop-limit tap.
     */
    private BaseDialog dialog;

    private TextView dialogContentView;

    private TextView dialogOkButton;

    private ImageView dialogCloseView;
    /**
     * Whether the current request came from a pull-down refresh; onDataPrepare sets it, and the
     * list callback passes it on so the base class can tell a new first page from an appended
     * page.
     */
    private boolean isDrawDown;
    private int fromType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for the refresh broadcast before the base class creates the view, so
        // onReceiveBroadCast can reload the list with a new type or page.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_VOUCHERS");

        setIntentFilter(filter);

        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this,view);
        mPresenter = new CouponPresenter(this);
        // Makes sure AppSession.CustomerSession exists, because onDataPrepare reads the customer
        // id from it without a null check.
        checkCustomerIsNull();
        Intent intent = getActivity().getIntent();
        couponType = intent.getIntExtra("CouponType", 0);
        fromType = intent.getIntExtra("fromType", 0);
        setFooterViewBgColor(R.color.order_bg_color);

        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_vouchers);
        emptyView = (TextView) findViewById(R.id.empty_view_tv);
        emptyView = (TextView) findViewById(R.id.empty_view_tv);
        // Empty-list text chosen by the type from the intent; type 0 keeps the layout's text until
        // the list callback sets its own.
        switch (couponType) {
            case 5:
                emptyView.setText("暂无相关福利券～");
                break;
            case 1:
                emptyView.setText("暂无相关代金券～");
                break;
            case 3:
                emptyView.setText("暂无相关优惠券～");
                break;
            case 4:
                emptyView.setText("暂无相关礼品券～");
                break;
            default:
                break;
        }
        valueVoucherHeadView = (RelativeLayout) findViewById(R.id.fu_coupon_enter_rl);
        valueVoucherHeadView.setOnClickListener(this);
        valueVoucherHeadViewTips = (TextView) findViewById(R.id.fu_coupon_enter_tips_tv);
        // The base class creates the pull-to-refresh view; keeping it under this type gives access
        // to getRefreshableView and the header-scroll listener.
        mListView = (PullToRefreshListView) pullToRefreshAdapterViewBase;
        initAdapter();
        mListView.setOnItemClickListener(this);
        // Every scroll is passed with this fragment's id, so the shared holder knows which tab
        // moved and can keep its header in step.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollTabHolder != null)
                    scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getFragmentId());

            }
        });

        // Only header movements where the second flag is true are forwarded; other calls from the
        // pull-to-refresh view are ignored.
        mListView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean isLimit, boolean b, int scrollY) {
                if (scrollTabHolder != null && b) {
                    scrollTabHolder.onHeaderScroll(isLimit, scrollY, getFragmentId());
                }
            }
        });
        // A single dialog whose only button closes it; its text view is looked up in the dialog's
        // own initView, which dialog.init() runs.
        dialog = new BaseDialog(getActivity(), R.layout.dialog_voucher_value, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_know_btn:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                dialogContentView = (TextView) findViewById(R.id.dialog_content_tv);
                dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);
                dialogOkButton.setOnClickListener(this);
            }
        };
        // Touching outside does not close the dialog, so the know button is the only way to
        // dismiss it here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.init();
    }

    /**
     * Inflates the summary header and appends it after any spacer header that setVisiao added, so
     * the spacer stays first in the list. Called on every data load after setVisiao has removed
     * the old copy, so only one summary header is attached at a time.
     */
    private void initHeadView(){
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head, null);
        headerTopLayout = (RelativeLayout) headView.findViewById(R.id.header_top_rl);
        headerTopLayout.setOnClickListener(this);
        mListView.getRefreshableView().addHeaderView(headView);
        headView.findViewById(R.id.header_top_shut_iv).setOnClickListener(this);
        valueVoucherTips = (TextView) headView.findViewById(R.id.fu_coupon_enter_tips_tv);
        valueVoucherLayout = (RelativeLayout) headView.findViewById(R.id.to_fu_coupon_rl);
        valueVoucherLayout.setVisibility(View.GONE);
        valueVoucherLayout.setOnClickListener(this);
        overdueVouchersNum = (TextView) headView.findViewById(R.id.tv_overdue_vouchers_num);
        overdueVouchersNum.setOnClickListener(this);
    }

    private void listViewAddCommonHeader() {
        // Spacer whose height is R.dimen.common_header_height, leaving room at the top of the list
        // for the shared header of a normal tab.
        commonHolderView = new LinearLayout(getActivity());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.common_header_height));
        commonHolderView.setLayoutParams(lp);
        mListView.getRefreshableView().addHeaderView(commonHolderView);
    }

    private void listViewAddHeader() {
        // Spacer whose height is R.dimen.max_header_height, used only for the tab with index 5.
        placeHolderView = new LinearLayout(getActivity());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.max_header_height));
        placeHolderView.setLayoutParams(lp);
        mListView.getRefreshableView().addHeaderView(placeHolderView);
    }


    /**
     * Rebuilds the spacer header for the current index. It first removes every header this class
     * added, so calling it on each load never stacks duplicates. For example, index -1 adds
     * nothing, index 5 adds the tall spacer, and index 2 adds the common one.
     */
    public void setVisiao() {
        removeAllHolder();
        if (index != -1) {
            if (index == 5) {
                listViewAddHeader();
            } else {
                listViewAddCommonHeader();
            }
        }
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        if (adapter.getCount() <= 0) {
            View customEmptyView = findViewById(R.id.custom_empty_view);
            if(index == 5 ){
                customEmptyView.setPadding(0, DensityUtils.dip2px(getActivity(), 150.0F), 0, 0);
            }else{
                getCustomEmptyView().setPadding(0, 0, 0, 0);
            }

        }
    }

    private void removeAllHolder() {
        // Each header is removed only if its field is set, and the field is then cleared, so
        // calling this twice, or before any header exists, does nothing.
        if (commonHolderView != null) {
            mListView.getRefreshableView().removeHeaderView(commonHolderView);
            commonHolderView = null;
        }
        if (placeHolderView != null) {
            mListView.getRefreshableView().removeHeaderView(placeHolderView);
            placeHolderView = null;
        }
        if (headView != null){
            mListView.getRefreshableView().removeHeaderView(headView);
            headView = null;
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // When the requested offset is 0 and the list has already scrolled to position 2 or past
        // it, it is left alone, so the header stays collapsed without jumping the content back.
        if (scrollHeight == 0 && mListView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }

        // Places position 2 at scrollHeight pixels from the top; for example, scrollHeight 120
        // keeps that row 120px below the top edge.
        mListView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        if ("ACTION_REFRESH_VOUCHERS".equals(intent.getAction())) {
            couponType = intent.getIntExtra("CouponType", 0);
            indexPage = intent.getIntExtra("indexPage", 1);
            fromType = intent.getIntExtra("fromType", 0);

            onDataPrepare(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Three rows sit in front of the items when a spacer is attached and two when index is -1,
        // because setVisiao adds no spacer in that case. For example, with index 5 position 3 maps
        // to item 0, and with index -1 position 2 maps to item 0.
        int headerViewsCount = 3;
        if (this.index == -1) {
            headerViewsCount = 2;
        }
        // Taps on header rows (negative result) or on rows past the last item, such as a footer,
        // are ignored.
        if (position - headerViewsCount < 0 || (position - headerViewsCount) > (adapter.getCount() - 1))
            return;
        NewCouponBean.CouponItemBean bean = (NewCouponBean.CouponItemBean)adapter.getItem(position - headerViewsCount);
        Intent intent = new Intent();

        // The detail screen receives the type and terminal as ints parsed from the item's strings,
        // plus the record id and coupon code to find the coupon.
        intent.putExtra("CouponType", NumberUtils.parseInt(bean.getCouponType()));
        intent.putExtra("recordId", bean.getRecordId());
        intent.putExtra("couponCode", bean.getCouponCode());
        intent.putExtra("useCouponTerminal", NumberUtils.parseInt(bean.getUseCouponTerminal()));
        intent.setClass(getActivity(), VoucherDetailNewActivity.class);
        startActivity(intent, false);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        final NewCouponBean.CouponItemBean couponItem = (NewCouponBean.CouponItemBean)adapter.getItem(position);
        if (convertView == null)
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_vouchers_list_2, null);
        View view = convertView;
        if (couponItem != null) {
            LinearLayout llDai = (LinearLayout) ViewHolder.get(view, R.id.ll_dai);
            LinearLayout llLi = (LinearLayout) ViewHolder.get(view, R.id.ll_li);
            LinearLayout llYou = (LinearLayout) ViewHolder.get(view, R.id.ll_you);
            RelativeLayout rlFu = (RelativeLayout) ViewHolder.get(view, R.id.rl_fu);
            // Visibility is first set from the fragment's type, then overwritten by the item's own
            // type in the next switch. The item's type therefore decides whenever it is 1, 3, 4 or
            // 5, and the fragment's type counts only for items with another value.
            switch (couponType) {
                case 1:
                    llDai.setVisibility(View.VISIBLE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 3:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 4:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.VISIBLE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 5:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            switch (NumberUtils.parseInt(couponItem.getCouponType())) {
                case 1:
                    llDai.setVisibility(View.VISIBLE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 3:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 4:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.VISIBLE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 5:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            TextView tvDaiMoney = (TextView) ViewHolder.get(view, R.id.tv_dai_money);
            TextView tvDaiTitle = (TextView) ViewHolder.get(view, R.id.tv_dai_time);
            TextView tvDaiExplain = (TextView) ViewHolder.get(view, R.id.tv_dai_tag);
            TextView tvDaiUseLimit = (TextView) ViewHolder.get(view, R.id.tv_dai_title);
            ImageView ivDaiImg = (ImageView) ViewHolder.get(view, R.id.iv_dai_img);

            // Source badge: "4" shows the ic_shengri image, "6" or "7" shows ic_daogou, and
            // anything else hides it. Because the value is joined with "", a null source becomes
            // the text "null" and ends in the hiding branch.
            if (!StringUtils2.isEmpty("" + couponItem.getCouponFrom())) {
                if ("4".equals(couponItem.getCouponFrom())) {
                    ivDaiImg.setImageResource(R.drawable.ic_shengri);
                    ivDaiImg.setVisibility(View.VISIBLE);
                } else if ("6".equals(couponItem.getCouponFrom()) || "7".equals(couponItem.getCouponFrom())) {
                    ivDaiImg.setImageResource(R.drawable.ic_daogou);
                    ivDaiImg.setVisibility(View.VISIBLE);
                } else {
                    ivDaiImg.setVisibility(View.GONE);
                }
            } else {
                ivDaiImg.setVisibility(View.GONE);
            }

            // Shows the coupon value, or an empty text when it is blank.
            tvDaiMoney.setText(StringUtils2.isEmpty("" + couponItem.getCouponValue()) ? "" : couponItem.getCouponValue());
            StringUtils2.setText(tvDaiUseLimit, "" + couponItem.getTitle());
            StringUtils2.setText(tvDaiExplain, "" + couponItem.getUseCouponTerminalTips());
            // Validity line: when both times are blank the coupon is shown as permanent, and when
            // both are present hyphens become dots, as in "a-b" to "a.b". When only one is present
            // the text is left as it was, which on a recycled row is the previous item's text.
            if (StringUtils2.isEmpty(couponItem.getStartTime()) && StringUtils2.isEmpty(couponItem.getEndTime())) {
                tvDaiTitle.setText("使用期限：永久");
            } else if (!StringUtils2.isEmpty(couponItem.getStartTime()) && !StringUtils2.isEmpty(couponItem.getEndTime())) {
                tvDaiTitle.setText(couponItem.getStartTime().replace("-", ".") + " - " + couponItem.getEndTime().replace("-", "."));
            }

            TextView tvLiExplain = (TextView) ViewHolder.get(view, R.id.tv_li_title);
            TextView tvLiUseLimit = (TextView) ViewHolder.get(view, R.id.tv_li_tag);
            TextView tvLiEffDate = (TextView) ViewHolder.get(view, R.id.tv_li_time);
            ImageView ivLiImg = (ImageView) ViewHolder.get(view, R.id.iv_li_pic);
            ImageView ivLiTripImg = (ImageView) ViewHolder.get(view, R.id.iv_li_img);

            // The gift section repeats the same badge rule on its own image view.
            if (!StringUtils2.isEmpty("" + couponItem.getCouponFrom())) {
                if ("4".equals(couponItem.getCouponFrom())) {
                    ivLiTripImg.setImageResource(R.drawable.ic_shengri);
                    ivLiTripImg.setVisibility(View.VISIBLE);
                } else if ("6".equals(couponItem.getCouponFrom()) || "7".equals(couponItem.getCouponFrom())) {
                    ivLiTripImg.setImageResource(R.drawable.ic_daogou);
                    ivLiTripImg.setVisibility(View.VISIBLE);
                } else {
                    ivLiTripImg.setVisibility(View.GONE);
                }
            } else {
                ivLiTripImg.setVisibility(View.GONE);
            }

            StringUtils2.setText(tvLiExplain, "" + couponItem.getTitle());
            StringUtils2.setText(tvLiUseLimit, couponItem.getUseCouponTerminalTips());
            // The same validity rule as the cash section, applied to the gift section's date view.
            if (StringUtils2.isEmpty(couponItem.getStartTime()) && StringUtils2.isEmpty(couponItem.getEndTime())) {
                tvLiEffDate.setText("使用期限：永久");
            } else if (!StringUtils2.isEmpty(couponItem.getStartTime()) && !StringUtils2.isEmpty(couponItem.getEndTime())) {
                tvLiEffDate.setText("" + couponItem.getStartTime().replace("-", ".") + " - " + couponItem.getEndTime().replace("-", "."));
            }
            //礼品券
            ImageLoader.getInstance().loadImage(couponItem.getBackPic(), R.drawable.list_loading_goods2, ivLiImg);

            TextView tvYouMoney = (TextView) ViewHolder.get(view, R.id.tv_you_money);
            TextView tvYouDesc = (TextView) ViewHolder.get(view, R.id.tv_you_title);
            TextView tvYouMindType = (TextView) ViewHolder.get(view, R.id.tv_you_sub_title);
            TextView tvYouTag = (TextView) ViewHolder.get(view, R.id.tv_you_tag);
            TextView tvYouUseDate = (TextView) ViewHolder.get(view, R.id.tv_you_time);


            ImageView ivYouImg = (ImageView) ViewHolder.get(view, R.id.iv_you_img);

            // The discount section repeats the same badge rule.
            if (!StringUtils2.isEmpty("" + couponItem.getCouponFrom())) {
                if ("4".equals(couponItem.getCouponFrom())) {
                    ivYouImg.setImageResource(R.drawable.ic_shengri);
                    ivYouImg.setVisibility(View.VISIBLE);
                } else if ("6".equals(couponItem.getCouponFrom()) || "7".equals(couponItem.getCouponFrom())) {
                    ivYouImg.setImageResource(R.drawable.ic_daogou);
                    ivYouImg.setVisibility(View.VISIBLE);
                } else {
                    ivYouImg.setVisibility(View.GONE);
                }
            } else {
                ivYouImg.setVisibility(View.GONE);
            }

            //优惠券
            StringUtils2.setText(tvYouMoney, couponItem.getCouponValue());
            StringUtils2.setText(tvYouDesc, couponItem.getTitle());

            // INVISIBLE rather than GONE keeps the subtitle's space, so the row layout does not
            // shift when an item has no subtitle.
            if (!StringUtils2.isEmpty(couponItem.getSubTitle())) {
                tvYouMindType.setVisibility(View.VISIBLE);
                tvYouMindType.setText(couponItem.getSubTitle());
            } else {
                tvYouMindType.setVisibility(View.INVISIBLE);
            }
            StringUtils2.setText(tvYouTag, couponItem.getUseCouponTerminalTips());
            // The same validity rule again for the discount section.
            if (StringUtils2.isEmpty(couponItem.getStartTime()) && StringUtils2.isEmpty(couponItem.getEndTime())) {//两个都为空
                tvYouUseDate.setText("使用期限：永久");
            } else if (!StringUtils2.isEmpty(couponItem.getStartTime()) && !StringUtils2.isEmpty(couponItem.getEndTime())) {//两个都不为空
                tvYouUseDate.setText("" + couponItem.getStartTime().replace("-", ".") + " - " + couponItem.getEndTime().replace("-", "."));
            }

            // Welfare section: claimed and total share counts, a value line, limits and a share
            // button.
            final TextView hasReceiveNums = (TextView) ViewHolder.get(view, R.id.has_receive_nums_tv);
            final TextView seeNumber = (TextView) ViewHolder.get(view, R.id.voucher_value_see_number_tv);
            final TextView mTicketMoney = (TextView) ViewHolder.get(view, R.id.voucher_ticket_money_tv);
            final TextView mUseLimit = (TextView) ViewHolder.get(view, R.id.voucher_use_limit_tv);
            final TextView mShopLimit = (TextView) ViewHolder.get(view, R.id.voucher_shop_limit_tv);
            final TextView mLimitTime = (TextView) ViewHolder.get(view, R.id.voucher_limit_time_tv);
            final TextView seeShop = (TextView) ViewHolder.get(view, R.id.voucher_see_shop_tv);
            final RelativeLayout shareRl = (RelativeLayout) ViewHolder.get(view, R.id.rl_fu_share);

            if (couponItem != null) {
                hasReceiveNums.setText(Html.fromHtml("<font color='#FFFFFF'>已有 " + couponItem.getAlreadyIncrementCoupon() + "/" + couponItem.getTotalIncrementCoupon() + ""
                        + couponItem.getShareAddValue() +"元</font>"));

                // The bonus amount shows "?" when the claimed count is an empty string; otherwise
                // it shows the total increment value.
                String add = "".equals(couponItem.getAlreadyIncrementCoupon()) ? "?" : "" + couponItem.getTotalIncrementValue();
                mTicketMoney.setText(Html.fromHtml("<font color='#FFFFFF' style='font-size:75px;'>"
                        + couponItem.getCouponValue() + "</font><font color='#ffffff' style='font-size:24px;'> + </font><font color='#FAE96F' style='font-size:75px;'>"
                        + add + "</font><font color='#ffffff' style='font-size:30px'>元</font>"));
                // The final character is the currency sign, so i - 1 is its index.
                int i = mTicketMoney.getText().length();
                SpannableString spannableString = new SpannableString(mTicketMoney.getText());
                AbsoluteSizeSpan sizeSpan;
                //先设置全局样式
                sizeSpan = new AbsoluteSizeSpan(37, true);
                // The spans replace the HTML sizes in dip units: 37dp on everything before the
                // last character and 15dp on the last one. For example, a 7-character text gets
                // 37dp on indexes 0 to 5 and 15dp on index 6.
                spannableString.setSpan(sizeSpan, 0, i - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //再设置局部样式
                sizeSpan = new AbsoluteSizeSpan(15, true);
                spannableString.setSpan(sizeSpan, i - 1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTicketMoney.setText(spannableString);
                if (!StringUtils2.isEmpty(couponItem.getTitle())) {
                    mUseLimit.setText(couponItem.getTitle());
                }
                // When a category list exists, the row shows a fixed prompt with an arrow drawable
                // on the right, and tapping it opens the category dialog. Otherwise the drawable
                // is cleared, so a recycled row loses its old arrow, and the range tips are shown.
                if (!StringUtils2.isEmpty(couponItem.getUseRangeTips())) {
                    if (!StringUtils2.isEmpty(couponItem.getApplicableCategory())) {
                        mShopLimit.setText("指定类目商品可用");

                        Drawable drawable = getResources().getDrawable(R.drawable.ic_left_arrow);

                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(1, 1, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mShopLimit.setCompoundDrawablePadding(10);
                        mShopLimit.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        mShopLimit.setCompoundDrawables(null, null, null, null);
                        mShopLimit.setText(couponItem.getUseRangeTips());
                    }


                }
                // When both times are present they are shown with dots; when both are blank the
                // coupon is shown as permanent and valid until all are redeemed. When only one is
                // present the text is left unchanged.
                if (!StringUtils2.isEmpty(couponItem.getStartTime()) && !StringUtils2.isEmpty(couponItem.getEndTime())) {//两个都不为空
                    mLimitTime.setText(couponItem.getStartTime().replace("-", ".") + " - " + couponItem.getEndTime().replace("-", "."));
                } else {
                    if (StringUtils2.isEmpty(couponItem.getStartTime()) && StringUtils2.isEmpty(couponItem.getEndTime())) {
                        mLimitTime.setText("永久有效,兑完即止");
                    }
                }
            }

            // Hidden on every row, but it still gets a listener that opens the code dialog with
            // the item's parsed type and record id.
            seeNumber.setVisibility(View.GONE);
            seeNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCodeDialog(NumberUtils.parseInt(couponItem.getCouponType()), couponItem.getRecordId());

                }
            });
            // The share area opens a share helper built for this row's coupon.
            shareRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CouponShareHelper(getActivity(), couponItem).show();
                }
            });

            if (!StringUtils2.isEmpty(couponItem.getUseCouponTerminalTips())) {
                seeShop.setText(couponItem.getUseCouponTerminalTips());
            }

            // Hidden on every row; its listener opens the notice dialog only when the coupon has
            // an applicable category.
            mShopLimit.setVisibility(View.GONE);
            mShopLimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils2.isEmpty(couponItem.getApplicableCategory())) {
                        dialogShow(1, couponItem.getApplicableCategory());
                    }

                }
            });

        }

        return view;
    }

    @Override
    public void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        mPresenter.getCouponList(""+AppSession.CustomerSession.getCustomerId(),"0",""+getIndexPage(),""+getPageSize(),""+couponType);
    }

    @Override
    @Deprecated
    public void onRefresh() {

    }


    /**
     * Builds a new code dialog on each call and hands it the coupon type and record id.
     */
    protected void showCodeDialog(int couponType, String code) {
        codeDialog = new StandardCodeDialog(getActivity());
        codeDialog.setStandCode(couponType, code);
    }

    /**
     * Puts the text into the dialog built in initView and shows it; the first argument plays no
     * part in what is shown.
     */
    private void dialogShow(int type, String content) {
        dialogContentView.setText(content);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.header_top_rl:
                startActivity(new Intent(getActivity(), MyInfoActivity.class), false);
                break;
            case R.id.header_top_shut_iv:
                headerTopLayout.setVisibility(View.GONE);
                break;
            case R.id.fu_coupon_enter_rl:
            case R.id.to_fu_coupon_rl:
                intent = new Intent();
                intent.setClass(getActivity(), FuVoucherActivity.class);
                intent.putExtra("CouponType", 5);
                startActivity(intent, false);
                break;

            case R.id.tv_overdue_vouchers_num:
                intent = new Intent();
                intent.setClass(getActivity(), OverdueVouchersActivity.class);
                intent.putExtra("CouponType", couponType);
                startActivity(intent, false);
                break;
            default:
                break;
        }
    }

    /**
     * 检查用户是否为空
     */
    private void checkCustomerIsNull() {
        // Builds the customer session only when none exists, so an existing session is kept.
        if (AppSession.CustomerSession == null) {
            AppSession.initCustomerSession();
        }
    }

    /**
     * Must be called before the first data load, because setVisiao, viewHandler and onItemClick
     * all read index.
     */
    public void setPage(int index, int type) {
        this.type = type;
        this.index = index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 获取 Presenter 创建View的Activity
     */
    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity)getActivity();
    }

    @Override
    public void toast(String msg) {
        NoNetworkTip.show(getActivity(), msg);
    }

    /**
     * 显示代金券列表
     */
    @Override
    public void showCouponList(NewCouponBean bean) {
        LogUtils.debug("check:" + bean);
        if (bean != null){
            mBean = bean;
            setVisiao();
            initHeadView();
            executeOnLoadDataSuccess(bean.getAvailableCouponList(), NumberUtils.parseInt(bean.getTotal()), isDrawDown());
        }
    }

    /**
     * 网络请求回调
     */
    private HttpCallback couponListCallback = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            CouponListParser parser = new CouponListParser(response);

            setVisiao();

            initHeadView();

            // The welfare link is shown only in the combined view (type 0) with a positive welfare
            // count. The count is placed in front of a fixed HTML snippet and set on both the
            // header link and the layout's entry row.
            if(parser.getFuCouponCount() == 0){
                valueVoucherLayout.setVisibility(View.GONE);
            }else{
                if(couponType == 0 && parser.getFuCouponCount() != 0){
                    valueVoucherLayout.setVisibility(View.VISIBLE);

                    String value = parser.getFuCouponCount()+ "张 </font><font color='#FFFFFF'> 福利券哦!</font>";

                    valueVoucherTips.setText(Html.fromHtml(value));
                    valueVoucherHeadViewTips.setText(Html.fromHtml(value));
                }else{
                    valueVoucherLayout.setVisibility(View.GONE);
                }
            }

            // The expiry notice is hidden in the combined view or when nothing is about to expire.
            if(parser.getOverdueCount() == 0 || couponType == 0){
                overdueVouchersNum.setVisibility(View.GONE);
            }else {
                overdueVouchersNum.setVisibility(View.VISIBLE);
            }

            // Sets the empty-list text and the expiry count text for the type. Type 0 has no
            // expiry text, matching the notice being hidden above.
            switch (couponType){
                case 0:
                    emptyView.setText("暂无相关券数据哦~");
                    break;
                case 1:
                    emptyView.setText("暂无相关代金券哦~");
                    overdueVouchersNum.setText(parser.getOverdueCount()+"张代金券即将过期");
                    break;
                case 4:
                    emptyView.setText("暂无相关礼品券哦~");
                    overdueVouchersNum.setText(parser.getOverdueCount()+"张礼品券即将过期");
                    break;
                case 5:
                    emptyView.setText("暂无相关福利券哦~");
                    overdueVouchersNum.setText(parser.getOverdueCount()+"张福利券即将过期");
                    break;
                case 3:
                    emptyView.setText("暂无相关优惠券哦~");
                    overdueVouchersNum.setText(parser.getOverdueCount()+"张优惠券即将过期");
                    break;
            }

            // The extra head or foot view is requested only in the combined view with at least one
            // welfare coupon.
            if(couponType == 0){
                setShowHeadViewOrFootView(parser.getFuCouponCount() > 0 ? true :false);
            }else{
                setShowHeadViewOrFootView(false);
            }
            // Hands the parsed page to the base class, using the flag saved in onDataPrepare to
            // choose between replacing and appending.
            executeOnLoadDataSuccess(parser.getCouponList(), parser.getTotal(), isDrawDown);
        }

        @Override
        public void onError(int ErrorCode) {
            mListView.onRefreshComplete();
        }
    };

}
