/*
 * Runs the order detail screen's requests. Each method asks the OrderDetailWork model for an
 * Observable, binds it to the screen activity's lifecycle and the view, and reports to the view
 * through a ViewSubscriber. Three of the failure handlers parse the throwable message as a JSON
 * response into an HttpResponse. This lets a special status get its own handling, while other
 * statuses get a plain toast.
 */
package app.zalletix.presenter.order;

import android.content.Context;

import app.zalletix.a15921.contract.order.orderDetail.OrderDetailNewContract;
import app.zalletix.a15921.model.javabean.login.GuideBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.model.modelWork.order.OrderDetailWork;
import app.zalletix.a15921.sdk.IM.ContactInfo;
import app.zalletix.a15921.sdk.IM.ContactManager;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailNewContract.View> implements OrderDetailNewContract.Presenter {

    private OrderDetailWork model = new OrderDetailWork();

    public OrderDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // Dropping the model disables all six request methods, since each one checks it for null
        // first.
        model = null;
    }

    @Override
    public void getOrderDetailByOrderId(String customerId, String orderId) {
        if (model != null) {
            // The context given to the constructor must be an RxAppCompatActivity, otherwise this
            // cast throws ClassCastException; every request below makes the same cast.
            model.getOrderDetailByOrderId(context, customerId, orderId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<OrderBean>(getView()) {
                        @Override
                        public void onSuccess(OrderBean orderBean) {
                            getView().showOrderDetail(orderBean);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            try {
                                // The failure message is read as a JSON response body. A special
                                // status shows the payment-timeout dialog, and any other status
                                // toasts the server message.
                                HttpResponse httpResponse = new HttpResponse(new JSONObject(throwable.getMessage()));
                                if (httpResponse.isSpecialStatus()) {
                                    getView().showPayTimeOutDialog("支付期限过了，下次要早点哦。", true);
                                } else {
                                    getView().showToast(httpResponse.getMessage());
                                }
                            } catch (JSONException e) {
                                // A message that is not JSON ends here with only a stack trace, so
                                // the view shows nothing for that failure.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void getScanPurchaseCodeByOrderId(String customerId, boolean isPurchaseScan) {
        if (model != null) {
            model.getScanPurchaseCodeByOrderId(context, customerId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<HttpResponse>(getView()) {
                        @Override
                        public void onSuccess(HttpResponse httpResponse) {
                            // isPurchaseScan is not sent with the request; it is only carried
                            // through to the view's success callback alongside the response.
                            getView().getScanPurchaseCodeSuccess(httpResponse, isPurchaseScan);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            try {
                                HttpResponse httpResponse = new HttpResponse(new JSONObject(throwable.getMessage()));
                                // Here a special status becomes a fixed toast instead of the
                                // server message, and a non-JSON message is again only printed.
                                if (httpResponse.isSpecialStatus()) {
                                    getView().showToast("订单已核销");
                                } else {
                                    getView().showToast(httpResponse.getMessage());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void getGuiderInfoByGuiderId(String customerId, String guiderId, String storeId, String imlinkMobile) {
        if (model != null) {
            model.getGuiderInfoByGuiderId(context, customerId, guiderId, storeId, imlinkMobile)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<GuideBean>(getView()) {
                        @Override
                        public void onSuccess(GuideBean guideBean) {
                            // A null bean is ignored without telling the view. Otherwise the
                            // shared ContactManager list is cleared and refilled with one contact
                            // built from the guide's id, nick, mobile, distance, store id, store
                            // name as the address, business name and alias. After this call the
                            // list holds only that contact.
                            if (guideBean != null) {
                                ContactManager.getInstance().getContactList().clear();
                                ContactInfo contact = new ContactInfo();
                                // Appending an empty string turns whatever getGuiderId returns
                                // into its string form.
                                contact.setId(guideBean.getGuiderId() + "");
                                contact.setShowName(guideBean.getGuiderNick());
                                contact.setmMobile(guideBean.getMobile());
                                contact.setmDistance(guideBean.getDistance());
                                contact.setmStoreId(guideBean.getStoreId());
                                contact.setAddress(guideBean.getStoreName());
                                contact.setBusinessName(guideBean.getBusinessName());
                                contact.setGuiderAlias(guideBean.getGuiderAlias());
                                ContactManager.getInstance().getContactList().add(contact);
                                // The view receives the same ContactInfo instance that was placed
                                // in the list.
                                getView().getGuiderInfoSuccess(contact);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getNewCustomerRefundAccount(String storeId, int refundFenXiao, String customerId, String orderId) {
        if (model != null) {
            model.getNewCustomerRefundAccount(context, storeId, refundFenXiao, customerId, orderId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<RefundAccountBean>(getView()) {
                        @Override
                        public void onSuccess(RefundAccountBean refundAccountBean) {
                            // A null account is dropped without telling the view.
                            if (refundAccountBean != null) {
                                getView().getNewCustomerRefundAccountSuccess(refundAccountBean);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void submitCancleOrder(int customerId, String orderId) {
        if (model != null) {
            // customerId is an int here, unlike the String ids the other requests take.
            model.submitCancleOrder(context, customerId, orderId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<HttpResponse>(getView()) {
                        @Override
                        public void onSuccess(HttpResponse httpResponse) {
                            // Success reports false, and a failure with a special status reports
                            // true through this same callback. Other statuses toast the server
                            // message, and non-JSON messages are only printed.
                            getView().submitCancleResult(false);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            try {
                                HttpResponse response = new HttpResponse(new JSONObject(throwable.getMessage()));
                                if (response.isSpecialStatus()) {
                                    getView().submitCancleResult(true);
                                } else {
                                    getView().showToast(response.getMessage());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void submitOrderConfirmReceipt(String orderId, String customerId) {
        if (model != null) {
            model.submitOrderConfirmReceipt(context, orderId, customerId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<HttpResponse>(getView()) {
                        @Override
                        public void onSuccess(HttpResponse httpResponse) {
                            // Only the arrival of a response matters here; its body is not read.
                            getView().submitOrderConfirmReceiptSuccess();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Like the guide and refund handlers, this one toasts the raw
                            // throwable message without parsing it as JSON.
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }
}
