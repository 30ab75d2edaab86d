package app.zalletix.a15921.view.storeService.myCard.myoncecard;

import app.zalletix.a15921.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * The contract of a card's usage records: the view gets a page of the records or the failure of a page.
 */
public interface UsageRecordContract {

    interface View extends MvpView {
        void getCustomerCardConsumptionListSuccess(boolean isRefresh, UsageRecordBean bean);

        void getCustomerCardConsumptionListFail(boolean isRefresh);
    }
}
