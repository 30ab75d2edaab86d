/*
 * Shows a paged list of a customer's past coupons inside one tab of a scroll-linked tab container,
 * and opens a coupon's detail screen when a row is tapped. The category comes from the host
 * activity's CouponType extra in initView. An ACTION_REFRESH_VOUCHERS broadcast can replace it,
 * reset the page and reload. onDataPrepare asks EasySupportApi for a page of 20 records. The
 * shared callback parses the reply, sets the empty-state text for the category, rebuilds the top
 * spacer header and hands the list to the base class. The index given through setPage decides
 * which spacer is used, the empty-view padding, and how tapped list positions map to adapter
 * positions.
 */
package app.zalletix.a15921.view.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.a15921.model.jsonanalyis.parser.CouponListParser;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

public class VouchersListHisFragment extends ScrollTabHolderFragment {

    /**
     * Category code sent with every request and used to pick the empty text and the default row
     * section. initView replaces the -2 start value with the activity's extra, or 0 when the extra
     * is absent, and every refresh broadcast overwrites it again.
     */
    private int couponType = -2;

    private int type = -1;

    private PullToRefreshListView mListView;

    private TextView emptyView;

    /**
     * Never changed in this class, so every tap passes true as is_history_coupon to the detail
     * screen.
     */
    private boolean IS_HISTORY_COUPON = true;

    /**
     * Header mode set by setPage. -1 means no spacer header. 5 means the tall max_header_height
     * spacer plus 150dp of top padding on an empty list. Any other value, including the default 0,
     * gets the common_header_height spacer.
     */
    private int index;
    private boolean isPlaceIn = true;

    /**
     * Holds the flag given to onDataPrepare so the asynchronous callback can pass the same value
     * on to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown;
    /**
     * The two spacer headers. setVisiao removes both before adding one, so at most one is non-null
     * and attached at any time.
     */
    private LinearLayout commonHolderView;
    private View placeHolderView;

    public VouchersListHisFragment() {

        // This id is sent with every scroll and header-scroll event forwarded below, so the holder
        // receives the second tab's id for this list.
        setFragmentId(ScrollTab.PAGE_TAB2.fragmentId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The refresh action is registered before the base class builds the view;
        // onReceiveBroadCast reacts to it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_VOUCHERS");
        setIntentFilter(filter);

        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list_his, false, true);

    }

    @Override
    public void initView() {
        super.initView();
        // This binding is released in onDestroy.
        butterknife.ButterKnife.bind(this, view);
        // Taken from the host activity when the view is set up; without the extra it falls back to
        // 0, the generic category whose empty text is 暂无相关券数据哦~.
        couponType = getActivity().getIntent().getIntExtra("CouponType", 0);
        type = couponType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // findViews has to run before setListViewListener, which dereferences mListView. It must
        // also run before any reply arrives, because the callback writes to emptyView.
        findViews();

        setListViewListener();
    }

    @SuppressLint("InflateParams")
    private void findViews() {

        mListView = (PullToRefreshListView) getView().findViewById(R.id.pull_to_refresh_adapter_view);

        // mAdapter is assigned before initAdapter, so the adapter's onGetView can read its own
        // models back through this field.
        mAdapter = new VouchersAdapter();

        initAdapter(mAdapter);

        setFooterViewBgColor(R.color.order_bg_color);

        // The empty state always uses the article image. Only its text changes per category, in
        // the callback.
        ImageView ivEmptyView = (ImageView) findViewById(R.id.empty_view_iv);
        ivEmptyView.setImageResource(R.drawable.empty_image_article);
        emptyView = (TextView) findViewById(R.id.empty_view_tv);
    }

