/*
 * Shows one package of an order's logistics: the express number and company, a strip of goods
 * thumbnails that expands into a full goods list, and the tracking trace. onCreateView resets the
 * expand state and creates a LogisticInfoPresenter, initView makes pull-to-refresh request the
 * info again, and initData requests it once if the hosting activity's intent carries an order id.
 * The presenter reports back through the MultiLogisticView methods: showContent fills the three
 * sections, while showErrorView swaps the detail layout for the empty one. setLogisticId must be
 * called before the requests run, because each request passes that id.
 */
package app.zalletix.a15921.view.order.orderExpress;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.LogisticInfoBean;
import app.zalletix.presenter.order.MultiLogisticPresenter;
import app.zalletix.presenter.order.LogisticInfoPresenter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

public class LogisticsDetailFragment extends BaseFragment implements MultiLogisticView<LogisticInfoBean> {

    /**
     * Created anew in each onCreateView with this fragment as its view.
     */
    private MultiLogisticPresenter mPresenter;

    /**
     * Id of the package to show, passed unchanged to every info request.
     */
    private String mLogisticId;
    /**
     * Goods of the last filled content, kept so the expanded list can be built on the first
     * expand.
     */
    private List<LogisticInfoBean.GoodsList> mGoodsList;
    private WelreVioSwipeRefreshLayout swipeRefreshLayout;

    /**
     * True until the expanded goods list has been built, so its rows are added at most once per
     * view creation.
     */
    private boolean mIsFirstShowGoodsDetail = true;
    private LinearLayout mLlGoodsOverviewContainer;
    private LinearLayout mLlGoodsDetailContainer;

    public void setLogisticId(String logisticId) {
        mLogisticId = logisticId;
    }

    /**
     * Shows the detail layout and hides the empty one before filling, undoing any earlier
     * showErrorView.
     */
    public void showContent(LogisticInfoBean logisticInfoBean) {
        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.GONE);

        // 显示快递单号和快递公司.
        TextView tv_logistic_no = (TextView) findViewById(R.id.tv_logistic_no);
        TextView tv_logistic_company = (TextView) findViewById(R.id.tv_logistic_info);
        tv_logistic_no.setText(new StringBuffer("快递单号：").append(logisticInfoBean.getExpressNo()));
        tv_logistic_company.setText(new StringBuffer("快递公司：").append(logisticInfoBean.getExpressCompany()));

        // 显示包裹信息.
        fillGoodsInfo(logisticInfoBean.getItemList());

