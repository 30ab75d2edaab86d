/*
 * Loads the store self-pickup list page by page. A request shows loading on the view and asks the
 * work object for data, with this presenter as the callback. The answer hides loading and then
 * either forwards the list or shows the message as a toast together with the error code.
 */
package app.zalletix.a15921.presenter.logistics;

import android.app.Activity;

import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15921.model.modelWork.logistics.SelfPickUpWork;

import com.sylarix.androidframe.framework.PagingPresenter;

import java.util.List;

/**
 * 类功能描述 ( 门店自提页  presenter  )
 */

public class SelfPickUpPresenter extends PagingPresenter implements SelfPickUpContract.Presenter, SelfPickUpWork.OnStorePickListCallBack {

    private SelfPickUpContract.View view;
    private Activity activity;
    private SelfPickUpWork pickUpWork;

    public SelfPickUpPresenter(SelfPickUpContract.View view, Activity activity, SelfPickUpWork pickUpWork){
        this.view = view;
        this.activity = activity;
        this.pickUpWork = pickUpWork;
        // Paging starts at page 1 with 20 items per page.
        setPageIndex(1);
        setPageSize(20);
    }

    @Override
    public void start() {

    }


    @Override
    public void getStorePickList(boolean isRefresh, int pageIndex, String searchName, double longitude, double latitude) {
        view.startLoading();
        if (isRefresh)
            resetPageIndex();
        // Both the caller's pageIndex and the presenter's own page counter are passed on, and on a
        // refresh the counter is reset before it is read here.
        pickUpWork.getStorePickList(isRefresh, activity, pageIndex, searchName, longitude, latitude, getPageIndex(), getPageSize(), this);
    }

    @Override
    public void getStorePickListDataSuccess(boolean isRefresh, List<StoreSelfPickUpBean> list, int currentCount) {
        view.stopLoading();
        // The counter moves only in this success path, so a failed load leaves it unchanged.
        increasePageIndex();
        view.getStorePickListSuccess(isRefresh, list, currentCount);
    }

    @Override
    public void getnStorePickListDataFail(String s, int i) {
        view.stopLoading();
        view.showToast(s);
        view.getStorePickListError(i);
    }
}
