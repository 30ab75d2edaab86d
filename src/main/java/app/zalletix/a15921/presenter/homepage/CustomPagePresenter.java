/*
 * Presenter for the custom page: it loads page templates, the stores the user can switch to, the
 * store switch itself and the delivery address to show. getHomeData and getFoundData first fetch
 * the customer's layout type, then chain into the template tab list for its home or found template
 * id. getTemplateTabData fetches a given template directly. These Rx chains run their requests on
 * the io scheduler and report on the main thread, and any failure ends in view.getDataError. The
 * store calls use HttpCallback and run only when the view also implements SwitchStoreView, which
 * is also the type getDefaultDelivery reports to.
 */
package app.zalletix.a15921.presenter.homepage;

import android.support.annotation.NonNull;

import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.a15921.view.homepage.custompage.CustomPageContract;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CustomPagePresenter implements CustomPageContract.Presenter {


    /**
     * Both collaborators are fixed in the constructor and are used by every request method.
     */
    CustomPageContract.Model model;

    CustomPageContract.View view;

    public CustomPagePresenter(@NonNull CustomPageContract.View view, @NonNull CustomPageContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void getHomeData(final int customerId, final int layoutType) {
        // The layout type is fetched first because its template id decides which tab list to load.
        model.getCustomerLayoutType(view.getAct(), customerId, layoutType)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        // A null layout bean becomes an IllegalStateException, so it reaches
                        // onError and view.getDataError like a failed request. A non-null bean
                        // leads to a request for its home template id.
                        return customerLayoutTypeBean != null ?
                                model.getTemplateTabList(view.getAct(), String.valueOf(customerId), customerLayoutTypeBean.getHomeTemplateId(), layoutType)
                                : Observable.<TemplateTabListBean>error(new IllegalStateException("customer layout type is empty"));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TemplateTabListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for a failure of either request or for a null layout bean.
                        view.getDataError();
                    }

                    @Override
                    public void onNext(TemplateTabListBean templateTabListBean) {

                        handleTabs(templateTabListBean);
                    }

                    // Every emitted tab list goes straight to the view, on the main thread.
                    private void handleTabs(TemplateTabListBean tabs) {

                        view.getDataSuccess(tabs);
                    }
                });
    }

    @Override
    public void getFoundData(final int customerId, final int layoutType) {
        // Same chain as getHomeData, but it loads the layout's found template id instead of its
        // home template id.
        model.getCustomerLayoutType(view.getAct(), customerId, layoutType)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        // A null layout bean is turned into an error, which ends in
                        // view.getDataError.
                        return customerLayoutTypeBean != null ?
                                model.getTemplateTabList(view.getAct(), String.valueOf(customerId), customerLayoutTypeBean.getFoundTemplateId(), layoutType)
                                : Observable.<TemplateTabListBean>error(new IllegalStateException("customer layout type is empty"));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TemplateTabListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getDataError();
                    }

                    @Override
                    public void onNext(TemplateTabListBean templateTabListBean) {
                        handleTabs(templateTabListBean);
                    }

                    private void handleTabs(TemplateTabListBean tabs) {

                        view.getDataSuccess(tabs);
                    }
                });
    }

    @Override
    public void getTemplateTabData(final int customerId, String templateId, final int layoutType) {
        // Skips the layout lookup and loads the template id given by the caller, using separate
        // Action1 handlers for data and errors.
        model.getTemplateTabList(view.getAct(), String.valueOf(customerId), templateId, layoutType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateTabListBean>() {
                    @Override
                    public void call(TemplateTabListBean tabs) {
                        handleTabs(tabs);
                    }

                    private void handleTabs(TemplateTabListBean tabs) {

                        view.getDataSuccess(tabs);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable e) {

                        // Both a request failure and any error raised in the data handler end
                        // here.
                        view.getDataError();
                    }
                });
    }

    @Override
    public void getEnableSwitchStoreList(String longitude, String latitude, String customerId) {
        // Does nothing when the view is not a SwitchStoreView.
        if(this.view instanceof CustomPageContract.SwitchStoreView){
            this.model.getEnableSwitchStoreList(longitude, latitude, customerId, new HttpCallback(this.view.getAct(), true) {
                @Override
                public void onResult(HttpResponse response) throws Exception {
                    // An unsuccessful response in onResult produces no view call.
                    if (response.isSuccess()) {
                        SwitchStoreListBean listBean = JsonUtils.getInstance().fromJson(response.getResult(), SwitchStoreListBean.class);
                        ((CustomPageContract.SwitchStoreView)view).getEnableSwitchStoreListSuccess(listBean);

                    }
                }

                @Override
                public void onError(int errCode) {
                }


            });
        }
    }

    @Override
    public void submitSwitchStore(String storeId) {
        // Does nothing when the view is not a SwitchStoreView.
        if(this.view instanceof CustomPageContract.SwitchStoreView){
            model.submitSwitchStore(storeId, new HttpCallback(this.view.getAct(), true) {
                @Override
                public void onResult(HttpResponse response) throws Exception {
                    // The raw response reaches the view only when it reports success.
                    if (response.isSuccess()) {
                        ((CustomPageContract.SwitchStoreView)view).switchStoreSuccess(response);
                    }
                }

                @Override
                public void onError(int errCode) {
                }
            });
        }
    }


    @Override
    public void getDefaultDelivery() {

        // Picks one address from deliveryDetailList. The first entry with isSelected 1 wins at
        // once; otherwise the last entry with isDefault "1" is used; otherwise empty strings are
        // sent. For example, [A default, B selected] yields B, and [A default, C default] yields
        // C.
        model.getDefaultDelivery(new HttpCallback(this.view.getAct()) {
            @Override
            public void onResult(HttpResponse response) throws Exception {

                // getField may throw, which onResult's throws clause passes on to HttpCallback.
                String deliveryInfoJson = response.getField("deliveryDetailList");
                List<AddressBean> addressEntity = JsonUtils.getInstance().listFromJson(deliveryInfoJson, AddressBean.class);
                // Tracks whether the view was already told, so exactly one result is sent per
                // response.
                boolean isCallBack = false;
                AddressBean defaultAddress = null;
                for (AddressBean address : addressEntity) {
                    if ("1".equals(address.getIsDefault())) {
                        defaultAddress = address;
                    }
                    // A selected address beats any default. The break stops the scan, so later
                    // defaults are not recorded.
                    if (address.getIsSelected() == 1) {
                        ((CustomPageContract.SwitchStoreView)view).getDefaultDeliverySuccess(address.getDetailAdress(), address.getCityCode(), address.getLongitude() + "", address.getLatitude() + "");
                        isCallBack = true;
                        break;
                    }
                }
                // Longitude and latitude are turned into strings by concatenating with "".
                if (!isCallBack && defaultAddress != null) {
                    ((CustomPageContract.SwitchStoreView)view).getDefaultDeliverySuccess(defaultAddress.getDetailAdress(), defaultAddress.getCityCode(), defaultAddress.getLongitude() + "", defaultAddress.getLatitude() + "");
                    isCallBack = true;
                }
                // Reached only when nothing is selected and no entry is marked default, including
                // an empty list.
                if (!isCallBack) {
                    ((CustomPageContract.SwitchStoreView)view).getDefaultDeliverySuccess("", "", "", "");
                }
            }

            @Override
            public void onError(int errCode) {
                ((CustomPageContract.SwitchStoreView)view).getDefaultDeliverySuccess("", "", "", "");
            }

        });
    }


}
