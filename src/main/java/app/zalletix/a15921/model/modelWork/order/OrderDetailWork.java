/*
 * Wraps the order-detail requests of EasySupportApi as RxJava Observables for the
 * OrderDetailNewContract presenter. Each method creates an Observable whose subscription sends one
 * request with an Answer callback. Answer turns a success into onNext then onCompleted, using the
 * subclass's read to shape the value, and turns a refusal or network error into onError. The
 * envelopeOnFailure flag picks the error text. The order, cancel and pick-up code requests get the
 * whole answer, or a built JSON envelope on a network error; the others get only the answer's
 * message.
 */
package app.zalletix.a15921.model.modelWork.order;

import android.content.Context;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.contract.order.orderDetail.OrderDetailNewContract;
import app.zalletix.a15921.model.javabean.login.GuideBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import rx.Observable;
import rx.Subscriber;

/**
 * The data of an order's detail screen: the order, its pick-up code, its guider, the refund account, and
 * cancelling and confirming receipt. A refused order, pick-up code or cancel fails with the answer's whole
 * envelope as message (the screen reads its code); the others with the answer's text.
 */
public class OrderDetailWork implements OrderDetailNewContract.Work {

    /** Hands the answer (its Result read as the type, or the whole answer) to the subscriber. */
    private abstract static class Answer<T> extends HttpCallback {
        /**
         * The stream this answer ends; each Answer is made inside one subscription and serves only
         * that subscriber.
         */
        private final Subscriber<? super T> subscriber;
        /**
         * When true, failures carry text the screen can parse as JSON with a Code, rather than a
         * message meant to be shown.
         */
        private final boolean envelopeOnFailure;

        Answer(Context context, Subscriber<? super T> subscriber, boolean envelopeOnFailure) {
            super(context, true, false);
            this.subscriber = subscriber;
            this.envelopeOnFailure = envelopeOnFailure;
        }

        /**
         * Shapes the successful answer into the stream's value; it runs before onNext, so anything
         * it throws keeps both onNext and onCompleted from being called.
         */
        abstract T read(HttpResponse response);

        @Override
        public void onResult(HttpResponse response) throws Exception {
            subscriber.onNext(read(response));
            subscriber.onCompleted();
        }

        @Override
        public void onFailure(HttpResponse response) {
            // With the flag, response.toString() hands the subscriber the whole envelope; without
            // it, only getMessage's text is passed.
            subscriber.onError(new Exception(envelopeOnFailure ? response.toString() : response.getMessage()));
        }

        @Override
        public void onError(int statusCode) {
            // A network error has no answer to pass on. With the flag, a JSON envelope with Code
            // "-1" and a fixed Message is built, keeping the shape the subscriber parses; without
            // it, a fixed text alone is used. The status code is not passed on in either case.
            subscriber.onError(new Exception(envelopeOnFailure
                    ? "{\"Code\":\"-1\",\"Message\":\"\\u7f51\\u7edc\\u8fde\\u63a5\\u5931\\u8d25\"}"
                    : "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25"));
        }
    }

    @Override
    public Observable<OrderBean> getOrderDetailByOrderId(final Context context, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(Subscriber<? super OrderBean> subscriber) {
                // true: a refused order reaches the subscriber as the whole envelope, so the
                // screen can act on its code.
                EasySupportApi.getInstance().getOrderDetailByOrderId(customerId, orderId, new Answer<OrderBean>(context, subscriber, true) {
                    @Override
                    OrderBean read(HttpResponse response) {
                        return JsonUtils.getInstance().fromJson(response.getResult(), OrderBean.class);
                    }
                });
            }
        });
    }

    @Override
    public Observable<HttpResponse> submitCancleOrder(final Context context, final int customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                // read returns the answer itself, so the subscriber inspects the whole response
                // after a cancel; a refusal also arrives as the envelope.
                EasySupportApi.getInstance().submitCancelOrder(customerId, orderId, new Answer<HttpResponse>(context, subscriber, true) {
                    @Override
                    HttpResponse read(HttpResponse response) {
                        return response;
                    }
                });
            }
        });
    }

    @Override
    public Observable<HttpResponse> submitOrderConfirmReceipt(final Context context, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                // false: a refused receipt confirmation gives only the answer's message text as
                // the error.
                EasySupportApi.getInstance().submitOrderConfirmReceipt(customerId, orderId, new Answer<HttpResponse>(context, subscriber, false) {
                    @Override
                    HttpResponse read(HttpResponse response) {
                        return response;
                    }
                });
            }
        });
    }

    /** The order's guider, near the customer's position. */
    @Override
    public Observable<GuideBean> getGuiderInfoByGuiderId(final Context context, final String customerId, final String guiderId,
                                                         final String latitude, final String longitude) {
        return Observable.create(new Observable.OnSubscribe<GuideBean>() {
            @Override
            public void call(Subscriber<? super GuideBean> subscriber) {
                // The position goes to the api as longitude then latitude, the reverse of this
                // method's parameter order.
                EasySupportApi.getInstance().getGuiderInfoByGuiderId(customerId, guiderId, longitude, latitude, new Answer<GuideBean>(context, subscriber, false) {
                    @Override
                    GuideBean read(HttpResponse response) {
                        return JsonUtils.getInstance().fromJson(response.getResult(), GuideBean.class);
                    }
                });
            }
        });
    }

    @Override
    public Observable<HttpResponse> getScanPurchaseCodeByOrderId(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                // Only the order id is sent; the whole answer is passed on so the subscriber reads
                // the pick-up code from it, and a refusal keeps the envelope.
                EasySupportApi.getInstance().getScanPurchaseCodeByOrderId(orderId, new Answer<HttpResponse>(context, subscriber, true) {
                    @Override
                    HttpResponse read(HttpResponse response) {
                        return response;
                    }
                });
            }
        });
    }

    /** The account a refund goes back to: the customer, the order's kind and the refund's id. */
    @Override
    public Observable<RefundAccountBean> getNewCustomerRefundAccount(final Context context, final String customerId, final int orderType,
                                                                     final String typeId, final String jsonMoneyId) {
        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
            @Override
            public void call(Subscriber<? super RefundAccountBean> subscriber) {
                // orderType, typeId and jsonMoneyId are passed on unchanged; a refusal gives only
                // the message text.
                EasySupportApi.getInstance().getNewCustomerRefundAccount(customerId, orderType, typeId, jsonMoneyId,
                        new Answer<RefundAccountBean>(context, subscriber, false) {
                            @Override
                            RefundAccountBean read(HttpResponse response) {
                                return JsonUtils.getInstance().fromJson(response.getResult(), RefundAccountBean.class);
                            }
                        });
            }
        });
    }
}
