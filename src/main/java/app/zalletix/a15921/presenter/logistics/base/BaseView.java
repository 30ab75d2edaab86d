/*
 * Declares the view side of the MVP pair: presenter binding, several toast variants, and starting
 * and stopping the loading display.
 */
package app.zalletix.a15921.presenter.logistics.base;

/**
 * MVP baseView
 */

public interface BaseView<T> {

    void setPresenter(T presenter);

    void showToast(String s);
    void showToast(int id);
    void showToast(int id, String s);
    void showLongToast(String s);
    void startLoading();
    void stopLoading();
}
