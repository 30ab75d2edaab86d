package app.zalletix.a15921.view.storeService.cardarea;

import app.zalletix.a15921.model.javabean.storeService.CardContentListBean;
import app.zalletix.a15921.model.javabean.storeService.CardDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * The contract of a card's pages: its detail, the services it can be used for, or an error.
 */
public interface CardDetailContract {

    interface View extends MvpView {
        void getCardDetailData(CardDetailBean bean);

        void error(String errorStr);

        void getCardCanUseServiceList(boolean isReflush, CardContentListBean bean);
    }
}
