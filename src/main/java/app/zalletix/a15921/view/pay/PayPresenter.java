/*
 * Sends each payment-screen request as one EasySupportApi call and passes the outcome to the
 * attached view. Every callback checks getView() first, so a response that arrives after the view
 * is gone is dropped. Results reach the view as parsed beans, as plain values (the message or
 * orderStatus), or as the raw HttpResponse. Where a request also overrides onFailure and onError,
 * both hand the view an HttpResponse, the network case built by networkError, so the view deals
 * with a single error shape. The presenter keeps no state of its own between calls.
 */
package app.zalletix.a15921.view.pay;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15921.model.javabean.pay.WaitPayInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order payment screen's presenter: the order's amount to pay and the customer's balance, the ways the
 * shop takes payment, the SMS code for paying from the balance, the payment itself, the order's status after
 * a third-party payment, cancelling the order and putting goods back in the cart.
 */
public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(Context context) {
        super(context);
    }

    /** The answer the screen gets when the server can't be reached: code "-1" with the text of the error. */
    private static HttpResponse networkError(int statusCode) {
        // Uses the same Code/Message keys the server sends, so the view reads a network failure
        // through the usual HttpResponse getters. With these keys and values put cannot fail, so
        // the catch only logs and the response is still built.
        JSONObject json = new JSONObject();
        try {
            json.put("Code", HttpResponse.CODE_NETWORK_ERROR);
            // The HTTP status goes at the end in parentheses, e.g. status 500 gives a message
            // ending in "(500)".
            json.put("Message", "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25(" + statusCode + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new HttpResponse(json);
    }

    @Override
    public void getWaitPayOrderInfoByOrderId(String orderId) {
        // Success parses the result into a WaitPayInfoBean, while a server failure and a network
        // error both go to getWaitPayOrderInfoError.
        EasySupportApi.getInstance().getWaitPayOrderInfoByOrderId(orderId, new HttpCallback(context, true, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                if (getView() != null) {
                    getView().getWaitPayOrderInfoSuccess(JsonUtils.getInstance().fromJson(response.getResult(), WaitPayInfoBean.class));
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                if (getView() != null) {
                    getView().getWaitPayOrderInfoError(response);
                }
            }

            @Override
            public void onError(int statusCode) {
                if (getView() != null) {
                    getView().getWaitPayOrderInfoError(networkError(statusCode));
                }
            }
        });
    }

    @Override
    public void getAccountVerifyCode(String orderId, String phoneAreaCode) {
        // On success the view gets only the response's message text, not any other field of the
        // result.
        EasySupportApi.getInstance().getNewAccountVerifyCode(orderId, phoneAreaCode, new HttpCallback(context, false, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                if (getView() != null) {
                    getView().getAccountVerifyCodeSuccess(response.getMessage());
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                if (getView() != null) {
                    getView().getAccountVerifyCodeError(response);
                }
            }

            @Override
            public void onError(int statusCode) {
                if (getView() != null) {
                    getView().getAccountVerifyCodeError(networkError(statusCode));
                }
            }
        });
    }

    @Override
    public void getBusinessPayMethod(String orderId) {
        // Only onSuccess is overridden, so this presenter calls the view only when the methods
        // arrive and makes no view call for a failed request.
        EasySupportApi.getInstance().getBusinessPayMethod(orderId, new HttpCallback(context, true, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                if (getView() != null) {
                    getView().getBusinessPayMethodSuccess(JsonUtils.getInstance().fromJson(response.getResult(), BusinessPayMethodBean.class));
                }
            }
        });
    }

    @Override
    public void submitCancleOrder(int customerId, String orderId) {
        // cancelOrderReturn takes no data, so any successful response counts as the order being
        // cancelled.
        EasySupportApi.getInstance().submitCancelOrder(customerId, orderId, new HttpCallback(context, true, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                if (getView() != null) {
                    getView().cancelOrderReturn();
                }
            }
        });
    }

    @Override
    public void getOrderStatusByOrderId(int customerId, int orderId) {
        // orderStatus is read as an int and passed on unchanged, and the view decides what each
        // status means.
        EasySupportApi.getInstance().getOrderStatusByOrderId(customerId, orderId, new HttpCallback(context, true, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                if (getView() != null) {
                    getView().getOrderStatusSuccess(response.getInt("orderStatus"));
                }
            }
        });
    }

    /**
     * payType is final so that the anonymous callback can capture it, and the view learns which
     * way was used on success, failure and network error alike.
     */
    @Override
    public void submitNewPayOrderByOrderId(int customerId, String orderNo, int pageFrom, final int payType, String verifyCode, String accountBalancePwd) {
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, pageFrom, payType, verifyCode, accountBalancePwd,
                new HttpCallback(context, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        if (getView() != null) {
                            // The whole response is passed on so the view can use whatever payment
                            // data it carries for the chosen payType.
                            getView().submitPaySuccess(payType, response);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        if (getView() != null) {
                            getView().submitPayError(payType, response);
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (getView() != null) {
                            getView().submitPayError(payType, networkError(statusCode));
                        }
                    }
                });
    }

    @Override
    public void batchAddShoppingCart(int customerId, String jsonItemIds) {
        // jsonItemIds is passed through as a string, and this method neither builds nor checks it.
        EasySupportApi.getInstance().batchAddShoppingCart(customerId, jsonItemIds, new HttpCallback(context, true, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                if (getView() != null) {
                    getView().batchAddShoppingCartSuccess();
                }
            }
        });
    }

    /**
     * Nothing is released here, because the callbacks already skip the view when getView() returns
     * null.
     */
    @Override
    public void destroy() {
    }
}
