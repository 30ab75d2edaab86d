/*
 * Loads the services a card can be used for, one page per call, and hands each parsed page or an
 * error message to the attached card view. The page index and size come from the presenter base: a
 * refresh resets the index first, and each successful response advances it, so successive
 * non-refresh calls walk forward page by page.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.CardContentListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * The presenter of a card's content: the services the card can be used for, page by page.
 */
public class CardContentListPresenter extends BasePresenter<CardDetailContract.View> {

    public CardContentListPresenter(Context context) {
        super(context);
    }

    /**
     * A page of the services of the card (the first page when isRefresh).
     */
    public void loadCardCanUseServiceList(final boolean isRefresh, String cardId) {
        // A refresh starts over from the first page; a load-more keeps the index left by the last
        // success.
        if (isRefresh) {
            resetPageIndex();
        }
        EasySupportApi.getInstance().getCardCanUseServiceList(cardId, String.valueOf(getPageIndex()), String.valueOf(getPageSize()),
                new HttpCallback(mContext, isRefresh, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The index advances only on success, so after a failure the next
                        // load-more asks for the same page again.
                        nextPage();
                        CardContentListBean bean = JsonUtils.getGson().fromJson(response.getResult(), CardContentListBean.class);
                        // The response can come back when no view is attached, so each callback
                        // checks for one before reporting.
                        if (getView() != null) {
                            getView().getCardCanUseServiceList(isRefresh, bean);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        if (getView() != null) {
                            getView().error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (getView() != null) {
                            getView().error("网络连接失败");
                        }
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
