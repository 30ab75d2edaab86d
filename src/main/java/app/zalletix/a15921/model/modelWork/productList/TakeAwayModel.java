package app.zalletix.a15921.model.modelWork.productList;

import com.sylarix.module.common.HttpCallback;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.productList.TakeAwayConfigBean;

/**
 * The take-away goods: a page of them as the configuration (sort, categories, page) asks.
 */
public class TakeAwayModel {

    public void getTakeAwayList(TakeAwayConfigBean configBean, HttpCallback callback) {
        EasySupportApi.getInstance().getTakeAwayFormItemList(configBean, callback);
    }
}
