/*
 * Declares the start hook that presenters such as the self-pickup presenter implement.
 */
package app.zalletix.a15921.presenter.logistics.base;

public interface BasePresenter {
    void start();
}
