/*
 * Handles the buy action of the SKU chooser when a customer joins a group. It first tells the join
 * callback that the request is starting. It then submits a buy request that GroupOperator builds
 * from the product, the chosen SKU map and the group parameters. ProductOperator's intercept code
 * is turned into a JoinGroupCallback code and passed on. For success and for an unpaid order, the
 * order parameters and the product's item type are added to the ContentValues first. Add to cart
 * does nothing here, so joining only goes through buyNow.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.content.ContentValues;
import android.widget.Button;

import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.presenter.groupOn.GroupOperator;
import app.zalletix.a15921.presenter.productDetail.ProductOperator;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;

import java.util.Map;

/**
 * 拼团详情中参团时sku选择框的操作：选好sku后按参团参数下单，把下单结果交给参团回调
 */
public class JoinGroupSkuListener implements ProDetailSkuDialog.SkuOperationListener {

    private GroupOnDetailNewActivity activity;
    private ProDetailBean detailBean;
    private GroupOperator.GroupParams params;
    private GroupOperator.JoinGroupCallback joinCallback;

    public JoinGroupSkuListener(GroupOnDetailNewActivity activity, ProDetailBean detailBean,
                                GroupOperator.GroupParams params, GroupOperator.JoinGroupCallback joinCallback) {
        this.activity = activity;
        this.detailBean = detailBean;
        this.params = params;
        this.joinCallback = joinCallback;
    }

    @Override
    public void addCart(Map<String, Object> map, Button btn) {
    }

    @Override
    public void buyNow(final Map<String, Object> map, Button btn) {
        // Declared final so the interceptor below can reuse the same operator to build the order
        // parameters.
        final ProductOperator productOperator = ProductOperator.getInstance(activity);
        // joinCallback may be null. Each use is guarded, so the buy request goes out even without
        // a callback.
        if (joinCallback != null) {
            joinCallback.onStartReqBuyPro();
        }
        productOperator.buyPro(GroupOperator.getInstance(activity).buildBuyParams(detailBean, map, params),
                new ProductOperator.BuyProIntercetor() {
                    @Override
                    public void onIntercepte(int buyError, ContentValues contentValues) {
                        int code;
                        // Codes 9, 10, 11 and 12 map one to one to the group-state results. 6 and
                        // 7 both become HAS_ORDER_NOT_PAY, 0 becomes SUCCESS, and any other value
                        // becomes UNKNOWN_ERROR. For example, buyError 6 yields HAS_ORDER_NOT_PAY
                        // with orderParams and proType attached.
                        if (buyError == 9) {
                            code = GroupOperator.JoinGroupCallback.WAITTING_GROUP_COMPLETE;
                        } else if (buyError == 10) {
                            code = GroupOperator.JoinGroupCallback.GROUP_COMPLETE;
                        } else if (buyError == 11) {
                            code = GroupOperator.JoinGroupCallback.GROUP_ACTIVITY_FINISHE;
                        } else if (buyError == 12) {
                            code = GroupOperator.JoinGroupCallback.JOIN_GROUP_YET;
                        } else if (buyError == 7 || buyError == 6) {
                            // Writes into the ContentValues the interceptor received, adding
                            // orderParams and proType to what it already holds. The store and SKU
                            // ids come from params, and the chosen map is passed along with them.
                            contentValues.put("orderParams", productOperator.buildOrderParams(detailBean, map, params.storeId, params.skuId, true));
                            contentValues.put("proType", detailBean.getItemType());
                            code = GroupOperator.JoinGroupCallback.HAS_ORDER_NOT_PAY;
                        } else if (buyError == 0) {
                            contentValues.put("orderParams", productOperator.buildOrderParams(detailBean, map, params.storeId, params.skuId, true));
                            contentValues.put("proType", detailBean.getItemType());
                            code = GroupOperator.JoinGroupCallback.SUCCESS;
                        } else {
                            code = GroupOperator.JoinGroupCallback.UNKNOWN_ERROR;
                        }
                        // The chosen code is passed on only when a callback exists; without one
                        // the result is dropped.
                        if (joinCallback != null) {
                            joinCallback.onJoinIntercepte(code, contentValues);
                        }
                    }
                });
    }
}