        // 显示物流轨迹.
        fillTrace(logisticInfoBean.getExpressList());
    }

    private void fillGoodsInfo(List<LogisticInfoBean.GoodsList> goodsInfo) {
        // A null list leaves the overview strip and mGoodsList as they were.
        if (goodsInfo == null) return;
        mGoodsList = goodsInfo;

        // 最多展示4个图片位，第4个显示"更多".
        mLlGoodsOverviewContainer = (LinearLayout) findViewById(R.id.ll_goods_overview_container);
        // Cleared first so a refresh replaces the strip instead of appending to it.
        mLlGoodsOverviewContainer.removeAllViews();
        int size = goodsInfo.size();
        // Sizes are given in dp and converted to pixels: 45dp square thumbnails with 15dp left
        // margins.
        final int imgSize = DensityUtils.dip2px(getContext(), 45f);
        final int horizontalMargin = DensityUtils.dip2px(getContext(), 15f);
        // At most four slots: indexes 0 to 2 load goods pictures and index 3 shows the more icon;
        // e.g. 6 goods give three pictures plus the more icon, while 2 goods give two pictures.
        for (int i = 0; i < size && i <= 3; i++) {
            LogisticInfoBean.GoodsList goods = goodsInfo.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgSize, imgSize);
            lp.leftMargin = horizontalMargin;
            mLlGoodsOverviewContainer.addView(imageView, lp);

            // The fourth slot breaks before loading, so that goods picture is never requested.
            if (i >= 3) {
                imageView.setImageResource(R.drawable.ic_more);
                break;
            }
            ImageLoader.getInstance().loadImage(goods.getPicPath(), imageView);
        }

        // 商品数量和查看按钮.
        View blank = new View(getContext());
        // Zero width with weight 1 makes this spacer take the leftover width, pushing the count
        // label to the right end.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        mLlGoodsOverviewContainer.addView(blank, lp);

        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(getContext(), 12f));
        int sum = 0;
        for (LogisticInfoBean.GoodsList goods : goodsInfo) {
            // Sums the quantities of every goods item, not only the four shown; e.g. quantities 2,
            // 1 and 3 give a total of 6.
            sum += NumberUtils.toInt(goods.getNum());
        }
        textView.setText(new StringBuffer("共").append(sum).append("件商品"));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        textView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 10f));

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.rightMargin = horizontalMargin;

        mLlGoodsOverviewContainer.addView(textView, lp);
        // Tapping the count label switches to the expanded goods list.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsDetail();
            }
        });
    }

    private void fillTrace(List<LogisticInfoBean.LogisticList> logisticList) {
        // With no trace entries only the no-trace layout is revealed, and the container keeps
        // whatever rows it had.
        if (logisticList == null || logisticList.size() == 0) {
            findViewById(R.id.rl_no_trace).setVisibility(View.VISIBLE);
            return;
        }

        // 第一条的小点显示红色.

        LinearLayout ll_trace = (LinearLayout) findViewById(R.id.ll_logistic_trace_container);
        // Cleared so a refresh does not duplicate trace rows.
        ll_trace.removeAllViews();
        int index = 0;
        for (LogisticInfoBean.LogisticList info : logisticList) {
            View view = View.inflate(getContext(), R.layout.item_logistic_trace, null);
            TextView tv_trace_info = (TextView) view.findViewById(R.id.tv_info);
            TextView tv_trace_time = (TextView) view.findViewById(R.id.tv_time);
            tv_trace_info.setText(info.getExpressInfo());
            tv_trace_time.setText(info.getExpressTime());
            // Only the first entry in the list gets the red dot; the rest keep the dot from the
            // item layout.
            if (index == 0) {
                ImageView imDot = (ImageView) view.findViewById(R.id.iv_sign_dot);
                imDot.setImageResource(R.drawable.ic_dot_red);
            }
            ll_trace.addView(view);
            index++;
        }
    }

    /**
     * Toggles between the overview strip and the expanded list by hiding whichever is visible and
     * showing the other; the overview's count label and the detail's tip row both call this to
     * switch back and forth.
     */
    private void showGoodsDetail() {
        if (mLlGoodsDetailContainer == null) {
            mLlGoodsDetailContainer = (LinearLayout) findViewById(R.id.ll_goods_detail_container);
        }

        if (mLlGoodsOverviewContainer.getVisibility() == View.VISIBLE) {
            mLlGoodsOverviewContainer.setVisibility(View.GONE);
            mLlGoodsDetailContainer.setVisibility(View.VISIBLE);
        } else {
            mLlGoodsDetailContainer.setVisibility(View.GONE);
            mLlGoodsOverviewContainer.setVisibility(View.VISIBLE);
        }

        // Rows are built on the first toggle that finds goods and then kept; later fillGoodsInfo
        // calls do not rebuild them until the view is recreated.
        if (mIsFirstShowGoodsDetail && (mGoodsList != null && !mGoodsList.isEmpty())) {
            mIsFirstShowGoodsDetail = false;

            // The tip row inside the expanded list collapses it again.
            mLlGoodsDetailContainer.findViewById(R.id.rl_goods_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });

            for (LogisticInfoBean.GoodsList info : mGoodsList) {
                View itemView = View.inflate(getContext(), R.layout.item_logistic_goods, null);

                ImageView imPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
                TextView tvTltle = (TextView) itemView.findViewById(R.id.tv_title);
                TextView tvSku = (TextView) itemView.findViewById(R.id.tv_sku);
                TextView tvSum = (TextView) itemView.findViewById(R.id.tv_sum);

                // Loads with a placeholder drawable, unlike the overview thumbnails.
                ImageLoader.getInstance().loadImage(info.getPicPath(), R.drawable.list_loading_goods2, imPicture);
                tvTltle.setText(info.getTitle());
                tvSku.setText(info.getProductSKU());
                tvSum.setText(new StringBuffer("x").append(info.getNum()));

                mLlGoodsDetailContainer.addView(itemView);
            }
        }
    }


    @Override
    public void showLoadingView() {
        // Starts the spinner only if it is not already running, and does nothing before initView
        // has found the layout.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopLoadingView() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showContent(String loadMore, LogisticInfoBean logisticInfoBean) {
        showContent(logisticInfoBean);
    }

    @Override
    public void showErrorView(String msg) {
        // The message is not displayed; only the empty layout is revealed.
        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.GONE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the expand state and cached containers because a recreated view must not reuse
        // rows or containers from the old one.
        mIsFirstShowGoodsDetail = true;
        mLlGoodsDetailContainer = null;
        mLlGoodsOverviewContainer = null;
        mPresenter = new LogisticInfoPresenter(getActivity(), this);
        return super.onCreateView(inflater, container, R.layout.fragment_logistic_detail, true, false);
    }

    @Override
    public void initView() {
        super.initView();
        swipeRefreshLayout = (WelreVioSwipeRefreshLayout) findViewById(R.id.base_msrl);
        // A pull refresh requests the same package again with the current logistic id.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestLogisticInfo(mLogisticId);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without an order id in the intent no request is made, and the views stay as inflated.
        String orderId = getActivity().getIntent().getStringExtra(MultiLogisticsDetailActivity.KEY_ORDER_ID);
        if (!StringUtils2.isEmpty(orderId)) {
            mPresenter.setOrderId(orderId);
            mPresenter.requestLogisticInfo(mLogisticId);
        }
    }

    @Override
    public void onRefresh() {

    }
}
