/*
 * Renders one group of shopping-cart items as a header check box, an item list, the amount lines,
 * a delivery-fee hint and a settle button. Everything is driven by setData. It passes the TempBean
 * and callback to the list adapter and loads the item groups. It then works out visibility, texts
 * and the settle button's state from the TempBean's delivery settings and the cart bean's amounts
 * and selection flags, and attaches the click handlers. In edit mode the settle button sends the
 * selected cart ids for deletion; otherwise it passes the whole cart bean on for ordering.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.dialog.TipsDialogBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 商品正常展示
 */
public class CartItemNormalView extends FrameLayout {

    private RecyclerView mCartItemRv;
    private CustomCheckBoxView mItemTitleCcbv;
    private TextView mTotalGoodsAmountTv;
    private TextView mTaxAmountTv;
    private TextView mTotalAmountTv;

    private LinearLayout mCartItemFooterLl;
    private TextView mFreeDeliveryFeeTipsTv;
    private TextView mBuyMuliItemTipsTv;

    private CheckedTextView mSettleBtn;
    /**
     * Recomputed on each setData call from whether the cart bean carries a buy-multi tip; while
     * true, the settle button stays disabled.
     */
    private boolean mIsOverLimitBuyPrice = false; //是否超过跨境限购

    private CartItemNormalViewAdapter mCartItemNormalViewAdapter;
    /**
     * Kept so that the header check box listener can read the current edit status when it fires.
     */
    private TempBean mTempBean;
    private IShopCartCallback mIShopCartCallback;
    /**
     * Currency prefix read once from resources in init and put before every amount shown.
     */
    private String rmb;



    public CartItemNormalView(Context context) {
        super(context);
        init(context);
    }

    public CartItemNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Inflated without a parent, so the XML root's own layout attributes are not applied;
        // addView below gives it FrameLayout's default parameters instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_item_normal_view, null);
        mCartItemRv = (RecyclerView) view.findViewById(R.id.cart_item_rv);
        mItemTitleCcbv = (CustomCheckBoxView) view.findViewById(R.id.item_title_ccbv);
        mTotalGoodsAmountTv = (TextView) view.findViewById(R.id.total_goods_amount_tv);
        mTaxAmountTv = (TextView) view.findViewById(R.id.tax_amount_tv);
        mSettleBtn = (CheckedTextView) view.findViewById(R.id.settle_btn);
        mTotalAmountTv = (TextView) view.findViewById(R.id.total_amount_tv);
        mCartItemFooterLl = (LinearLayout) view.findViewById(R.id.cart_item_footer_ll);
        mFreeDeliveryFeeTipsTv = (TextView) view.findViewById(R.id.free_delivery_fee_tips_tv);
        mBuyMuliItemTipsTv = (TextView) view.findViewById(R.id.buy_multi_item_tips_tv);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(mLinearLayoutManager);
        mCartItemNormalViewAdapter = new CartItemNormalViewAdapter();
        mCartItemRv.setAdapter(mCartItemNormalViewAdapter);
        // Tells the RecyclerView that adapter content changes do not change its own size, so item
        // updates do not force a relayout of the list view itself.
        mCartItemRv.setHasFixedSize(true);
        rmb = getContext().getResources().getString(R.string.RMB);
        addView(view);


