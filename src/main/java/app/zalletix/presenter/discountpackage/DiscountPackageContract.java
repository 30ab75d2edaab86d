/*
 * Declares what the discount-package screens, their presenter and the model exchange. The Model
 * returns RxJava Observables of raw HttpResponse objects for three requests. The Presenter takes
 * the same ids but no BaseActivity, because it gets the activity from a view. Results go to one of
 * two views: the activity view handles title data, empty states, order checks and toasts, and the
 * fragment view handles list data and empty states.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.a15921.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.a15921.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;

public interface DiscountPackageContract {

    /**
     * Every method returns the response undecoded, so callers must check success and parse the
     * data themselves.
     */
    interface Model{
        //获取商品活动类型以及活动列表
        Observable<HttpResponse> getItemPackageList(BaseActivity baseActivity, String customerId, String salerId, String itemId);

        //获取券包商品列表
        Observable<HttpResponse> getPackageItemList(BaseActivity baseActivity, String customerId, String salerId, String packageId, String itemId, String packageItemIds);

        //购买分仓权益包商品
        Observable<HttpResponse> submitBuyPackageItem(BaseActivity baseActivity, String customerId, String packageId, String itemId);
    }

    interface Presenter{

        void getItemPackageList(String customerId, String salerId, String itemId);

        void getPackageItemList(String customerId, String salerId, String packageId, String itemId, String packageItemIds);

        void submitBuyPackageItem(String customerId, String packageId, String itemId);
    }

    interface ActivityView{

        BaseActivity getAppContext();

        void showTitleData(DiscountPackageTitleBean model);

        void showEmptyView(String code, String errorMsg);

        void goOrderCheck(HttpResponse response);

        void toast(String msg);
    }

    /**
     * Both view interfaces supply the BaseActivity that requests are made with.
     */
    interface FragmentView{

        BaseActivity getAppContext();

        void showListData(DiscountPackageBean model);

        void showEmptyView(String code, String errorMsg);

    }

}
