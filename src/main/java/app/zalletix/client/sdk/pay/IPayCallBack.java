package app.zalletix.client.sdk.pay;

/**
 * The result of a payment: 0 paid, -1 failed (not paid), -2 cancelled by the customer.
 */
public interface IPayCallBack {

    void payCallBack(int result);
}
