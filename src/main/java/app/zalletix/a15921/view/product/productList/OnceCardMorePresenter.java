/*
 * Loads pages of modular card lists for the current customer and passes each page, or each
 * failure, to the attached OnceCardMoreContract.View. The page index and page size come from
 * BasePresenter: a refresh resets them before the request, and only a successful response advances
 * the page, so after a failure the next call asks for the same page again.
 */
package app.zalletix.a15921.view.product.productList;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customizedView.OnceCardMoreBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class OnceCardMorePresenter extends BasePresenter<OnceCardMoreContract.View>{

    public OnceCardMorePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }


    /**
     * All four request values are sent as strings, cardType included. isRefresh is passed on to
     * the view unchanged, together with the parsed page.
     */
    public void loadCardList(final boolean isRefresh, int cardType) {
        if(isRefresh){
            resetPage();
        }
            EasySupportApi.getInstance().getModularCardList(AppSession.customerSession.getCustomerId(), String.valueOf(cardType), String.valueOf(getIndexPage()), String.valueOf(getPageSize()),
                new HttpCallback(context) {

                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        OnceCardMoreBean onceCardMoreBean = JsonUtils.getInstance().fromJson(response.getResult(), OnceCardMoreBean.class);
                        getView().getCardListFinish(isRefresh,onceCardMoreBean);
                        nextPage();
                    }

                    @Override
                    public void onError(int errorNo) {
                        // Transport errors reach the view with a null response, while server-side
                        // errors (onResponseError) pass the full response after the base handling,
                        // so the view has to accept both forms.
                        if (getView() != null) {
                            getView().getCardListError(null);
                        }
                    }

                    @Override
                    public void onResponseError(HttpResponse response) {
                        super.onResponseError(response);
                        getView().getCardListError(response);

                    }
                });
    }
}
