package app.zalletix.a15921.view.productList;

/**
 * A list screen fed by a presenter: the presenter tells it of loading, errors and messages, and hands it the
 * data it loaded (of type T) or the state of a failed load.
 */
public interface IBaseView<T> {
    void onRequestError(String message);

    void showRequestLoading();

    void dismissRequestLoading();

    void toast(String text, int duration);

    void showProgress(int requestTag);

    void hideProgress(int requestTag);

    /**
     * A load failed: state tells the kind (0 other, 1 and 2 the server's refusals 001 and 002).
     */
    void loadDataError(Throwable error, int state);

    void loadDataCommon(T data);
}
