/*
 * Callback pair receiving an HttpResponse, one for a completed request and one for an error.
 */
package app.zalletix.a15921.presenter.homepage;

import com.sylarix.module.common.HttpResponse;

public interface MainDataContract {

    /**
     * 请求回调方法
     */
    void requestCallback(HttpResponse response);

    /**
     * 请求错误方法
     */
    void requestError(HttpResponse response);
}
