/*
 * Loads customer home page data one page at a time, using the page index and size inherited from
 * PagingState. getData resets the index to 0 when refresh is true. It requests the current page
 * from the model on an IO thread and, on the main thread, passes the result to the view and
 * advances the index. Errors are reported to view.getDataError.
 */
package app.zalletix.a15921.presenter.homepage;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.a15921.view.homepage.custompage.PageContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 数据提供者
 */

public class PagePresenter extends PagingState implements PageContract.Presenter {

    private PageContract.Model model;
    private PageContract.View view;

    private boolean refresh;

    public PagePresenter(PageContract.View view, PageContract.Model model) {

        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(final int customerId, double latitude, double longitude, final int locationMode, final boolean refresh) {

        // Kept so that isRefresh can tell the view whether the latest load replaces or extends the
        // list.
        this.refresh = refresh;
        if(refresh)
            setPageIndex(0);

        model.getCustomerHome(view.getAct(), String.valueOf(customerId), latitude, longitude, view.getAct().getString(R.string.APP_VERSION), getPageIndex(), getPageSize(), locationMode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PageDataBean>() {
                    @Override
                    public void call(PageDataBean pageData) {
                        handlePageData(pageData);
                    }

                    private void handlePageData(PageDataBean pageData) {

                        view.getDataSuccess(pageData);
                        // The index advances only after success, so a failed request leaves it
                        // unchanged. For example, after pages 0 and 1 load, the index is 2; a
                        // refresh resets it to 0.
                        nextPage();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable er) {

                        view.getDataError();
                    }
                });
    }

    @Override
    public boolean isRefresh() {
        return refresh;
    }
}
