/*
 * Connects a take-away goods list to the shopping cart. Clicks on an item's add, minus or plus
 * buttons are sorted by view id and checked against stock and current count. Plain goods then go
 * straight to ProSkuPresenter as a cart change; goods with SKUs first get an SKU lookup that ends
 * in ProDetailSkuDialog. The presenter answers through the contract methods implemented here,
 * which post cart events and update the count the adapter shows. selectedGoods ties a request to
 * its reply, so bindGoodsListener must run before any click reaches this controller.
 */
package app.zalletix.a15921.view.product.productMenu.takeAwayProduce;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import app.zalletix.a15921.R;
import app.zalletix.center.EventPoster;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15921.presenter.productDetail.ProSkuContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuPresenter;
import app.zalletix.a15921.utils.Kv;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpResponse;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * @类概述： 外卖分类商品购物车界面控制器
 */

public class TakeAwayCartController implements ProSkuContract,ProSkuDialogContract,ProDetailSkuDialog.SkuOperationListener {

    private Activity activity;
    private TakeAwayGoodsAdapter goodsAdapter;
    /**
     * Item of the most recent click; addCartSuccess and itemSkuInfo act on it, so a reply arriving
     * after another click applies to the newer item.
     */
    private TakeAwayGoodsBean selectedGoods;

    private ProDetailSkuDialog skuDialog;
    private ProSkuPresenter skuPresenter;
    /**
     * Region of the first locally stored SKU record for the item being looked up; reset to null
     * before each lookup.
     */
    private String regionCode;

    private String sourceTag;

    public TakeAwayCartController(Activity activity, @NonNull TakeAwayGoodsAdapter adapter,String tag) {

        this.activity = activity;
        this.goodsAdapter = adapter;
        this.sourceTag = tag;

        // One presenter and one dialog serve every item in the list; the presenter reports both
        // cart and SKU results back to this object.
        skuPresenter = new ProSkuPresenter(activity);
        skuPresenter.setSkuDialogContract(this);
        skuPresenter.setSkuContract(this);

        skuDialog = new ProDetailSkuDialog(activity);
        skuDialog.setSkuOperationListener(this);
    }

    //为商品列表绑定“添加”，“删除”商品事件
    public void bindGoodsListener() {
        goodsAdapter.setTakeAwayGoodsActionListener(goodsClickListener);
    }

    private View.OnClickListener goodsClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view must carry an Integer under R.id.tag_position, since the cast
            // unboxes it directly.
            int position = (int) v.getTag(R.id.tag_position);
            TakeAwayGoodsBean selectGoods = goodsAdapter.getItem(position);
            switch (v.getId()){
                case R.id.item_take_away_goods_to_shopcart_iv://加入购物车
                    // Only a stock count of exactly 0 is rejected before adding.
                    if(selectGoods.getStoreCount() == 0){
                        NoNetworkTip.show(activity, activity.getString(R.string.under_stock));
                        return;
                    }
                    if (selectGoods.isHasSku()){
                        addSkuGoods(v,selectGoods);
                    }else {
                        addGoods(v,selectGoods);
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv://剔除购物车
                    // A count of 0 or less cannot go lower, so the minus click only shows a tip.
                    if (selectGoods.getItemNum()<=0){
                        NoNetworkTip.show(activity,activity.getString(R.string.cannot_reduce_more));
                        return;
                    }
                    // Goods with SKUs are never decremented from the list; the user only gets a
                    // tip.
                    if (selectGoods.isHasSku()){
                        NoNetworkTip.show(activity, activity.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
                    }else {
                        removeGoods(v,selectGoods);
                    }
                    break;
                case R.id.item_take_away_goods_num_add_iv:
                    // Plus is refused once the count reaches stock, e.g. count 5 with stock 5
                    // shows the out-of-range tip.
                    if (selectGoods.getItemNum()>=selectGoods.getStoreCount()){
                        NoNetworkTip.show(activity,activity.getString(R.string.out_of_range));
                        return;
                    }
                    if (selectGoods.isHasSku()){
                        addSkuGoods(v,selectGoods);
                    }else {
                        addGoods(v,selectGoods);
                    }
                    break;
            }
        }
    };

    /**
     * 将商品从购物车中移除
     * @param v
     * @param selectGoods
     */
    private void removeGoods(View v, TakeAwayGoodsBean selectGoods){
        selectedGoods=selectGoods;
        // Same request as addGoods, except the fifth argument is 0 instead of 1; quantity "1" and
        // SKU "0". The reply arrives in takeAwayCartResult.
        skuPresenter.takeAwayCart(Integer.toString(AppSession.CustomerSession.getCustomerId()),selectedGoods.getLocalItemId(),"1","0",0,"",0,"",v);
    }

