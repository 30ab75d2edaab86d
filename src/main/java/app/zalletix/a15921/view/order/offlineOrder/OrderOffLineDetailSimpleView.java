/*
 * Shows one offline order's details in a scrollable layout it inflates into itself: price, shop
 * and store, consume time, an optional used coupon, and any gained points and coupons. All
 * constructors end in the three-argument one, which inflates and then binds the annotated fields.
 * setData fills the head, used-coupon and gain sections in order, then shows the main container;
 * none of these steps ever hides a view.
 */
package app.zalletix.a15921.view.order.offlineOrder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineCouponBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下订单详情(只有领取积分和礼券)
 */

public class OrderOffLineDetailSimpleView extends LinearLayout {

    private Context mContext;
    /**
     * Fields are package-private rather than private so the ViewBinder in the same package can
     * assign them; they stay null until ButterKnife.bind runs.
     */
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.used_coupon_description_tv)
    TextView usedCouponDescriptionTv;
    @Bind(R.id.used_coupon_tv)
    TextView usedCouponTv;
    @Bind(R.id.consume_time_tv)
    TextView consumeTimeTv;
    @Bind(R.id.consume_store_tv)
    TextView consumeStoreTv;
    @Bind(R.id.get_integration_description_tv)
    TextView getIntegrationDescriptionTv;
    @Bind(R.id.get_integration_tv)
    TextView getIntegrationTv;
    @Bind(R.id.get_coupon_description_tv)
    TextView getCouponDescriptionTv;
    @Bind(R.id.get_coupon_rv)
    RecyclerView getCouponRv;
    @Bind(R.id.gain_rl)
    RelativeLayout gainRl;
    @Bind(R.id.bottom_border_view)
    View bottomBorderView;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.main_sv)
    NestedScrollView mainSv;

    public OrderOffLineDetailSimpleView(Context context) {
        this(context, null);
    }

    public OrderOffLineDetailSimpleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderOffLineDetailSimpleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(mContext, R.layout.view_order_offline_simple_detail, this);
        // Binding must follow inflate, since the ids it looks up only exist once the layout has
        // been added as children of this view.
        ButterKnife.bind(this);
    }


    public void setData(OrderOffLineBean orderOffLineBean) {
        if (null != orderOffLineBean) {
            setOrderHead(orderOffLineBean);
            setUsedCoupon(orderOffLineBean);
            setGain(orderOffLineBean);
            mainLl.setVisibility(VISIBLE);
            mainSv.scrollTo(10, 10);
        }
    }

    /**
     * 设置订单头
     */
    private void setOrderHead(OrderOffLineBean orderOffLineBean) {
        // Example: a money text of 12.50 shows as ¥12.50; the text is used as returned, with no
        // formatting here.
        priceTv.setText("¥" + orderOffLineBean.getConsumpMoneyText());
        consumeStoreTv.setText(orderOffLineBean.getTmallShopName() + " - " + orderOffLineBean.getStoreName());
        StringUtils2.setText(consumeTimeTv, orderOffLineBean.getTimeLong());
    }

    /**
     * 设置使用的礼券
     */
    private void setUsedCoupon(OrderOffLineBean orderOffLineBean) {
        // The label and value appear only when the coupon info is non-empty; otherwise they keep
        // their visibility from the layout.
        if (!StringUtils2.isEmpty(orderOffLineBean.getUseCouponInfo())) {
            usedCouponDescriptionTv.setVisibility(VISIBLE);
            usedCouponTv.setVisibility(VISIBLE);
            usedCouponTv.setText(orderOffLineBean.getUseCouponInfo());
        }
    }

    /**
     * 设置获得的信息
     */
    private void setGain(OrderOffLineBean orderOffLineBean) {
        OrderOffLineCouponBean[] couponList = orderOffLineBean.getCouponList();
        boolean hasIntgration = orderOffLineBean.getIntegralNum() > 0;
        boolean hasCoupon = !CollectionUtils.isEmpty(couponList);
        // The gain block and bottom border show when there are points, coupons or both; each part
        // inside it is then shown on its own condition.
        if (hasCoupon || hasIntgration) {
            gainRl.setVisibility(VISIBLE);
            bottomBorderView.setVisibility(VISIBLE);
        }
        if (hasIntgration) {
            // Example: 50 points render as "50积分"; zero or a negative count never reaches here
            // because hasIntgration requires a value above 0.
            getIntegrationTv.setText(orderOffLineBean.getIntegralNum() + "积分");
            getIntegrationDescriptionTv.setVisibility(VISIBLE);
            getIntegrationTv.setVisibility(VISIBLE);
        }
        if (hasCoupon) {
            getCouponDescriptionTv.setVisibility(VISIBLE);
            getCouponRv.setVisibility(VISIBLE);
            getCouponRv.setLayoutManager(new LinearLayoutManager(mContext));
            getCouponRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Example with three coupons: positions 0 and 1 get a 20dp bottom offset and
                    // position 2, the last, gets none, so spacing sits only between rows.
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = DensityUtils.dp2px(view.getContext(), 20.0F);
                    }
                }
            });
            // The array is copied in its original order into a list because BaseQuickAdapter takes
            // a List; this runs only when hasCoupon is true.
            List<OrderOffLineCouponBean> couponBeanList = new ArrayList<>();
            for (int i = 0; i < couponList.length; i++) {
                couponBeanList.add(couponList[i]);
            }
            CouponAdapter couponAdapter = new CouponAdapter(couponBeanList);
            getCouponRv.setAdapter(couponAdapter);
        }
    }


    /**
     * Each coupon row inflates item_consume_store_coupon and shows only the coupon's info text in
     * item_store_coupon_tv.
     */
    private class CouponAdapter extends BaseQuickAdapter<OrderOffLineCouponBean, BaseViewHolder> {
        public CouponAdapter(@Nullable List<OrderOffLineCouponBean> data) {
            super(R.layout.item_consume_store_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderOffLineCouponBean item) {
            StringUtils2.setText((TextView) helper.getView(R.id.item_store_coupon_tv), item.getCouponInfo());
        }
    }
}
