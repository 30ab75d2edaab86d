/*
 * Shows a cart section of unavailable goods: init inflates a layout holding a title row, a clear
 * button and a list, and wires the list to a CartItemExceptionViewAdapter. setData fills the list
 * and title from a ShoppingCartBean, stores the callback and subscribes to clear-button clicks.
 * Each click that gets through joins the item cart ids of every item in every activity group into
 * one comma-separated string and passes it to the callback's cleanInvalidGoods. init must run
 * before setData, because setData uses the views and adapter that init creates.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 失效商品
 */
public class CartItemExceptionView extends FrameLayout {

    private CartItemExceptionViewAdapter adapter;
    private RecyclerView mCartItemRv;
    private CustomCheckBoxView mItemTitleCcbv;
    private TextView mClearGoodsTv;
    /**
     * Assigned in setData before the click subscription is made, and read on each click.
     */
    private IShopCartCallback mIShopCartCallback;


    public CartItemExceptionView(Context context) {
        super(context);
        init(context);
    }

    public CartItemExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this method. It inflates without a parent and then adds the inflated
     * tree to this frame, so the findViewById calls search that tree.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_item_exception_view, null);
        mCartItemRv = (RecyclerView) view.findViewById(R.id.cart_item_rv);
        mItemTitleCcbv = (CustomCheckBoxView) view.findViewById(R.id.item_title_ccbv);
        mClearGoodsTv = (TextView) view.findViewById(R.id.clear_goods_tv);

        // The title row here only shows text, so its check icon is hidden.
        mItemTitleCcbv.getCbIcon().setVisibility(GONE);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(mLinearLayoutManager);
        adapter = new CartItemExceptionViewAdapter();
        mCartItemRv.setAdapter(adapter);
        mCartItemRv.setHasFixedSize(true);
        addView(view);
    }


    public void setData(final ShoppingCartBean mCartBean, IShopCartCallback iShopCartCallback) {
        this.mIShopCartCallback = iShopCartCallback;

        // An empty activity list skips the update and leaves whatever rows the adapter already
        // holds.
        if (!CollectionUtils.isEmpty(mCartBean.getCartActivityItemList())){
            adapter.setNewData(mCartBean.getCartActivityItemList());
        }


        // The title text, padding and button label change only when a title is present; otherwise
        // they keep their earlier values.
        if (!StringUtils2.isEmpty(mCartBean.getCartItemTradeTypeTitle())) {
            mItemTitleCcbv.setLayoutPadding(DensityUtils.dpToPx(getContext(), 15), DensityUtils.dpToPx(getContext(), 10), DensityUtils.dpToPx(getContext(), 15), DensityUtils.dpToPx(getContext(), 10));

            if (mCartBean.getCartItemTradeTypeTitle().contains("不支持")) {
                // A title containing the marker text is colored by SpanUtils.colorText with the
                // main color and the value 7, and the button gets the shorter label.
                SpannableStringBuilder mSpannableStringBuilder = SpanUtils.colorText(mCartBean.getCartItemTradeTypeTitle(), getResources().getColor(R.color.main_color), 7);
                mItemTitleCcbv.setText(mSpannableStringBuilder);
                mClearGoodsTv.setText("清空");
            } else {
                mItemTitleCcbv.setText(mCartBean.getCartItemTradeTypeTitle());
                mClearGoodsTv.setText("清空失效商品");
            }
        }


        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap sends one clean request. Events are handled on the main thread.
        RxView.clicks(mClearGoodsTv).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The type argument is "4" when the cart type is "4" and "5" otherwise.
                        // For example, a type "5" cart passes "5", the check matches and its ids
                        // are collected.
                        String boothCartIds = generateClearGoodsIds(mCartBean, mCartBean.getCartItemTradeType().equals("4") ? "4" : "5");
                        if (mIShopCartCallback != null) {
                            mIShopCartCallback.cleanInvalidGoods(boothCartIds);
                        }
                    }
                });

    }


    /**
     * 失效商品Id串
     */
    private String generateClearGoodsIds(ShoppingCartBean mCartBean, String cartItemtype) {
        StringBuilder sb = new StringBuilder();
        // Items are gathered only when the cart's trade type equals cartItemtype.
        if (mCartBean.getCartItemTradeType().equals(cartItemtype)) {
            for (CartActivityItemBean activeBean : mCartBean.getCartActivityItemList()) {
                for (CartItemBean cartItemBean : activeBean.getCartItemList()) {
                    // A comma follows each id.
                    sb.append(cartItemBean.getItemCartId() + ",");
                }
            }
        }
        // Drops the final comma: ids 11 and 12 build "11,12," and return "11,12".
        return sb.toString().substring(0, sb.toString().length() - 1);

    }


}
