package app.zalletix.presenter.order;

/**
 * 描述： 多快递视图
 */
public interface MultiLogisticPresenter<M> {

    boolean DEBUG = false;

    /**
     * 设置orderId
     *
     * @param orderId
     */
    void setOrderId(String orderId);

    /**
     * 请求物流信息
     *
     * @param expressNo
     */
    void requestLogisticInfo(String expressNo);
}
