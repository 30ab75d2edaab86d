/*
 * A presenter that makes three card-area requests through EasySupportApi and passes each result to
 * the attached CardAreaContract.View: the card series, the cards of one series, and a custom zone.
 * The two paged loads share the page index inherited from BasePresenter. Each resets it on refresh
 * and advances it after each successful response, so a refresh of one list also resets the other's
 * paging. Every callback checks getView() for null, so responses that arrive after detaching are
 * dropped, and failures and errors both reach the view as getDataError.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.a15921.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * The presenter of the card area: its series of cards, the cards of a series page by page, and the area the
 * business laid out itself page by page.
 */
public class CardAreaDefaultPresenter extends BasePresenter<CardAreaContract.View> {

    public CardAreaDefaultPresenter(Context context) {
        super(context);
    }

    /**
     * The series of cards, for the area's tabs.
     */
    public void loadCardCategoryList() {
        EasySupportApi.getInstance().getCardSeriesList(new HttpCallback(mContext, true, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // Parsed before the view check, so the JSON work is done even when no view is
                // attached.
                CardSeriesListBean bean = JsonUtils.getGson().fromJson(response.getResult(), CardSeriesListBean.class);
                if (getView() != null) {
                    getView().getCardCategoryList(bean);
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                if (getView() != null) {
                    getView().getDataError();
                }
            }

            // Unlike onFailure, this does not call the super method first; the view only gets
            // getDataError.
            @Override
            public void onError(int errorCode) {
                if (getView() != null) {
                    getView().getDataError();
                }
            }
        });
    }

    /**
     * A page of the cards of the series categoryId (the first page when isRefresh).
     */
    public void loadDefaultCardZoneList(final boolean isRefresh, String categoryId) {
        // A refresh starts over at the first page; a load-more keeps the current index.
        if (isRefresh) {
            resetPageIndex();
        }
        // Page index and size are sent as strings and read when the request is made, before any
        // nextPage.
        EasySupportApi.getInstance().getDefaultCardZoneList(categoryId, String.valueOf(getPageIndex()), String.valueOf(getPageSize()),
                new HttpCallback(mContext, false, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The index advances before parsing and before the view check, so it moves
                        // on even when the view is gone or the result is null. A failure leaves it
                        // unchanged, so the next load asks for the same page again.
                        nextPage();
                        CardAreaDefaultListBean bean = JsonUtils.getGson().fromJson(response.getResult(), CardAreaDefaultListBean.class);
                        if (getView() != null) {
                            getView().getDefaultCardZoneList(isRefresh, bean);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        if (getView() != null) {
                            getView().getDataError();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (getView() != null) {
                            getView().getDataError();
                        }
                    }
                });
    }

    /**
     * A page of the area the business laid out itself (the first page when isRefresh).
     */
    public void loadData(final boolean isRefresh) {
        if (isRefresh) {
            resetPageIndex();
        }
        // The custom zone request takes no series id, only the page index and size.
        EasySupportApi.getInstance().getCustomCardZoneList(String.valueOf(getPageIndex()), String.valueOf(getPageSize()),
                new HttpCallback(mContext, false, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        nextPage();
                        if (getView() != null) {
                            // The raw response is passed on unparsed, and the view does the
                            // parsing.
                            getView().getCustomCardZoneList(isRefresh, response);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        if (getView() != null) {
                            getView().getDataError();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (getView() != null) {
                            getView().getDataError();
                        }
                    }
                });
    }

    /**
     * Nothing of its own to release here, and no request is cancelled.
     */
    @Override
    public void destroy() {
    }
}
