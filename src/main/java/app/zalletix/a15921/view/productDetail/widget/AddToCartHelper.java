/*
 * Adds goods to the cart from a list in two asynchronous steps. First, addToCart stores the button
 * and item id, builds the SKU requester and product presenter on the first call, and requests the
 * SKU info. Then itemSkuInfo refuses goods with no stock, loads the SKU data into the shared
 * dialog, and either opens the dialog or adds the goods right away. Both the dialog's addCart
 * callback and the direct path build cart parameters from the dialog's state. addCartSuccess shows
 * a tip and posts the cart events.
 */
package app.zalletix.a15921.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.presenter.productDetail.ProSkuContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuRequester;
import app.zalletix.a15921.presenter.productDetail.ProductPresenter;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.center.EventPoster;

import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.common.HttpResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The add-to-cart button of a goods list: it loads the goods' SKUs; goods out of stock are refused, goods
 * with SKU props open the SKU dialog to choose one, others go into the cart at once (one of them). Goods
 * added are told with a tip and to the cart's listeners.
 */
public class AddToCartHelper implements ProSkuContract, ProSkuDialogContract, ProDetailSkuDialog.SkuOperationListener {
    private final Context context;
    private final ProDetailSkuDialog skuDialog;
    private ProSkuRequester skuRequester;
    private ProductPresenter productPresenter;
    /**
     * addView and itemId hold the latest request only. Each addToCart overwrites them, so a reply
     * to an earlier request is handled with the newer item's id and button.
     */
    private View addView;
    private String itemId;

    public AddToCartHelper(Context context, ProDetailSkuDialog skuDialog) {
        this.context = context;
        this.skuDialog = skuDialog;
        // Registers itself at construction so the dialog's operation callbacks, such as addCart,
        // arrive here.
        skuDialog.setSkuOperationListener(this);
    }

    /** Puts the goods into the cart, choosing its SKU first when it has SKU props. */
    public void addToCart(Activity activity, View view, String itemId) {
        this.addView = view;
        this.itemId = itemId;
        // Both helpers are created once, with the activity of the first call. Later calls reuse
        // them even when a different activity is passed.
        if (skuRequester == null) {
            skuRequester = new ProSkuRequester(activity);
            skuRequester.setSkuContract(this);
            productPresenter = new ProductPresenter(activity);
            productPresenter.setSkuDialogContract(this);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ProSkuRequester.CUSTOMER_ID_KEY, AppSession.getCustomerId());
        params.put(ProSkuRequester.ITEM_ID_KEY, itemId);
        // Fixed request values: stock type "0", and empty region code and package id.
        params.put(ProSkuRequester.STOCK_TYPE_KEY, "0");
        params.put(ProSkuRequester.REGION_CODE_KEY, "");
        params.put(ProSkuRequester.PACKAGE_ID_KEY, "");
        skuRequester.loadSkuInfo(params);
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean skuInfo) {
        // A null reply or a stock count of 0 or below shows the tip and stops without touching the
        // dialog.
        if (skuInfo == null || skuInfo.getStoreCount() <= 0) {
            NoNetworkTip.show(context, "\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3");
            return;
        }
        // The dialog is filled before either path because cartParams reads the dialog's state,
        // even when the dialog is never shown.
        skuDialog.setProDetailBean(skuInfo, itemId, "", 0, "0");
        skuDialog.setOperationType(0, 1);
        // Null or empty SKU props leave nothing to choose, so the goods are added directly with
        // addView as the button.
        if (skuInfo.getSkuProps() != null && skuInfo.getSkuProps().length > 0) {
            skuDialog.show();
        } else {
            productPresenter.addToCart(addView, cartParams());
        }
    }

    private Map<String, String> cartParams() {
        // The parameters combine the dialog's current state with fixed values: "1", the store id
        // from the context, and three empty strings.
        return skuDialog.paramsMap("1", AppUtils.getStoreId(context), "", "", "");
    }

    @Override
    public void getAreaListSuccess(String areaList) {
    }

    @Override
    public void getAreaListError() {
    }

    @Override
    public void addCart(Map<String, Object> params, Button addCartBtn) {
        // The params passed in by the dialog are not used; the cart parameters are rebuilt from
        // the dialog through cartParams.
        productPresenter.addToCart(addCartBtn, cartParams());
    }

    @Override
    public void buyNow(Map<String, Object> params, Button buyBtn) {
    }

    @Override
    public void addCartSuccess(int cartNum) {
        // After the success tip, a cart event and a shopping-cart refresh event are posted through
        // EventPoster.
        NoNetworkTip.showSuccess(context, "\u6dfb\u52a0\u8d2d\u7269\u8f66\u6210\u529f");
        EventPoster.getInstance().postCartEvent();
        EventPoster.getInstance().postShoppingCartRefresh();
    }

    @Override
    public void takeAwayCartResult(String localItemId, int addNum, int cartNum) {
    }

    @Override
    public void buyResult(String buyParams) {
    }

    @Override
    public void contractError(int errorType, HttpResponse response, String message) {
    }
}
