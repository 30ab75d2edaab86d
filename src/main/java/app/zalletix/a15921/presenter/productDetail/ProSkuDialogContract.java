package app.zalletix.a15921.presenter.productDetail;

import com.sylarix.module.common.HttpResponse;

/**
 * What the SKU dialog's actions hand a screen: goods added to the cart (the cart's count), a take-away cart
 * change, the parameters of a buy-now order, and a refused action (its kind, the answer, a SKU or message).
 */
public interface ProSkuDialogContract {
    void addCartSuccess(int cartNum);

    void takeAwayCartResult(String localItemId, int addNum, int cartNum);

    void buyResult(String buyParams);

    void contractError(int errorType, HttpResponse response, String message);
}
