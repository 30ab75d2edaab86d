package app.zalletix.a15921.view.product.productList;

import app.zalletix.a15921.model.javabean.customizedView.OnceCardMoreBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpResponse;

/**
 * The "more" list of a card module: its view receives a page of the module's cards, or the refusal.
 */
public interface OnceCardMoreContract {

    interface View extends MvpView {
        void getCardListFinish(boolean isRefresh, OnceCardMoreBean cards);

        void getCardListError(HttpResponse response);
    }
}
