/*
 * Binds each activity group of normal cart goods to a row that holds a nested list. convert builds
 * a NormalViewItemChildAdapter over the group's cart items and passes it the edit state, the
 * group, the row position and the group type. The edit state, selected delivery type and region
 * code come from the shared TempBean set through setTempBean, which must be set before rows bind
 * because convert reads it without a null check. Tapping a child item opens product detail with a
 * flag derived from the selected delivery type; long-pressing one hands its cart id to the shop
 * cart callback.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 正常商品行的活动item adapter
 */

public class CartItemNormalViewAdapter extends BaseQuickAdapter<CartActivityItemBean,BaseViewHolder>{

    /**
     * Passed to every child adapter created in convert and used by the long-click handler; when it
     * is null a long press does nothing.
     */
    private IShopCartCallback mIShopCartCallback;
    /*
     * 选中的配送方式
     * */
    private TempBean mTempBean;
    public CartItemNormalViewAdapter() {
        super(R.layout.item_cart_item_normal, new ArrayList<>());
    }

    public void setIShopCartCallback(IShopCartCallback IShopCartCallback) {
        mIShopCartCallback = IShopCartCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartActivityItemBean item) {
        final Context context = helper.itemView.getContext();
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are built on each bind, so a recycled row never
        // keeps the previous group's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.getConvertView().getContext()));
        recyclerView.setHasFixedSize(true);
        final NormalViewItemChildAdapter adapter = new NormalViewItemChildAdapter(item.getCartItemList(), mIShopCartCallback);
        recyclerView.setAdapter(adapter);
        final boolean mEditStatus = mTempBean.isEditStatus();
        final DeliveryTypeBean deliveryTypeBean = mTempBean.getDeliveryTypeBean();
        final int deliveryTypePosition = mTempBean.getDeliveryTypePosition();
        final String regionCode = mTempBean.getRegionCode();
        adapter.setEditStatus(mEditStatus);
        adapter.setCartActivityItemData(item);
        // The child gets this row's position in the outer list, not the positions of its own
        // items.
        adapter.setItemPosition(helper.getLayoutPosition());
        if (!StringUtils2.isEmpty(item.getCartActivityItemType()))
            adapter.setCartActivityItemType(item.getCartActivityItemType());
        // The delivery type bean must be non-null; its list may be empty, which the click handler
        // turns into flag 0.
        final List<DeliveryTypeItemBean> deliveryTypeList= deliveryTypeBean.getDeliveryTypeList();
        final List<CartItemBean> cartItemList = item.getCartItemList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (CollectionUtils.isEmpty(cartItemList))
                            return;
                        String localItemId = cartItemList.get(position).getLocalItemId();
                        // Flag sent to product detail: delivery type id "2" gives 1, "4" gives 2,
                        // and any other id or an empty list gives 0. For example, with
                        // deliveryTypePosition 1 and entry 1 having id "4", the detail page
                        // receives "2".
                        int isJump2Allnight = 0;
                        if (!CollectionUtils.isEmpty(deliveryTypeList)){
                            String deliveryTypeId = deliveryTypeList.get(deliveryTypePosition).getDeliveryTypeId();
                            if (deliveryTypeId.equals("2"))
                                isJump2Allnight = 1;
                            else if (deliveryTypeId.equals("4"))
                                isJump2Allnight = 2;
                        }
                        ActivityRouter.openProductDetailWithRegion(context, localItemId, AppSession.CustomerSession.getStoreId(),
                                isJump2Allnight + "", StringUtils2.nullToEmpty(regionCode));
                    }
                });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns true in every branch, so the long press counts as handled even when
                // nothing is done.
                if (CollectionUtils.isEmpty(cartItemList))
                    return true;
                final String itemCartId = cartItemList.get(position).getItemCartId();
                if (mIShopCartCallback != null)
                    mIShopCartCallback.editCartGoods(itemCartId);
                return true;
            }
        });

    }

    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }
}
