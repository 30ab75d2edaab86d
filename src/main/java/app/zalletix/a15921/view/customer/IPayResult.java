/*
 * Callback contract that reports a payment's success with a result, its failure, or its
 * cancellation.
 */
package app.zalletix.a15921.view.customer;

public interface IPayResult<T> {
    /**
     * 支付成功
     */
    void paySuccess(T t);

    /**
     * 支付失败|错误
     */
    void payFailure();
    /**
     * 支付取消
     */
    void payCancel();
}
