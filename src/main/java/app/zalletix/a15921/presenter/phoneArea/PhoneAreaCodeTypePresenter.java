/*
 * Looks up details for a phone area code through PhoneAreaCodeTypeWork and reports back to the
 * view. The response's result string is parsed as JSON into a PhoneAreaCodeTypeBean and passed to
 * the success callback, while an error code leads to the fail callback.
 */
package app.zalletix.a15921.presenter.phoneArea;

import android.content.Context;

import app.zalletix.a15921.contract.phoneArea.PhoneAreaCodeTypeContract;
import app.zalletix.a15921.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.a15921.model.modelWork.phoneArea.PhoneAreaCodeTypeWork;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class PhoneAreaCodeTypePresenter implements PhoneAreaCodeTypeContract.Presenter {

    private Context context;
    private PhoneAreaCodeTypeContract.View view;
    private PhoneAreaCodeTypeWork model;

    public PhoneAreaCodeTypePresenter(Context context,PhoneAreaCodeTypeContract.View view) {
        this.context = context;
        this.view = view;
        model = new PhoneAreaCodeTypeWork();
    }

    @Override
    public void getPhoneAreaCodeType(String phoneAreaCode) {
        model.getPhoneAreaCodeType(phoneAreaCode, new HttpCallback(context,true) {
            @Override
            public void onResult(HttpResponse httpResponse) throws Exception {
                // Parsing happens inside onResult, which may throw; if fromJson throws, the
                // exception leaves onResult toward HttpCallback and getPhoneAreaCodeTypeSuccess is
                // not reached.
                PhoneAreaCodeTypeBean phoneAreaCodeTypeBean= JsonUtils.getInstance().fromJson(httpResponse.getResult(),PhoneAreaCodeTypeBean.class);
                view.getPhoneAreaCodeTypeSuccess(phoneAreaCodeTypeBean);
            }

            @Override
            public void onError(int i) {
                // The numeric error code is dropped; the view only learns that the lookup failed.
                view.getPhoneAreaCodeTypeFail();
            }
        });
    }
}
