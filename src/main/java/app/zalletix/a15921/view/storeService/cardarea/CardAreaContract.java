/*
 * Declares the view and model sides of the card area screen. Model supplies Observables for the
 * bottom navigation category list and for the default upper, middle and lower zone data, looked up
 * by longitude, latitude and address id. View receives each result, the zone results with an
 * isRefresh flag, plus one shared error callback.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.a15921.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.a15921.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;

public interface CardAreaContract {
    interface View extends MvpView {
        //加载上中下所有数据异常
        void getDataError();

        //加载下导航栏数据
        void getCardCategoryList(CardSeriesListBean cardSeriesListBean);

        //加载默认上中下区域数据
        void getDefaultCardZoneList(boolean isRefresh,CardAreaDefaultListBean defaultListBean);

        //加载自配上中下区域数据
        void getCustomCardZoneList(boolean isRefresh,HttpResponse response);
    }

    /**
     * Both calls take a Context and give back Observables, so results arrive only when a caller
     * subscribes.
     */
    interface Model {
        //获取下导航栏列表
        Observable<CardSeriesListBean> getCardCategoryList(Context context);

        //获取上中下区域默认数据(不包含自定义)
        Observable<CardAreaDefaultListBean> getDefaultCardZoneList(Context context,String longitude,String latitude,String addrId);
    }
}
