/*
 * Loads the customer's order evaluations page by page and hands the parsed list or an error to the
 * attached view. The paging counter inherited from BasePresenter is reset on refresh and advanced
 * only after a successful response, so each loadEvaluations call fetches whatever page the counter
 * then holds.
 */
package app.zalletix.presenter.evaluate;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class EvaluateCenterPresenter extends BasePresenter<EvaluateCenterContract.View> {

    public EvaluateCenterPresenter(Context context) {
        super(context);

    }
    public void loadEvaluations(boolean isRefresh,int pageIndex){
        // Resetting first makes getCurrentPage below report the first page for a refresh.
        if (isRefresh){
            resetPage();
        }
        EasySupportApi.getInstance().getItemOrderEvaluationList(AppSession.CustomerSession.getCustomerId()+"",pageIndex,getPageSize(),getCurrentPage(),new HttpCallback(context) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                // Advancing here only, not on error or failure, lets a retry request the same page
                // again.
                EvaluateCenterPresenter.this.nextPage();
                OrderEvaluateList  orderEvaluateList=JsonUtils.getInstance().fromJson(response.getData(),OrderEvaluateList.class);
                EvaluateCenterPresenter.this.getView().getItemOrderEvaluationListFinish(isRefresh,orderEvaluateList);
            }

            @Override
            public void onError(int code) {
                // The view may be detached by the time the request returns, so it is checked
                // before reporting the error.
                if (EvaluateCenterPresenter.this.getView() != null) {
                    EvaluateCenterPresenter.this.getView().getItemOrderEvaluationListError(isRefresh);
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);

            }
        });

    }

    @Override
    public void destroy() {

    }
}
