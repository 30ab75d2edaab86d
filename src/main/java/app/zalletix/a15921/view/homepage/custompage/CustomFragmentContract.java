/*
 * Declares, as one nested MvpView interface, the callbacks a view implements to receive results:
 * the template tab list or a load error, four default-delivery strings, the list of stores it can
 * switch to, and the response to a store switch.
 */
package app.zalletix.a15921.view.homepage.custompage;

import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpResponse;

public interface CustomFragmentContract {
    interface View extends MvpView {
        void getDataSuccess(TemplateTabListBean data);
        void getDataError();
        void getDefaultDeliverySuccess(String deliveryType,String storeId,String communityId,String centerStoreId);
        void getEnableSwitchStoreListSuccess(SwitchStoreListBean data);
        void switchStoreSuccess(HttpResponse data);
    }
}