    private void setListViewListener() {

        mListView.setOnItemClickListener(this);

        // Scroll positions are passed on with this tab's id so the shared holder can follow the
        // list; nothing is forwarded while no holder is attached.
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

        mListView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean isExpansion, boolean isEnableScroll, int offset) {
                // Header drags are forwarded only while the list reports scrolling as enabled, and
                // only when a holder is attached.
                if (scrollTabHolder != null && isEnableScroll) {
                    scrollTabHolder.onHeaderScroll(isExpansion, offset, getFragmentId());
                }
            }
        });
    }

    /**
     * Adds a blank full-width header row, common_header_height pixels tall, at the top of the
     * list. It occupies one of the leading rows that onItemClick subtracts.
     */
    private void listViewAddCommonHeader() {
        commonHolderView = new LinearLayout(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.common_header_height));
        commonHolderView.setLayoutParams(params);
        mListView.getRefreshableView().addHeaderView(commonHolderView);
    }

    /**
     * Same as listViewAddCommonHeader but uses max_header_height; setVisiao picks it only for
     * index 5.
     */
    private void listViewAddHeader() {
        placeHolderView = new LinearLayout(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.max_header_height));
        placeHolderView.setLayoutParams(params);
        mListView.getRefreshableView().addHeaderView(placeHolderView);
    }

    /**
     * Detaches whichever spacer is present and clears its field, so repeated setVisiao calls never
     * stack headers.
     */
    private void removeAllHolder() {
        if (commonHolderView != null) {
            mListView.getRefreshableView().removeHeaderView(commonHolderView);
            commonHolderView = null;
        }
        if (placeHolderView != null) {
            mListView.getRefreshableView().removeHeaderView(placeHolderView);
            placeHolderView = null;
        }
    }

    /**
     * Runs after the base class updates the view. When there are no rows, the index 5 layout
     * pushes the empty view down by 150dp converted to pixels (450 on a density-3 screen). Other
     * layouts reset the custom empty view's padding to zero.
     */
    @Override
    protected void viewHandler() {
        super.viewHandler();

        if (adapter.getCount() <= 0) {
            View emptyView = findViewById(R.id.custom_empty_view);

            if (index == 5) {
                emptyView.setPadding(0, DensityUtils.dip2px(getActivity(), 150), 0, 0);
            }else{
                getCustomEmptyView().setPadding(0, 0, 0, 0);
            }

        }
    }

    /**
     * Rebuilds the spacer for the current index. Both spacers are removed first; then nothing is
     * added for -1, the tall spacer for 5, and the common spacer for any other value. Called on
     * every load reply and on every refresh broadcast, so a changed index takes effect at the next
     * load.
     */
    public void setVisiao() {
        LogUtils.debug(TAG, "---------setVisiao=" + index + ";" + commonHolderView + ";" + placeHolderView);
        removeAllHolder();
        if (index != -1) {
            if (index == 5)
                listViewAddHeader();
            else
                listViewAddCommonHeader();
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // When scrollHeight is 0 and row 2 or later is already the first visible row, the list is
        // left alone and the reader's position is kept. Otherwise row 2 is placed scrollHeight
        // pixels below the top, which lines the list up with the shared header's offset.
        if (scrollHeight == 0 && mListView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }
        mListView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }


    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    /**
     * Requests one page of up to 20 coupons for the logged-in customer in the current couponType,
     * at the base class's current page index. The customer id is sent as a string, and the reply
     * goes to callback.
     */
    @Override
    public void onDataPrepare(boolean downloadHasData) {
        isDrawDown = downloadHasData;

        EasySupportApi.getInstance().getUpdateCouponList(AppSession.CustomerSession.getCustomerId() + "", 1, couponType, getIndexPage(), 20, callback);

    }

    @Deprecated
    @Override
    public void onRefresh() {

    }

    /**
     * The broadcast may switch both category and page, defaulting to category 0 and page 1. The
     * spacer is rebuilt before getData(true) starts the reload.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);

        if ("ACTION_REFRESH_VOUCHERS".equals(intent.getAction())) {
            couponType = intent.getIntExtra("CouponType", 0);
            indexPage = intent.getIntExtra("indexPage", 1);
            setVisiao();
            getData(true);
        }
    }

    /**
     * Shared by every page request. It reads couponType when the reply arrives, not when the
     * request was sent.
     */
    private HttpCallback callback = new HttpCallback(this) {

        @Override
        public void onResult(HttpResponse response) throws Exception {

            LogUtils.info("历史券", response.getResult());
            CouponListParser parser = new CouponListParser(response);
            // The empty text is set before the list is handed over, so it is ready if the page is
            // empty; for example, category 4 shows 暂无相关礼品券哦~. Any category other than 0, 1, 3, 4
            // or 5 keeps the text already there.
            switch (couponType) {
                case 0:
                    emptyView.setText("暂无相关券数据哦~");
                    break;
                case 1:
                    emptyView.setText("暂无相关代金券哦~");
                    break;
                case 3:
                    emptyView.setText("暂无相关优惠券哦~");
                    break;
                case 4:
                    emptyView.setText("暂无相关礼品券哦~");
                    break;
                case 5:
                    emptyView.setText("暂无相关福利券哦~");
                    break;
            }
            // Rebuilt on every reply so the spacer matches the index that setPage last stored.
            setVisiao();
            // isDrawDown is the flag captured by onDataPrepare for this load.
            executeOnLoadDataSuccess(parser.getList(), parser.getTotal(), isDrawDown);
        }

        // On failure only the pull-to-refresh indicator is stopped; the callback does nothing
        // else.
        @Override
        public void onError(int rspCode) {
            ((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };


    /**
     * Binds each coupon into a row layout with four alternative sections. One section is shown
     * according to category, yet all four are filled from the same bean on every call.
     */
    public class VouchersAdapter extends U1CityAdapter<CashAddValueCouponBean> implements U1CityAdapter.OnGetViewListener {

        public VouchersAdapter() {

            setOnGetViewListener(this);
        }

        @Override

        public View onGetView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so any view that a branch below leaves untouched keeps the
            // previous coupon's content.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_vouchers_list_used, null);
            }

            // Reads through the outer fragment's mAdapter, which is this instance once findViews
            // has run.
            CashAddValueCouponBean bean = mAdapter.getModels().get(position);

            LinearLayout daiUsed = ViewHolder.get(convertView, R.id.ll_dai_used);
            LinearLayout liUsed = ViewHolder.get(convertView, R.id.ll_li_used);
            LinearLayout youUsed = ViewHolder.get(convertView, R.id.ll_you_used);
            LinearLayout fuUsed = ViewHolder.get(convertView, R.id.ll_fu_used);

            // The first switch picks the section from the list's category. The switch on the
            // bean's own type then overrides it whenever that type is 1, 3, 4 or 5. With category
            // 0 and a bean type outside those values, the section keeps whatever visibility the
            // row already had.
            switch (couponType) {
                case 1:
                    daiUsed.setVisibility(View.VISIBLE);
                    liUsed.setVisibility(View.GONE);
                    youUsed.setVisibility(View.GONE);
                    fuUsed.setVisibility(View.GONE);
                    break;
                case 3:
                    daiUsed.setVisibility(View.GONE);
                    liUsed.setVisibility(View.GONE);
                    youUsed.setVisibility(View.VISIBLE);
                    fuUsed.setVisibility(View.GONE);
                    break;
                case 4:
                    daiUsed.setVisibility(View.GONE);
                    liUsed.setVisibility(View.VISIBLE);
                    youUsed.setVisibility(View.GONE);
                    fuUsed.setVisibility(View.GONE);
                    break;
                case 5:
                    daiUsed.setVisibility(View.GONE);
                    liUsed.setVisibility(View.GONE);
                    youUsed.setVisibility(View.GONE);
                    fuUsed.setVisibility(View.VISIBLE);
                    break;
            }

            switch (bean.getCouponType()) {
                case 1:
                    daiUsed.setVisibility(View.VISIBLE);
                    liUsed.setVisibility(View.GONE);
                    youUsed.setVisibility(View.GONE);
                    fuUsed.setVisibility(View.GONE);
                    break;
                case 3:
                    daiUsed.setVisibility(View.GONE);
                    liUsed.setVisibility(View.GONE);
                    youUsed.setVisibility(View.VISIBLE);
                    fuUsed.setVisibility(View.GONE);
                    break;
                case 4:
                    daiUsed.setVisibility(View.GONE);
                    liUsed.setVisibility(View.VISIBLE);
                    youUsed.setVisibility(View.GONE);
                    fuUsed.setVisibility(View.GONE);
                    break;
                case 5:
                    daiUsed.setVisibility(View.GONE);
                    liUsed.setVisibility(View.GONE);
                    youUsed.setVisibility(View.GONE);
                    fuUsed.setVisibility(View.VISIBLE);
                    break;
            }

            TextView daiUsedVouchersPrice = ViewHolder.get(convertView, R.id.tv_dai_money);
            TextView daiUsedValidDate = ViewHolder.get(convertView, R.id.tv_dai_time);
            TextView daiUsedUseCouponTerminalTips = ViewHolder.get(convertView, R.id.tv_dai_tag);
            TextView daiUsedTitle = ViewHolder.get(convertView, R.id.tv_dai_title);
            ImageView daiUsedStatusImage = ViewHolder.get(convertView, R.id.iv_dai_status);
            ImageView daiUsedTagImageView = ViewHolder.get(convertView, R.id.dai_tag_pic);

            if (!StringUtils2.isEmpty("" + bean.getCouponValue())) {
                // The value is cast to int before display, so a fractional part is dropped: 9.9
                // shows as 9.
                daiUsedVouchersPrice.setText((int) bean.getCouponValue() + "");
            }
            if (!StringUtils2.isEmpty("" + bean.getTitle())) {
                daiUsedTitle.setText(bean.getTitle() + "");
            }
            if (!StringUtils2.isEmpty("" + bean.getUseCouponTerminalTips())) {
                daiUsedUseCouponTerminalTips.setText(bean.getUseCouponTerminalTips() + "");
            }

            // Both dates empty shows a permanent term. Both present prints them with dashes turned
            // into dots, so yyyy-MM-dd becomes yyyy.MM.dd. When only one date is present, the text
            // is not touched and keeps the recycled row's value.
            if (StringUtils2.isEmpty(bean.getStartTime()) && StringUtils2.isEmpty(bean.getEndTime())) {
                daiUsedValidDate.setText("使用期限：永久");
            } else if (!StringUtils2.isEmpty(bean.getStartTime()) && !StringUtils2.isEmpty(bean.getEndTime())) {
                daiUsedValidDate.setText("有效期：" + bean.getStartTime().replace("-", ".") + " - " + bean.getEndTime().replace("-", "."));
            }
            // Status 1, 2 and 3 select the used, overdue and failure stamps. Any other status
            // leaves the image the row already had.
            if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 1) {
                daiUsedStatusImage.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 2) {
                daiUsedStatusImage.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 3) {
                daiUsedStatusImage.setImageResource(R.drawable.img_failure);
            }

            //标签图标
            if (StringUtils2.isEmpty("" + bean.getCouponFrom()) || bean.getCouponFrom() != 4 && bean.getCouponFrom() != 6 && bean.getCouponFrom() != 7) {
                daiUsedTagImageView.setVisibility(View.GONE);
            } else if (bean.getCouponFrom() == 4) {
                daiUsedTagImageView.setImageResource(R.drawable.ic_shengri);
                daiUsedTagImageView.setVisibility(View.VISIBLE);
            } else if (bean.getCouponFrom() == 6 || bean.getCouponFrom() == 7) {
                daiUsedTagImageView.setImageResource(R.drawable.ic_daogou);
                daiUsedTagImageView.setVisibility(View.VISIBLE);
            }

            // The gift section has no price view. It shows the coupon's back picture instead,
            // loaded below.
            TextView liUsedTitle = ViewHolder.get(convertView, R.id.tv_li_title);
            TextView liUsedUseCouponTerminalTips = ViewHolder.get(convertView, R.id.tv_li_tag);
            TextView liUsedValidDate = ViewHolder.get(convertView, R.id.tv_li_time);
            ImageView liUsedPic = ViewHolder.get(convertView, R.id.iv_li_pic);
            ImageView liUsedStatusImage = ViewHolder.get(convertView, R.id.iv_li_status);
            ImageView liUsedTagImageView = ViewHolder.get(convertView, R.id.li_tag_pic);

            if (!StringUtils2.isEmpty("" + bean.getTitle())) {
                liUsedTitle.setText(bean.getTitle() + "");
            }
            //标签图标
            if (StringUtils2.isEmpty("" + bean.getCouponFrom()) || bean.getCouponFrom() != 4 && bean.getCouponFrom() != 6 && bean.getCouponFrom() != 7) {
                liUsedTagImageView.setVisibility(View.GONE);
            } else if (bean.getCouponFrom() == 4) {
                liUsedTagImageView.setImageResource(R.drawable.ic_shengri);
                liUsedTagImageView.setVisibility(View.VISIBLE);
            } else if (bean.getCouponFrom() == 6 || bean.getCouponFrom() == 7) {
                liUsedTagImageView.setImageResource(R.drawable.ic_daogou);
                liUsedTagImageView.setVisibility(View.VISIBLE);
            }
            if (!StringUtils2.isEmpty("" + bean.getUseCouponTerminalTips())) {
                liUsedUseCouponTerminalTips.setText(bean.getUseCouponTerminalTips() + "");
            }
            if (StringUtils2.isEmpty(bean.getStartTime()) && StringUtils2.isEmpty(bean.getEndTime())) {
                liUsedValidDate.setText("使用期限：永久");
            } else if (!StringUtils2.isEmpty(bean.getStartTime()) && !StringUtils2.isEmpty(bean.getEndTime())) {
                liUsedValidDate.setText("有效期：" + bean.getStartTime().replace("-", ".") + " - " + bean.getEndTime().replace("-", "."));
            }
            ImageLoader.getInstance().loadImage(bean.getBackPic(), R.drawable.list_loading_goods2, liUsedPic);
            if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 1) {
                liUsedStatusImage.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 2) {
                liUsedStatusImage.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 3) {
                liUsedStatusImage.setImageResource(R.drawable.img_failure);
            }
            //优惠券
            TextView youUsedVouchersPrice = ViewHolder.get(convertView, R.id.tv_you_money);
            TextView youUsedTitle = ViewHolder.get(convertView, R.id.tv_you_title);
            TextView youUsedSubTitle = ViewHolder.get(convertView, R.id.tv_you_sub_title);
            TextView youUsedUseCouponTerminalTips = ViewHolder.get(convertView, R.id.tv_you_tag);
            TextView youUsedValidDate = ViewHolder.get(convertView, R.id.tv_you_time);
            ImageView youUsedStatusImage = ViewHolder.get(convertView, R.id.iv_you_status);
            ImageView youUsedTagImageView = ViewHolder.get(convertView, R.id.you_tag_pic);
            //标签图标
            if (StringUtils2.isEmpty("" + bean.getCouponFrom()) || bean.getCouponFrom() != 4 && bean.getCouponFrom() != 6 && bean.getCouponFrom() != 7) {
                youUsedTagImageView.setVisibility(View.GONE);
            } else if (bean.getCouponFrom() == 4) {
                youUsedTagImageView.setImageResource(R.drawable.ic_shengri);
                youUsedTagImageView.setVisibility(View.VISIBLE);
            } else if (bean.getCouponFrom() == 6 || bean.getCouponFrom() == 7) {
                youUsedTagImageView.setImageResource(R.drawable.ic_daogou);
                youUsedTagImageView.setVisibility(View.VISIBLE);
            }
            if (!StringUtils2.isEmpty("" + bean.getCouponValue())) {
                youUsedVouchersPrice.setText((int) bean.getCouponValue() + "");
            }
            if (!StringUtils2.isEmpty("" + bean.getTitle())) {
                youUsedTitle.setText(bean.getTitle() + "");
            }
            // A blank subtitle is made INVISIBLE rather than GONE, so the row keeps the same space
            // whether or not a subtitle is present.
            if (!StringUtils2.isEmpty("" + bean.getSubTitle())) {
                youUsedSubTitle.setVisibility(View.VISIBLE);
                youUsedSubTitle.setText(bean.getSubTitle() + "");
            } else {
                youUsedSubTitle.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils2.isEmpty("" + bean.getUseCouponTerminalTips())) {
                youUsedUseCouponTerminalTips.setText(bean.getUseCouponTerminalTips() + "");
            }

            if (StringUtils2.isEmpty(bean.getStartTime()) && StringUtils2.isEmpty(bean.getEndTime())) {
                youUsedValidDate.setText("使用期限：永久");
            } else if (!StringUtils2.isEmpty(bean.getStartTime()) && !StringUtils2.isEmpty(bean.getEndTime())) {
                youUsedValidDate.setText("有效期：" + bean.getStartTime().replace("-", ".") + " - " + bean.getEndTime().replace("-", "."));
            }
            if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 1) {
                youUsedStatusImage.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 2) {
                youUsedStatusImage.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 3) {
                youUsedStatusImage.setImageResource(R.drawable.img_failure);
            }

            //福利券
            TextView fuUsedVouchersPrice = ViewHolder.get(convertView, R.id.tv_fu_money);
            TextView fuUsedTitle = ViewHolder.get(convertView, R.id.tv_fu_title);
            TextView fuUsedSubTitle = ViewHolder.get(convertView, R.id.tv_fu_sub_title);
            TextView fuUsedUseCouponTerminalTips = ViewHolder.get(convertView, R.id.tv_fu_tag);
            TextView fuUsedValidDate = ViewHolder.get(convertView, R.id.tv_fu_time);
            ImageView fuUsedStatusImage = ViewHolder.get(convertView, R.id.iv_fu_status);
            TextView fuUsedIncrementTips = ViewHolder.get(convertView, R.id.receive_info_tv);

            if (!StringUtils2.isEmpty("" + bean.getCouponValue())) {
                fuUsedVouchersPrice.setText((int) bean.getCouponValue() + "");
            }
            // The welfare section swaps the two fields: the bean's subtitle fills the title view
            // and its title fills the subtitle view.
            if (!StringUtils2.isEmpty("" + bean.getSubTitle())) {
                fuUsedTitle.setText(bean.getSubTitle() + "");
            }
            if (!StringUtils2.isEmpty("" + bean.getTitle())) {
                fuUsedSubTitle.setVisibility(View.VISIBLE);
                fuUsedSubTitle.setText(bean.getTitle() + "");
            } else {
                fuUsedSubTitle.setVisibility(View.INVISIBLE);
            }


            if (StringUtils2.isEmpty(bean.getStartTime()) && StringUtils2.isEmpty(bean.getEndTime())) {
                fuUsedValidDate.setText("使用期限：永久");
            } else if (!StringUtils2.isEmpty(bean.getStartTime()) && !StringUtils2.isEmpty(bean.getEndTime())) {
                fuUsedValidDate.setText("有效期：" + bean.getStartTime().replace("-", ".") + " - " + bean.getEndTime().replace("-", "."));
            }
            if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 1) {
                fuUsedStatusImage.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 2) {
                fuUsedStatusImage.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils2.isEmpty("" + bean.getStatus()) && bean.getStatus() == 3) {
                fuUsedStatusImage.setImageResource(R.drawable.img_failure);
            }
            if (!StringUtils2.isEmpty("" + bean.getAlreadyIncrementCoupon()) && !StringUtils2.isEmpty("" + bean.getTotalIncrementCoupon())) {
                // For example, 3 already, 10 in total and a share value of 5 produce 已有
                // 3/10人领取福利，每次增值5元. The string passes through Html.fromHtml, so markup in these
                // values is rendered.
                fuUsedIncrementTips.setText(Html.fromHtml("已有 " + bean.getAlreadyIncrementCoupon() + "/" + bean.getTotalIncrementCoupon() + "人领取福利，每次增值" + bean.getShareAddValue() + "元"));
            }
            if (!StringUtils2.isEmpty("" + bean.getUseCouponTerminalTips())) {
                fuUsedUseCouponTerminalTips.setText(bean.getUseCouponTerminalTips() + "");
            }

            return convertView;
        }
    }

    private VouchersAdapter mAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int listPosition, long id) {

        // listPosition counts header rows too, so len of them is taken off: 2 when setVisiao has
        // added a spacer, 1 when index is -1 and there is none.
        int len = 2;
        if (index == -1)
            len = 1;
        // With index 5 and a tap on list row 2, position is 0, the first coupon. Taps on header
        // rows or beyond the last item fall outside 0 to count-1 and are ignored.
        int position = listPosition - len;
        if (position < 0 || position > adapter.getCount() - 1)
            return;
        CashAddValueCouponBean couponBean = mAdapter.getItem(position);
        if (couponBean != null) {
            Intent intent = new Intent();
            // Sends the bean's own category, not the list's, along with its record id, code and
            // terminal, and marks the coupon as opened from history.
            intent.putExtra("CouponType", couponBean.getCouponType());
            intent.putExtra("recordId", couponBean.getRecordId());
            intent.putExtra("couponCode", couponBean.getCouponCode());
            intent.putExtra("useCouponTerminal", couponBean.getUseCouponTerminal());
            intent.putExtra("is_history_coupon", IS_HISTORY_COUPON);
            intent.setClass(getActivity(), VoucherDetailNewActivity.class);
            startActivity(intent, false);

        }
    }

    /**
     * The index stored here is used at the next setVisiao, viewHandler or item click; headers
     * already attached do not change until setVisiao runs.
     */
    public void setPage(int index, int type) {
        this.type = type;
        this.index = index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in initView.
        butterknife.ButterKnife.unbind(this);
    }

}
