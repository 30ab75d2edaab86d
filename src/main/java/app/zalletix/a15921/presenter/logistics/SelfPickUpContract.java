/*
 * Pairs the presenter and view of the store self-pickup list: the presenter takes a refresh flag,
 * a page index, search text and coordinates, and the view receives either an error code or a page
 * of stores with a count.
 */
package app.zalletix.a15921.presenter.logistics;

import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15921.presenter.logistics.base.BasePresenter;
import app.zalletix.a15921.presenter.logistics.base.BaseView;

import java.util.List;

/**
 * 类功能描述( 门店自提页 )
 */

public interface SelfPickUpContract {
    interface Presenter extends BasePresenter {
        /**
         * 获取到店自提列表数据
         * @param isRefresh
         * @param pageIndex
         * @param searchName
         * @param longitude
         * @param latitude
         */
        void getStorePickList(boolean isRefresh, int pageIndex, String searchName, double longitude, double latitude);
    }

    interface View extends BaseView<Presenter>{

        void getStorePickListError(int code);

        void getStorePickListSuccess(boolean isRefresh, List<StoreSelfPickUpBean> data, int currentCount);
    }
}