        bindEvent();
    }

    private void bindEvent() {
    }


    //税费说明
    private void showTaxAmountTipsDialog(String text) {
        // Simple tip dialog with only a confirm button; the text is the cart bean's tax tips,
        // passed from the tax line's click handler.
        TipsDialogBuilder.getInstance().with(getContext()).setContent(text).setConfirmText("知道了").show();
    }


    /**
     * Expects the cart bean's item group list and trade type to be non-null, because
     * hasSelectItem, hasItemFullCheck and the trade type check dereference them directly. Each
     * call rebinds every listener, so the handlers always close over the latest cartBean and edit
     * status.
     */
    public void setData(final TempBean mTempBean, final ShoppingCartBean cartBean, final IShopCartCallback iShopCartCallback) {

        this.mTempBean = mTempBean;
        this.mIShopCartCallback = iShopCartCallback;

        mCartItemNormalViewAdapter.setTempBean(mTempBean);
        mCartItemNormalViewAdapter.setIShopCartCallback(mIShopCartCallback);

        mCartItemNormalViewAdapter.setNewData(cartBean.getCartActivityItemList());


        double maxDeliervyFreeLimit = mTempBean.getMaxFreeDeliveryAmount();

        final DeliveryTypeBean mDeliveryTypeBean = mTempBean.getDeliveryTypeBean();
        double minDeliveryAmount = mTempBean.getMinDeliveryAmount();

        final int deliveryTypePosition = mTempBean.getDeliveryTypePosition();

        boolean isCrossBorderItem = mTempBean.isCrossBorderBusiness();
        final boolean isEditStatus = mTempBean.isEditStatus();
        boolean hasAddressContains = mTempBean.isHasAddressContains();
        mTempBean.isHasChangeAddress();


        //跨境相关处理
        if (isCrossBorderItem) {
            mItemTitleCcbv.setVisibility(VISIBLE);
            mCartItemFooterLl.setVisibility(isEditStatus ? GONE : VISIBLE);
        } else {
            mItemTitleCcbv.setVisibility(GONE);
            mCartItemFooterLl.setVisibility(GONE);
        }


        // Runs after the cross-border block and overrides its choice for the header check box:
        // with no delivery types it is hidden even for cross-border items.
        if (mDeliveryTypeBean == null || CollectionUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
            mItemTitleCcbv.setVisibility(GONE);
        } else {
            mItemTitleCcbv.setVisibility(VISIBLE);
        }


        //跨境购买超限提示
        if (StringUtils2.isNotEmpty(cartBean.getBuyMultiItemTips())) {
            mBuyMuliItemTipsTv.setText(cartBean.getBuyMultiItemTips());
            mBuyMuliItemTipsTv.setVisibility(VISIBLE);
            mIsOverLimitBuyPrice = true;
        } else {
            mBuyMuliItemTipsTv.setVisibility(GONE);
            mIsOverLimitBuyPrice = false;
        }


        if (!StringUtils2.isEmpty(cartBean.getCartItemTradeTypeTitle())) {
            mItemTitleCcbv.setText(cartBean.getCartItemTradeTypeTitle());
            // Padding of 15 dp left and right and 10 dp top and bottom, converted to pixels for
            // the current screen density.
            mItemTitleCcbv.setLayoutPadding(DensityUtils.dpToPx(getContext(), 15), DensityUtils.dpToPx(getContext(), 10), DensityUtils.dpToPx(getContext(), 15), DensityUtils.dpToPx(getContext(), 10));
        }


        // For trade types 4 and 5 the box is always checked; otherwise it is checked only if every
        // item in every group is selected.
        boolean isFullCheck = hasItemFullCheck(cartBean);
        mItemTitleCcbv.setCheck(isFullCheck);


        if (!StringUtils2.isEmpty(cartBean.getTotalAmount())) {
            mTotalGoodsAmountTv.setText("商品总额：" + rmb + StringUtils2.formatPrice(cartBean.getItemTotalAmount()));
        }
        if (!StringUtils2.isEmpty(cartBean.getTaxAmount())) {
            mTaxAmountTv.setText("税费：" + rmb + StringUtils2.formatPrice(cartBean.getTaxAmount()));
        }

        if (!StringUtils2.isEmpty(cartBean.getTaxAmount())) {
            SpannableStringBuilder mSpannableStringBuilder = SpanUtils.colorText("合计（不含运费）：" + rmb + StringUtils2.formatPrice(cartBean.getTotalAmount()), getResources().getColor(R.color.main_color), 9);
            mTotalAmountTv.setText(mSpannableStringBuilder);
        }


        // Baseline state: usable only when at least one item is selected and no buy limit tip is
        // present. The delivery branches below may disable it further.
        mSettleBtn.setChecked(hasSelectItem(cartBean) && !mIsOverLimitBuyPrice);
        mSettleBtn.setEnabled(hasSelectItem(cartBean) && !mIsOverLimitBuyPrice);

        if (mDeliveryTypeBean != null) {

            List<DeliveryTypeItemBean> mDeliveryTypelist = mDeliveryTypeBean.getDeliveryTypeList();

            if (!CollectionUtils.isEmpty(mDeliveryTypelist)) {

                //对应的配送方式
                String deliveryType = mDeliveryTypelist.get(deliveryTypePosition).getDeliveryBusinessType();


                // Types 1 and 3 have no minimum order check here, so the button keeps the baseline
                // state from above.
                if (deliveryType.equals("1") || deliveryType.equals("3")) {
                    mSettleBtn.setText(isEditStatus ? "删除" : "去结算");

                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);

                } else if (deliveryType.equals("2")) {

                    // Example: a total of "30" against a minimum of 49 takes the else branch, and
                    // the button is disabled whatever is selected.
                    if (NumberUtils.toDouble(cartBean.getTotalAmount()) >= minDeliveryAmount) {
                        mSettleBtn.setText(isEditStatus ? "删除" : "去结算");
                    } else {


                        // Without a matching address the label is left as it was, but the button
                        // is still disabled below.
                        if (hasAddressContains) {
                            mSettleBtn.setText(isEditStatus ? "删除" : StringUtils2.formatPrice(minDeliveryAmount + "") + "元起送");
                        }


                        mSettleBtn.setChecked(false);
                        mSettleBtn.setEnabled(false);
                    }


                    // Same total compared with the TempBean's free-delivery amount: at or above it
                    // the hint says delivery is free, otherwise it shows the amount still needed.
                    if (NumberUtils.toDouble(cartBean.getTotalAmount()) >= maxDeliervyFreeLimit) {
                        mFreeDeliveryFeeTipsTv.setText("免配送费");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils2.formatPrice(maxDeliervyFreeLimit + "") + "元即免配送费");
                    }
                } else if (deliveryType.equals("4")) {
                    //次日达

                    maxDeliervyFreeLimit = NumberUtils.toDouble(mDeliveryTypeBean.getNextDayMaxFreeDeliveryAmount());
                    // The next-day type replaces the free-delivery limit with the delivery type
                    // bean's own value. The visibility check further down then uses this replaced
                    // value.
                    if (NumberUtils.toDouble(cartBean.getTotalAmount()) >= maxDeliervyFreeLimit) {
                        mFreeDeliveryFeeTipsTv.setText("免配送费");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils2.formatPrice(maxDeliervyFreeLimit + "") + "元即免配送费");
                    }


                    double nextDayMinDeliveryLimit = NumberUtils.toDouble(mDeliveryTypeBean.getNextDayMinDeliveryAmount());

                    if (NumberUtils.toDouble(cartBean.getTotalAmount()) >= nextDayMinDeliveryLimit) {
                        mSettleBtn.setText(isEditStatus ? "删除" : "去结算");
                    } else {
                        mSettleBtn.setText(isEditStatus ? "删除" : StringUtils2.formatPrice(nextDayMinDeliveryLimit + "") + "元起送");
                    }

                    // Unlike type 2, the state is recomputed here from all three conditions
                    // together: total at or above the next-day minimum, some item selected, and no
                    // buy limit tip.
                    mSettleBtn.setChecked(NumberUtils.toDouble(cartBean.getTotalAmount()) >= nextDayMinDeliveryLimit && hasSelectItem(cartBean) && !mIsOverLimitBuyPrice);
                    mSettleBtn.setEnabled(NumberUtils.toDouble(cartBean.getTotalAmount()) >= nextDayMinDeliveryLimit && hasSelectItem(cartBean) && !mIsOverLimitBuyPrice);
                }


                // Runs for every delivery type, so it decides the hint's final visibility even
                // after the types 1 and 3 branch hid it. With a limit of 0 or below, the hint is
                // hidden.
                if (maxDeliervyFreeLimit > 0) {
                    mFreeDeliveryFeeTipsTv.setVisibility(VISIBLE);
                } else {
                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);
                }

            }

        }


        // Trade type "0" hides the goods total and tax lines, leaving only the combined total.
        if (cartBean.getCartItemTradeType().equals("0")) {
            mTotalGoodsAmountTv.setVisibility(GONE);
            mTaxAmountTv.setVisibility(GONE);
        }


        // Setting a new listener replaces the one from the previous setData call. The edit status
        // is read from mTempBean when the box is tapped.
        mItemTitleCcbv.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean check) {
                // Only the item beans' flags change here; the adapter is not notified at this
                // point, so the callback that follows is what acts on the change.
                setListItmeCheckStatus(check);
                if (mIShopCartCallback != null) {
                    if (mTempBean.isEditStatus()) {
                        mIShopCartCallback.notifyDataChanged();
                    } else {
                        mIShopCartCallback.onResetCart();
                    }
                }
            }
        });



        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap cannot submit twice.
        RxView.clicks(mSettleBtn).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //删除
                        if (isEditStatus) {
                            if (mIShopCartCallback != null) {
                                mIShopCartCallback.editCartGoods(generateDeleteItemCartIds(cartBean));
                            }

                        } else {

                            if (mIShopCartCallback != null) {
                                mIShopCartCallback.goOrderSuccess(cartBean);
                            }

                        }
                    }
                });

        // Same one-second throttle on the tax line, which opens the tax explanation dialog.
        RxView.clicks(mTaxAmountTv).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                showTaxAmountTipsDialog(cartBean.getTaxTips());

                    }
                });


    }

    /**
     * 获取选中商品的购物车Id串
     */
    private String generateDeleteItemCartIds(ShoppingCartBean mCartBean) {
        // Example: selected items with cart ids 11 and 12 build "11,12,", and the trailing comma
        // is cut to give "11,12".
        StringBuilder sb = new StringBuilder();
        // A null cart or an empty group list yields an empty string rather than null.
        if (mCartBean == null || CollectionUtils.isEmpty(mCartBean.getCartActivityItemList())) return "";
        //获取购物车ItemIds
        for (CartActivityItemBean itemBean : mCartBean.getCartActivityItemList()) {
            for (CartItemBean bean : itemBean.getCartItemList()) {
                if (bean.getIsSelected()) {
                    sb.append(bean.getItemCartId() + ",");
                }
            }
        }
        // With no selected items the builder is empty and an empty string is returned.
        return !StringUtils2.isEmpty(sb.toString()) ? sb.toString().substring(0, sb.toString().length() - 1) : "";


    }


    private void setListItmeCheckStatus(boolean isChecked) {

        // Walks the adapter's current groups, which setData filled from the cart bean.
        for (CartActivityItemBean activityItemBean : mCartItemNormalViewAdapter.getData()) {
            for (CartItemBean itemBean : activityItemBean.getCartItemList()) {
                // Item flags are written as the strings "1" and "0".
                itemBean.setIsSelected(isChecked ? "1" : "0");
            }
            // The group's own flag is kept in step with its items, so group and item selection
            // agree.
            activityItemBean.setItemSelected(isChecked);
        }

    }


    /**
     * 是否选择过商品
     */
    private boolean hasSelectItem(ShoppingCartBean mCartBean) {
        // Starts false, so an empty group list counts as nothing selected.
        boolean hasSelectedGoods = false;
        //判断是否选择了商品
        for (CartActivityItemBean itemBean : mCartBean.getCartActivityItemList()) {
            for (CartItemBean bean : itemBean.getCartItemList()) {
                if (bean.getIsSelected()) {
                    hasSelectedGoods = true;
                    // The break leaves only the inner loop; the outer loop keeps going, but the
                    // result cannot return to false.
                    break;
                }
            }
        }
        return hasSelectedGoods;
    }


    //交易类型为4或5时默认全选，其余类型按商品选中状态判断
    private boolean hasItemFullCheck(ShoppingCartBean cartBean) {
        // Starts true, so a cart with no items at all counts as fully checked.
        boolean isFullSelectedItems = true;
        String itemTradeType = cartBean.getCartItemTradeType();
        if (itemTradeType.equals("4") || itemTradeType.equals("5")) {

        } else {

            for (CartActivityItemBean activityItemBean : cartBean.getCartActivityItemList()) {
                for (CartItemBean bean : activityItemBean.getCartItemList()) {
                    if (!bean.getIsSelected()) {
                        // A single unselected item anywhere makes the result false, and it never
                        // becomes true again.
                        isFullSelectedItems = false;
                        break;
                    }
                }
            }

        }


        return isFullSelectedItems;
    }


}
