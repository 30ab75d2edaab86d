/*
 * Renders the cart list as two row kinds chosen by each ShoppingCartBean's item type. Type 1
 * inflates the normal-goods layout and fills a CartItemNormalView with the shared TempBean, the
 * bean and the callback; type 2 inflates the exception layout and fills a CartItemExceptionView
 * without the TempBean.
 */
package app.zalletix.a15921.view.shoppingcart;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CartListAdapter extends BaseMultiItemQuickAdapter<ShoppingCartBean, BaseViewHolder>{

    /*
    * 选中的配送方式
    * */
    private TempBean mTempBean;
    private IShopCartCallback mIShopCartCallback;

    public CartListAdapter(IShopCartCallback IShopCartCallback) {
        super(new ArrayList<>());
        mIShopCartCallback = IShopCartCallback;
        addItemType(1, R.layout.item_normal_cart_list);
        addItemType(2, R.layout.item_exception_cart_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        // Types other than 1 and 2 fall through and leave the row unbound.
        switch (helper.getItemViewType()) {
            case 1:
                CartItemNormalView normalView = helper.getView(R.id.cart_item_normal_view);
                normalView.setData(mTempBean, item, mIShopCartCallback);
                break;
            case 2:
                CartItemExceptionView exceptionView = helper.getView(R.id.cart_item_exception_view);
                exceptionView.setData(item, mIShopCartCallback);
                break;
        }
    }

    /**
     * Only normal rows read this; set it before the list refreshes so they bind with the current
     * selection.
     */
    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }
}
