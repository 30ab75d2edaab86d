/*
 * Loads area lists for a city chooser view and pushes each result into the view's showData. Both
 * load methods compose the AreaModel Observable with RxTransformers.bindLifecycle, passing the
 * constructor's context cast to RxAppCompatActivity. Any other Context type makes the load throw
 * ClassCastException. destroy sets areaModel to null, so a load called after it throws
 * NullPointerException.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.a15921.model.javabean.customer.AreaBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;

public class ChooseCityPresenter extends BasePresenter<ChooseCityContract.View>{

    private AreaModel areaModel  = new AreaModel();

    public ChooseCityPresenter(Context context) {
        super(context);
    }


    public void loadChildAreas(int areaId){
        areaModel.fetchChildAreas(context,areaId)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity)context,getView(),true))
                .subscribe(new ViewSubscriber<AreaBean>(getView()) {
                    @Override
                    public void onSuccess(AreaBean areaBean) {
                        // Both loads feed the same showData, so the view receives either list
                        // through one method and cannot tell from the call which request produced
                        // it.
                        ChooseCityPresenter.this.getView().showData(areaBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void loadAreas(){
        areaModel.fetchAreas(context).compose(RxTransformers.bindLifecycle((RxAppCompatActivity)context,getView(),true))
                .subscribe(new ViewSubscriber<AreaBean>(getView()) {
                    @Override
                    public void onSuccess(AreaBean areaBean) {
                        ChooseCityPresenter.this.getView().showData(areaBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }


    @Override
    public void destroy() {
        areaModel = null;
    }
}
