/*
 * Declares the view callback for the point-exchange record list, which receives one loaded record
 * page and a paging flag.
 */
package app.zalletix.a15921.presenter.integral;

import app.zalletix.a15921.model.javabean.integral.ExchangeRecordList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface IntegralRecordContract {

    interface View extends MvpView {

        void getPointExchangeListFinish(boolean isAdd, ExchangeRecordList pointConversionList);
    }

}
