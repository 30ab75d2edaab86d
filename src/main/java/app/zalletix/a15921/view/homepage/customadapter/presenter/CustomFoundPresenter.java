package app.zalletix.a15921.view.homepage.customadapter.presenter;

/**
 * Shows the modules of the found page's template, given as the server's JSON list.
 */
public interface CustomFoundPresenter {

    void showFoundList(String dataList, String pageType);
}
