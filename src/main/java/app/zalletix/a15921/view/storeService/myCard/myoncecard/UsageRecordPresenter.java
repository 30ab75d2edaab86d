/*
 * Loads a card's consumption records one page at a time and passes the parsed results to the
 * usage-record view. On a refresh, loadConsumptionList resets the inherited page index, then sends
 * the card id, page index and page size as strings. On success it advances the page, parses the
 * JSON result and calls the view's success method. On failure it runs the callback's default
 * handling and then notifies the view, passing the refresh flag in both cases.
 */
package app.zalletix.a15921.view.storeService.myCard.myoncecard;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class UsageRecordPresenter extends BasePresenter<UsageRecordContract.View> {


    public UsageRecordPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadConsumptionList(final boolean isRefresh, String cardId) {
        // A refresh starts paging over, so the view can replace its list rather than append to it.
        if (isRefresh)
            resetPageIndex();

        EasySupportApi.getInstance().getCustomerCardConsumptionList(cardId
                , getPageIndex() + "", getPageSize() + ""
                , new HttpCallback(context, true) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The index moves forward before the result is parsed, so the next
                        // non-refresh call asks for the following page.
                        UsageRecordPresenter.this.nextPage();
                        UsageRecordBean bean = JsonUtils
                                .getInstance()
                                .fromJson(response.getResult(), UsageRecordBean.class);
                        UsageRecordPresenter.this.getView().getCustomerCardConsumptionListSuccess(isRefresh, bean);
                    }

                    @Override
                    public void onFinish(int i) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // The callback's default failure handling runs first, and only then is the
                        // view told.
                        super.onFailure(response);
                        UsageRecordPresenter.this.getView().getCustomerCardConsumptionListFail(isRefresh);
                    }
                });
    }
}
