/*
 * Defines the model, view and presenter roles for a page built from templates. The Model fetches
 * the template tab list and the layout type as Rx Observables. It reaches the default delivery,
 * the store switch and the switchable-store list through HttpCallback. The Presenter exposes
 * matching requests without callbacks. The View receives tab data or an error, and SwitchStoreView
 * adds the store-related results.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15921.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.a15921.presenter.logistics.base.BasePresenter;
import app.zalletix.a15921.presenter.logistics.base.BaseView;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;

public interface CustomPageContract {
    /**
     * model层
     */
    interface Model {
        /**
         * 获取多模版里面包含的多个模版列表
         */
        Observable<TemplateTabListBean> getTemplateTabList(Context context, String customerId, String templateId, int pageType);

        Observable<CustomerLayoutTypeBean> getCustomerLayoutType(Context context, int pageType, int layoutType);

        /**
         * 获取默认配送方式
         */
        void getDefaultDelivery(HttpCallback httpCallback);

        /**
         * 提交切换门店
         */
        void submitSwitchStore(String storeId, HttpCallback httpCallback);

        /**
         * 获取门店列表
         */
        void getEnableSwitchStoreList(String deliveryType, String cityId, String districtId, HttpCallback callback);

    }

    /**
     * 展示层
     */
    interface View extends BaseView<Presenter> {

        BaseActivity getAct();

        void getDataSuccess(TemplateTabListBean bean);

        void getDataError();
    }


    /**
     * Extends View, so an implementer also receives tab data and errors and must supply getAct.
     */
    interface SwitchStoreView extends View {
        /**
         * 获取到默认配送方式
         */
        void getDefaultDeliverySuccess(String distributionMode, String storeId, String storeName, String pickUpTimeInfo);

        void switchStoreSuccess(HttpResponse data);

        /**
         * 获取门店列表
         */
        void getEnableSwitchStoreListSuccess(SwitchStoreListBean bean);
    }

    /**
     * 逻辑层
     */
    interface Presenter extends BasePresenter {
        /**
         * customerId is an int here but a String in Model.getTemplateTabList, so it must be
         * converted on the way down.
         */
        void getTemplateTabData(int customerId, String templateId, int pageType);

        void getHomeData(int customerId, int storeId);

        void getFoundData(int customerId, int storeId);

        /**
         * 获取默认配送方式
         */
        void getDefaultDelivery();

        /**
         * 提交切换门店
         */
        void submitSwitchStore(String storeId);


        /**
         * Takes the same arguments as the Model call minus the callback, and the matching result
         * method is SwitchStoreView.getEnableSwitchStoreListSuccess.
         */
        void getEnableSwitchStoreList(String deliveryType, String cityId, String districtId);
    }
}
