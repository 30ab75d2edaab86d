/*
 * Fetches phone area data for an area code through PhoneAreaWork. On a result, the response string
 * is parsed as JSON into a PhoneAreaCodeBean and handed to the view's success callback.
 */
package app.zalletix.a15921.presenter.phoneArea;

import android.content.Context;

import app.zalletix.a15921.contract.phoneArea.PhoneAreaContract;
import app.zalletix.a15921.model.javabean.PhoneAreaCodeBean;
import app.zalletix.a15921.model.modelWork.phoneArea.PhoneAreaWork;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class PhoneAreaPresenter implements PhoneAreaContract.Presenter {

    private Context context;
    private PhoneAreaContract.View view;
    private PhoneAreaWork model;

    /**
     * The context is kept for the HttpCallback that each request creates.
     */
    public PhoneAreaPresenter(Context context,PhoneAreaContract.View view) {
        this.context = context;
        this.view = view;
        model = new PhoneAreaWork();
    }

    @Override
    public void getPhoneArea(String areaCode) {
        model.getPhoneArea(areaCode, new HttpCallback(context,true) {
            @Override
            public void onResult(HttpResponse httpResponse) throws Exception {
                // A JSON mismatch throws out of onResult, and then getPhoneAreaSuccess is skipped.
                PhoneAreaCodeBean results= JsonUtils.getInstance().fromJson(httpResponse.getResult(),PhoneAreaCodeBean.class);
                view.getPhoneAreaSuccess(results);
            }

            @Override
            public void onError(int i) {

            }
        });
    }
}
