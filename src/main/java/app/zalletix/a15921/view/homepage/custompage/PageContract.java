package app.zalletix.a15921.view.homepage.custompage;

import app.zalletix.a15921.presenter.logistics.base.BasePresenter;
import app.zalletix.a15921.presenter.logistics.base.BaseView;
import app.zalletix.a15921.view.homepage.customadapter.bean.PageDataBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * A template page read page by page: the model fetches a page of its modules, the presenter pages them, the
 * view shows them.
 */
public interface PageContract {

    interface Model {
        /**
         * A page (pageIndex from 0) of the template page's modules for the customer at the position.
         */
        Observable<PageDataBean> getCustomerHome(BaseActivity activity, String customerId, double latitude, double longitude,
                                                 String version, int pageIndex, int pageSize, int locationMode);
    }

    interface View extends BaseView<Presenter> {

        BaseActivity getAct();

        void getDataSuccess(PageDataBean pageData);

        void getDataError();
    }

    interface Presenter extends BasePresenter {

        /** Fetches the next page of modules, or the first one again when refresh. */
        void getData(int customerId, double latitude, double longitude, int locationMode, boolean refresh);

        /** Whether the page being fetched is the first one again. */
        boolean isRefresh();
    }
}