    /**
     * 添加商品到购物车
     * @param v
     * @param selectGoods
     */
    private void addGoods(View v, TakeAwayGoodsBean selectGoods){
        selectedGoods=selectGoods;
        skuPresenter.takeAwayCart(Integer.toString(AppSession.CustomerSession.getCustomerId()),selectedGoods.getLocalItemId(),"1","0",1,"",0,"",v);

    }

    /**
     * 检查外卖商品的SKU信息，为添加至购物车做准备
     *
     * @param v
     * @param selectGoods
     */
    private void addSkuGoods(View v, TakeAwayGoodsBean selectGoods) {
        selectedGoods=selectGoods;
        // Reads the SKU records LitePal has stored for this item only to get a region; a null or
        // empty result leaves regionCode null, which is sent as "".
        List<ProSkuInfoBean> skuInfoBeanList = DataSupport.where("localItemId = ?", selectGoods.getLocalItemId()).find(ProSkuInfoBean.class);
        regionCode = null;
        if (skuInfoBeanList != null && skuInfoBeanList.size() != 0) {
            regionCode = skuInfoBeanList.get(0).getRegionCode();
        }
        skuPresenter.loadSkuInfo(selectGoods.getLocalItemId(), Integer.toString(0), StringUtils2.isEmpty(regionCode) ? "" : regionCode, "",v);
    }

    @Override
    public void addCartSuccess(int itemCount) {
        // Both the EventPoster and the EventBus CartEvent are posted so other cart views refresh.
        EventPoster.getInstance().postCartEvent();
        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 23)));

        // Adds to the current count and stores it back as a string, e.g. count 2 plus itemCount 1
        // stores "3".
        selectedGoods.setItemNum(Integer.toString(selectedGoods.getItemNum()+itemCount));
        goodsAdapter.notifyDataSetChanged();

    }

    @Override
    public void takeAwayCartResult(String sign, int allCount, int localItemMinNum) {
        EventPoster.getInstance().postCartEvent();
        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 23)));

        // sign is matched against localItemId; the count is replaced by the server's allCount
        // rather than incremented. When no item matches, the list is still redrawn.
        TakeAwayGoodsBean goods = findGoods(sign);
        if (goods != null) {
            goods.setItemNum(Integer.toString(allCount));
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first match; a null id always yields null.
     */
    private TakeAwayGoodsBean findGoods(String localItemId) {
        for (TakeAwayGoodsBean g : goodsAdapter.getData()) {
            if (localItemId != null && localItemId.equals(g.getLocalItemId())) {
                return g;
            }
        }
        return null;
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean skuInfoBean) {

        // A stock count of 0 shows the under-stock tip and no dialog.
        if (skuInfoBean.getStoreCount() == 0) {
            NoNetworkTip.show(activity, activity.getString(R.string.under_stock));
        } else {
            List<DeliveryTypeBean> deliveryTypeList = skuInfoBean.getDeliveryTypeList();
            // The tip applies only when the sole delivery type has business type "6"; no dialog
            // opens then.
            if (!CollectionUtils.isEmpty(deliveryTypeList) && deliveryTypeList.size() == 1 &&
                    "6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())) {
                //仅有套餐配送方式的商品需前往套餐页下单
                NoNetworkTip.show(activity, activity.getString(R.string.please_go_to_special_meal_place_orders));
                return;
            }

            // The dialog is filled for selectedGoods, so the reply must belong to the last clicked
            // item.
            skuDialog.setProDetailBean(skuInfoBean, selectedGoods.getLocalItemId(), "", 0, "");
            skuDialog.setOperationType(0, 1);
            // A response arriving while the dialog is open refreshes its contents without showing
            // it again.
            if (!skuDialog.isShowing()) {
                skuDialog.show();
            }
        }
    }

    /**
     * Callbacks this screen does not use are left empty.
     */
    @Override
    public void getAreaListSuccess(String areaList) {

    }

    @Override
    public void getAreaListError() {

    }

    @Override
    public void contractError(int contractType, HttpResponse response, String msg) {
    }

    @Override
    public void buyNow(Map<String, Object> buyData, Button buyBtn) {
    }

    @Override
    public void buyResult(String message) {

    }

    @Override
    public void addCart(Map<String, Object> addCartData, Button addCartBtn) {
        // The dialog supplies the chosen values in the map; every key read here must be present
        // and non-null, since toString is called on each.
        skuPresenter.takeAwayCart(Integer.toString(AppSession.CustomerSession.getCustomerId())
                ,addCartData.get("KEY_SELECT_PRO_ID").toString()
                ,addCartData.get("ItemCount").toString()
                ,addCartData.get("SkuId").toString()
                ,1
                ,addCartData.get("ProcessingId").toString()
                ,0
                ,addCartData.get("RegionCode").toString()
                ,addCartBtn);
    }

    public ProDetailSkuDialog getSkuDialog() {
        return skuDialog;
    }
}
