package app.zalletix.a15921.view.homepage.customadapter.presenter;

import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

/**
 * Told by {@link CustomDataManager} when a template page's modules are read: the modules, or that they could
 * not be read.
 */
public interface CustomDataCallback {

    void requestSuccess(List<BaseDataBean> beanList);

    void requestError();
}
