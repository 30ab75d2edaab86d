/*
 * A FrameLayout that builds its own vertical RecyclerView in code and shows a read-only list of
 * cart items through an inner adapter. Callers hand over a list through setData, which replaces
 * whatever the adapter held. Each row shows a picture, title, price and quantity, and any field
 * that is empty is skipped. The list and adapter are created inside the constructor chain, so
 * setData can be called as soon as the view exists.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.utils.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class CartItemExceptionView extends FrameLayout {
    /**
     * Assigned once by initViews, which runs from every constructor path.
     */
    private CartItemExceptionViewAdapter mAdapter;

    public CartItemExceptionView(@NonNull Context context) {
        this(context, null);
    }

    public CartItemExceptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initViews runs once per instance whichever
     * constructor is used.
     */
    public CartItemExceptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        RecyclerView cartRv = new RecyclerView(getContext());
        cartRv.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.RecycledViewPool viewPool = cartRv.getRecycledViewPool();
        // Lets up to 10 scrapped row holders of view type 0 be kept for reuse.
        viewPool.setMaxRecycledViews(0, 10);
        cartRv.setRecycledViewPool(viewPool);
        // Tells RecyclerView that changes in adapter content do not change its own size.
        cartRv.setHasFixedSize(true);
        mAdapter = new CartItemExceptionViewAdapter(R.layout.item_scan_buy_cart_list_exception);
        cartRv.setAdapter(mAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        cartRv.addItemDecoration(dividerItemDecoration);
        // The RecyclerView is this FrameLayout's only child.
        addView(cartRv);
    }

    /**
     * Replaces the whole list rather than appending to it, and hands a null list on to setNewData
     * unchanged.
     */
    public void setData(List<CartItemBean> cartItemBean) {
        if (mAdapter != null) {
            mAdapter.setNewData(cartItemBean);
        }
    }

    public class CartItemExceptionViewAdapter extends BaseQuickAdapter<CartItemBean, BaseViewHolder> {

        public CartItemExceptionViewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartItemBean item) {
            if (StringUtils2.isNotEmpty(item.getPicUrl())) {
                ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
            }
            if (StringUtils2.isNotEmpty(item.getTitle())) {
                helper.setText(R.id.title_tv, item.getTitle());
            }
            if (StringUtils2.isNotEmpty(item.getPrice())) {
                // The price string is used as is: "12.50" is shown as "¥12.50".
                helper.setText(R.id.price_tv, "¥" + item.getPrice());
            }
            if (StringUtils2.isNotEmpty(item.getItemNum())) {
                // A quantity of "3" is shown as "X3".
                helper.setText(R.id.num_tv, "X"+item.getItemNum());
            }


        }
    }
}
