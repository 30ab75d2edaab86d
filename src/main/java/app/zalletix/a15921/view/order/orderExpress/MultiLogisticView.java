/*
 * Callback contract a presenter uses to drive a logistics view through loading, content of type M,
 * and error states.
 */
package app.zalletix.a15921.view.order.orderExpress;

/**
 * 支持多包裹物流详情.
 */
public interface MultiLogisticView<M> {

    void showLoadingView();

    void stopLoadingView();

    void showContent(String loadMore, M mDataList);

    void showErrorView(String bySite);
}
