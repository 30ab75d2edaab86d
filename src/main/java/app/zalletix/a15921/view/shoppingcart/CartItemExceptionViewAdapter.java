/*
 * Binds each activity group of unavailable cart items to one row whose nested RecyclerView lists
 * that group's items through an ExceptionViewItemChildAdapter. The adapter starts with an empty
 * list, and CartItemExceptionView supplies the groups through setNewData.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CartItemExceptionViewAdapter extends BaseQuickAdapter<CartActivityItemBean, BaseViewHolder> {

    public CartItemExceptionViewAdapter() {
        super(R.layout.item_cart_item_disable, new ArrayList<CartActivityItemBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CartActivityItemBean item) {
        // Every bind builds a fresh layout manager and child adapter, so a recycled row shows only
        // the group it is now bound to.
        RecyclerView mRecyclerview = helper.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.getConvertView().getContext());
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setHasFixedSize(true);

        ExceptionViewItemChildAdapter adapter = new ExceptionViewItemChildAdapter(item.getCartItemList());
        mRecyclerview.setAdapter(adapter);
    }
}
