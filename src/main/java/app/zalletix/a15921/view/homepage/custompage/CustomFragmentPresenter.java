/*
 * Loads the home tab's data for CustomFragmentContract.View through one shared CustomPageModel.
 * The template tabs come from two requests in a chain: the customer's layout is fetched first, and
 * its home template ID then selects the tab list. That chain does its work on an IO thread and
 * reports on the main thread. The list of switchable stores and the store switch go through
 * HttpCallback instead. Each result is handed on only if getView() still returns a view when the
 * result arrives; otherwise it is dropped.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15921.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.a15921.model.modelWork.homepage.CustomPageModel;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The presenter of the home tab ({@link CustomPageFragment}): the tabs of the customer's home template, the
 * stores the customer can switch to, and the switch.
 */
public class CustomFragmentPresenter extends BasePresenter<CustomFragmentContract.View> {
    private final CustomPageModel model = new CustomPageModel();

    public CustomFragmentPresenter(Context context) {
        super(context);
    }

    /** The tabs of the template the customer's layout names for the home page. */
    public void loadCustomPage(final int customerId, final int layoutType) {
        // flatMap sends the tab-list request only after the layout arrives, so if the layout
        // request fails the chain ends and the tab request is never sent. customerId goes to the
        // first call as an int and to the second as a String.
        model.getCustomerLayoutType(mContext, customerId, layoutType)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean layout) {
                        return model.getTemplateTabList(mContext, String.valueOf(customerId), layout.getHomeTemplateId(), layoutType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewSubscriber<TemplateTabListBean>(getView()) {
                    @Override
                    public void onSuccess(TemplateTabListBean tabs) {
                        if (getView() != null) {
                            getView().getDataSuccess(tabs);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure of either request in the chain arrives here as one error, and
                        // the view is not told which request failed.
                        if (getView() != null) {
                            getView().getDataError();
                        }
                    }
                });
    }

    /** The stores of the city (its phone code) the customer can switch to, nearest the position first. */
    public void loadStoreList(String cityPhoneCode, String longitude, String latitude) {
        model.getEnableSwitchStoreList(cityPhoneCode, longitude, latitude, new HttpCallback(mContext, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                if (getView() != null) {
                    // JsonUtils parses the response's result string into SwitchStoreListBean
                    // before the view sees it.
                    getView().getEnableSwitchStoreListSuccess(JsonUtils.getInstance().fromJson(response.getResult(), SwitchStoreListBean.class));
                }
            }

            // On an error code nothing reaches the view, so the view keeps whatever store list it
            // already shows.
            @Override
            public void onError(int errCode) {
            }
        });
    }

    /** Makes the store the customer's. */
    public void switchStore(String storeId) {
        model.submitSwitchStore(storeId, new HttpCallback(mContext, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                if (getView() != null) {
                    // The whole HttpResponse is passed on rather than a parsed bean, so the view
                    // reads what it needs from it.
                    getView().switchStoreSuccess(response);
                }
            }

            @Override
            public void onError(int errCode) {
            }
        });
    }

    @Override
    public void destroy() {
    }
}
