/*
 * Drives the refund or return application screen by running RefundOrderApplyWork observables and
 * handing their results to the view. Each request is bound to the activity's lifecycle, so the
 * context must be an RxAppCompatActivity. A goods return first uploads its pictures one at a time,
 * each upload callback starting the next, and then submits the return with the uploaded addresses
 * joined by commas. destroy sets work to null, so later calls do nothing. An upload chain still
 * running also ends without submitting, because submitReturnGoods checks work too.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.model.javabean.order.RefundCauseBean;

import com.android.volley.VolleyError;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.JsonCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款+退货申请: loads the reasons, the refund account and the refund being changed, and submits the
 * application (a goods return uploads its pictures first).
 */
public class RefundOrderApplyPresenter extends BasePresenter<RefundOrderApplyConstract.View> implements RefundOrderApplyConstract.Presenter {

    /**
     * Null after destroy. Every method that uses it checks for null first.
     */
    private RefundOrderApplyWork work = new RefundOrderApplyWork();

    public RefundOrderApplyPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        work = null;
    }

    @Override
    public void getReasonList(int customerId, int payFailType) {
        if (work == null) {
            return;
        }
        // The context cast means this presenter has to be built with an RxAppCompatActivity.
        work.getReasonList(context, customerId, payFailType)
                .compose(RxTransformers.<List<RefundCauseBean>>bindLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ViewSubscriber<List<RefundCauseBean>>(getView()) {
                    @Override
                    public void onSuccess(List<RefundCauseBean> list) {
                        getView().getReasonListSuccess(list);
                    }
                });
    }

    @Override
    public void getNewCustomerRefundAccount(String customerId, int accountType, String applyId, String itemInfoJson) {
        if (work == null) {
            return;
        }
        work.getNewCustomerRefundAccount(context, customerId, accountType, applyId, itemInfoJson)
                .compose(RxTransformers.<RefundAccountBean>bindLifecycle((RxAppCompatActivity) context, getView(), true))
                .subscribe(new ViewSubscriber<RefundAccountBean>(getView()) {
                    @Override
                    public void onSuccess(RefundAccountBean refundAccountBean) {
                        getView().getRefundAccount(refundAccountBean);
                    }
                });
    }

    @Override
    public void getRefundInfoByMoneyId(String customerId, String moneyId) {
        if (work == null) {
            return;
        }
        work.getRefundInfoByMoneyId(context, customerId, moneyId)
                .compose(RxTransformers.<OrderBean>bindLifecycle((RxAppCompatActivity) context, getView(), true))
                .subscribe(new ViewSubscriber<OrderBean>(getView()) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        getView().getRefundInfoSuccess(orderBean);
                    }
                });
    }

    @Override
    public void submitApplyRefund(String customerId, String tid, String reasonId, String remark, String submitType, String moneyId,
                                  RefundAccountBean refundAccountBean) {
        if (work == null) {
            return;
        }
        work.submitApplyRefund(context, customerId, tid, reasonId, remark, submitType, moneyId, refundAccountBean)
                .compose(RxTransformers.<HttpResponse>bindLifecycle((RxAppCompatActivity) context, getView(), true))
                .subscribe(new ViewSubscriber<HttpResponse>(getView()) {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        getView().submitApplyRefundSuccess(httpResponse);
                    }
                });
    }

    @Override
    public void submitNewApplyReturnGoods(int customerId, String tid, String reasonId, String remark, String itemInfoJson, String submitType,
                                          String returnGoodsId, String tmallShopId, RefundAccountBean resultAccountBean,
                                          ArrayList<Bitmap> pictruePaths) {
        // The chain starts at index 0 with an empty address list. Null or empty pictures go
        // straight to submission with an empty picture string.
        List<String> urls = new ArrayList<>();
        uploadPictures(pictruePaths, 0, urls, customerId, tid, reasonId, remark, itemInfoJson, submitType, returnGoodsId,
                tmallShopId, resultAccountBean);
    }

    /**
     * Uploads the pictures one after another from the index, keeping their addresses, and then submits the return
     * with the addresses joined by commas.
     */
    private void uploadPictures(final List<Bitmap> pictures, final int index, final List<String> urls, final int customerId,
                                final String tid, final String reasonId, final String remark, final String itemInfoJson,
                                final String submitType, final String returnGoodsId, final String tmallShopId,
                                final RefundAccountBean resultAccountBean) {
        // Base case: every picture is uploaded. For example, addresses [a, b] become "a,b", and no
        // addresses become "".
        if (pictures == null || index >= pictures.size()) {
            StringBuilder picInfo = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                if (i > 0) {
                    picInfo.append(",");
                }
                picInfo.append(urls.get(i));
            }
            submitReturnGoods(customerId, tid, reasonId, remark, itemInfoJson, submitType, returnGoodsId, tmallShopId,
                    picInfo.toString(), resultAccountBean);
            return;
        }
        // The file name is built from the customer's mobile number, the current time in
        // milliseconds and a fixed suffix.
        String imgName = AppSession.CustomerSession.getMobile() + "_" + new Date().getTime() + "_return_goods.jpg";
        // Each bitmap is compressed before upload. Only one upload is in flight at a time, because
        // the next one starts from this callback.
        EasySupportApi.getInstance().postEasyPostImageTwoUrl(BitmapUtils.compress(pictures.get(index), 75), imgName,
                new JsonCallback(context, false, false) {
                    @Override
                    public void onResult(JSONObject response) {
                        HttpResponse httpResponse = new HttpResponse(response);
                        try {
                            // The address comes from the "all" field with backslashes stripped.
                            // The next upload starts only after this one succeeds, so the
                            // addresses stay in picture order.
                            urls.add(httpResponse.getString("all").replace("\\", ""));
                            uploadPictures(pictures, index + 1, urls, customerId, tid, reasonId, remark, itemInfoJson, submitType,
                                    returnGoodsId, tmallShopId, resultAccountBean);
                        } catch (JSONException e) {
                            // A missing field ends the chain. Nothing is submitted, the addresses
                            // gathered so far are dropped, and the view is asked to retry.
                            failUpload();
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        failUpload();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        failUpload();
                    }
                });
    }

    /**
     * The view may already be detached when an upload callback fires, so it is checked before use.
     */
    private void failUpload() {
        if (getView() != null) {
            getView().submitApplyReturnFail("上传图片失败，请重试");
        }
    }

    private void submitReturnGoods(int customerId, String tid, String reasonId, String remark, String itemInfoJson, String submitType,
                                   String returnGoodsId, String tmallShopId, String picInfo, RefundAccountBean resultAccountBean) {
        if (work == null) {
            return;
        }
        // Submits the return with the joined picture addresses as picInfo.
        work.submitNewApplyReturnGoods(context, customerId, tid, reasonId, remark, itemInfoJson, submitType, returnGoodsId,
                tmallShopId, picInfo, resultAccountBean)
                .compose(RxTransformers.<HttpResponse>bindLifecycle((RxAppCompatActivity) context, getView(), true))
                .subscribe(new ViewSubscriber<HttpResponse>(getView()) {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        getView().submitApplyReturnSuccess(httpResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().submitApplyReturnFail(e.getMessage());
                    }
                });
    }
}
