/*
 * Drives the address and ID form: it loads the local area list, submits the whole delivery form
 * and uploads ID card photos, each through the model given to the constructor. Every call
 * subscribes on an IO thread and observes on the Android main thread, so view callbacks run on the
 * UI thread. A submission is framed by startLoading and stopLoading on both outcomes. Upload file
 * names are built from the session mobile, the current time and the photo side.
 */
package app.zalletix.presenter.customer;

import android.graphics.Bitmap;

import app.zalletix.a15921.core.AppSession;

import com.sylarix.module.common.HttpResponse;

import java.util.Date;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressDetailPresenter implements AddressDetailContract.Presenter {

    /**
     * Photo type codes checked by postImage; any other value falls through to the generic file
     * name suffix.
     */
    private static final int POSITIVE_PHOTO_TYPE = 1;
    private static final int NEGATIVE_PHOTO_TYPE = 0;
    AddressDetailContract.View view;
    AddressDetailContract.Model model;

    /**
     * Unlike the coupon and account presenters, the model is passed in, so the caller picks its
     * implementation.
     */
    public AddressDetailPresenter(AddressDetailContract.View view,AddressDetailContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void getAreaList() {
        model.getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String areaList) {
                        view.getAreaListSuccess(areaList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is dropped, so the view gets no reason, even when the
                        // local area list is empty.
                        view.getAreaListError();
                    }
                });
    }

    @Override
    public void submitDeliveryDetail(String name, String mobile, String province,
                                     String city, String area, String street,
                                     String address, String postCode,
                                     String bankNameOne, String bankName, String bankAccount,
                                     String idCardFront, String idCardBack, String idCardNo,
                                     String birthday, String sex, String note,
                                     double longitude, double latitude,String storeId) {
        view.startLoading();
        model.submitDeliveryDetail(view.getContext(),view.getSaveBtn(),name, mobile, province, city, area, street, address,
                postCode, bankNameOne, bankName, bankAccount, idCardFront, idCardBack, idCardNo, birthday, sex,
                note, longitude, latitude, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResponse>() {
                    @Override
                    public void call(HttpResponse httpResponse) {
                        // stopLoading runs before each result callback, so loading ends whether
                        // the submission succeeds or fails.
                        view.stopLoading();
                        view.submitDeliveryDetailSuccess(httpResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.stopLoading();
                        // The message is either the server's message or the model's fixed text.
                        view.submitDeliveryDetailError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void postImage(final Bitmap bitmap, int type){
        // Example: type 1 gives <mobile>_<milliseconds>_idCard_positivephoto.jpg, type 0 ends in
        // _idCard_negativephoto.jpg, and any other type, say 2, ends in _idCard_photo.jpg. The
        // timestamp makes names differ for uploads made in different milliseconds.
        String imageName = AppSession.CustomerSession.getMobile()+ "_" + new Date().getTime();
        if (type == POSITIVE_PHOTO_TYPE) {
            imageName = imageName + "_idCard_positivephoto.jpg";
        }else if (type == NEGATIVE_PHOTO_TYPE) {
            imageName = imageName + "_idCard_negativephoto.jpg";
        }else{
            imageName = imageName + "_idCard_photo.jpg";
        }

        view.startLoading();
        model.postImage(view.getContext(),bitmap,imageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject jsonObject) {
                        // The original bitmap, not the compressed upload, is returned along with
                        // the server's JSON.
                        view.postImageSuccess(jsonObject,bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.postImageError();
                    }
                });
    }
}
