/*
 * Defines the contract for a group-buy detail screen split into view, presenter and work layers.
 * The View triggers Presenter methods, and the Presenter calls the matching Work methods, which
 * take an extra Context and return RxJava Observables of result beans. Results reach the View
 * through its success callbacks, one per request.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.content.Context;

import app.zalletix.a15921.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.Map;

import rx.Observable;

public class GroupOnDetailConstract {
    public interface Presenter{
        void getNewCustomerGroupDetail(String groupActivityId, String groupId);

        void getUpdateItemDetail(String itemId, String mSubStoreBeanId, double latitude, double longitude, String mCustomerId);

        void getItemSkuInfo(Map<String, Object> hashMap);

        void getAllGroupActivityList(String groupActivityId, String groupId);
    }
    public interface Work{
        /**
         * Takes groupId before groupActivityId, the reverse of the Presenter method with the same
         * name, so callers must swap the two arguments when passing them on.
         */
        Observable<GroupOnDetailBean> getNewCustomerGroupDetail(Context mContext, String groupId, String groupActivityId);

        Observable<ProDetailBean> getUpdateItemDetail(Context mContext, String itemId, String mSubStoreBeanId, double latitude, double longitude, String mCustomerId);

        Observable<ProSkuInfoBean> getItemSkuInfo(Context mContext, Map<String, Object> params);

        /**
         * Takes paging index and size, a label and an item id, not the activity and group ids the
         * Presenter method receives.
         */
        Observable<GroupOnListBean> getAllGroupActivityList(Context mContext,int index,int size,String label,String itemId);
    }
    public interface View extends MvpView{
        /**
         * 获取拼团详情
         * @param groupOnDetailBean
         */
        void getGroupDetailSuccess(GroupOnDetailBean groupOnDetailBean);

        void getUpdateItemDetailSuccess(ProDetailBean proDetailBean);

        void getItemSkuInfoSuccess(ProSkuInfoBean proDetailBean);

        void getGroupListSuccess(GroupOnListBean groupOnListBean);
    }
}
