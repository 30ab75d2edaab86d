/*
 * Declares the view callbacks the evaluation presenter uses: a parsed OrderEvaluateList on success
 * or an error, each flagged as refresh or not.
 */
package app.zalletix.presenter.evaluate;

import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface EvaluateCenterContract {
    interface View extends MvpView {
        void getItemOrderEvaluationListFinish(boolean isRefresh,OrderEvaluateList orderEvaluateList);

        void getItemOrderEvaluationListError(boolean isRefresh);
    }
}
