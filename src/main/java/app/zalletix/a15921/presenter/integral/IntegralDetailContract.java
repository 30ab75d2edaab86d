/*
 * Defines the points-detail MVP contract: a model that returns one page of point records as an
 * Observable, and a view that receives each page.
 */
package app.zalletix.a15921.presenter.integral;

import android.content.Context;

import app.zalletix.a15921.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

import rx.Observable;

public interface IntegralDetailContract {
    interface Model{
        Observable<List<IntegralDetailBean>> getPointDetailList(Context context, String customerId, String detailType, int pageIndex, String pageSize);
    }

    interface View extends MvpView{

        /**
         * The presenter passes its refresh flag here, so true means paging restarted from the
         * first page.
         */
        void getPointDetailListFinish(boolean isAdd, List<IntegralDetailBean> pointDetailList);
    }
}
