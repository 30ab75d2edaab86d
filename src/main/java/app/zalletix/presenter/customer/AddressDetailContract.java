/*
 * Defines how the delivery address editor's screen, presenter and model fit together. The screen
 * receives its presenter through setPresenter. The model returns rx Observables for three
 * requests: the area list, saving the address and uploading a picture. For each request, the View
 * has a matching success method and error method. The View also has startLoading and stopLoading
 * for the time around a request.
 */
package app.zalletix.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;

import com.sylarix.module.common.HttpResponse;

import org.json.JSONObject;

import rx.Observable;

/**
 * The delivery address editor: its screen, its presenter and its model (the kept area list, saving the
 * address, uploading the ID card photos).
 */
public interface AddressDetailContract {

    interface View {
        void setPresenter(Presenter presenter);

        Context getContext();

        /**
         * The save button is exposed so it can be handed on with the context to the model's
         * submitDeliveryDetail.
         */
        android.view.View getSaveBtn();

        void startLoading();

        void stopLoading();

        /**
         * Receives the area list as a raw String, the same type the model's Observable<String>
         * emits.
         */
        void getAreaListSuccess(String areaList);

        void getAreaListError();

        void submitDeliveryDetailSuccess(HttpResponse response);

        void submitDeliveryDetailError(String message);

        /**
         * Receives the server's JSON answer together with a bitmap, the same kind of argument that
         * Presenter.postImage takes.
         */
        void postImageSuccess(JSONObject response, Bitmap bitmap);

        void postImageError();
    }

    interface Presenter {
        void start();

        void getAreaList();

        /**
         * Takes twenty arguments, all text except longitude and latitude; isDefault is text too.
         * The model's submitDeliveryDetail takes the same list in the same order, after a Context
         * and the save button.
         */
        void submitDeliveryDetail(String customerId, String provinceName, String cityName, String regionName,
                                  String provinceCode, String cityCode, String regionCode, String detailAddress,
                                  String isDefault, String deliveryId, String receiverName, String receiverMobile,
                                  String realName, String cardNo, String cardPositivePic, String cardNativePic,
                                  String locationAddress, double longitude, double latitude, String addressType);

        /**
         * The int type has to become the model's String imageName along the way, since the two
         * signatures differ there.
         */
        void postImage(Bitmap bitmap, int type);
    }

    interface Model {
        Observable<String> getAreaList();

        Observable<HttpResponse> submitDeliveryDetail(Context context, android.view.View saveBtn, String customerId,
                                                      String provinceName, String cityName, String regionName,
                                                      String provinceCode, String cityCode, String regionCode,
                                                      String detailAddress, String isDefault, String deliveryId,
                                                      String receiverName, String receiverMobile, String realName,
                                                      String cardNo, String cardPositivePic, String cardNativePic,
                                                      String locationAddress, double longitude, double latitude,
                                                      String addressType);

        Observable<JSONObject> postImage(Context context, Bitmap bitmap, String imageName);
    }
}
