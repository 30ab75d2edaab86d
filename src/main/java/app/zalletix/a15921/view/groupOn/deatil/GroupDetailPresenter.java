/*
 * Supplies the group detail screen through four independent requests: the group detail, the detail
 * and the SKU data of the goods in the group, and a first page of other groups of the same kind.
 * Each request parses the result into its bean and passes it to the view only while a view is
 * attached. No request here overrides the error callbacks, so failures get only HttpCallback's own
 * handling and the view is not told. These methods keep no state of their own between calls.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.Map;

/**
 * 拼团详情的Presenter：拼团详情、参团商品的详情与sku、更多拼团
 */
public class GroupDetailPresenter extends BasePresenter<GroupOnDetailConstract.View> implements GroupOnDetailConstract.Presenter {

    public GroupDetailPresenter(Context context) {
        super(context);
    }

    /**
     * 拼团详情
     *
     * @param groupDetailId 主团id
     * @param groupId       参团id
     */
    @Override
    public void getNewCustomerGroupDetail(String groupDetailId, String groupId) {
        // Both ids are passed through unchanged. The result is given to getGroupDetailSuccess.
        EasySupportApi.getInstance().getNewCustomerGroupDetail(groupDetailId, groupId, new HttpCallback(context, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                GroupOnDetailBean bean = JsonUtils.getInstance().fromJson(response.getResult(), GroupOnDetailBean.class);
                if (getView() != null) {
                    getView().getGroupDetailSuccess(bean);
                }
            }
        });
    }

    /**
     * 参团商品的详情
     */
    @Override
    public void getUpdateItemDetail(String customerId, String itemId, double longitude, double latitude, String stockType) {
        // Longitude, latitude and the stock type are forwarded as given. The two empty strings are
        // fixed extra arguments of this call.
        EasySupportApi.getInstance().getUpdateItemDetail(customerId, itemId, longitude, latitude, stockType, "", "", new HttpCallback(context, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                ProDetailBean bean = JsonUtils.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                if (getView() != null) {
                    getView().getUpdateItemDetailSuccess(bean);
                }
            }
        });
    }

    /**
     * 参团商品的sku
     */
    @Override
    public void getItemSkuInfo(Map<String, Object> params) {
        // The parameter map is sent as it is, so the caller decides which keys the SKU query
        // carries.
        EasySupportApi.getInstance().getItemSkuInfoFromMap(params, new HttpCallback(context, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                ProSkuInfoBean bean = JsonUtils.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                if (getView() != null) {
                    getView().getItemSkuInfoSuccess(bean);
                }
            }
        });
    }

    /**
     * 更多拼团：同类型的拼团活动（第一页），排除当前团
     *
     * @param advertisementType 11-普通拼团,40-新人拼团
     * @param excludeGroupId    排除的团活动id
     */
    @Override
    public void getAllGroupActivityList(String advertisementType, String excludeGroupId) {
        // The page is fixed at 1, and the paging index is neither read nor advanced. Repeated
        // calls therefore return the same first page, unlike the paged version in
        // GroupOnPresenter. The page size still comes from BasePresenter.
        EasySupportApi.getInstance().getAllGroupActivityList(String.valueOf(AppSession.getCustomerId()), 1, getPageSize(),
                advertisementType, excludeGroupId, new HttpCallback(context, false, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        GroupOnListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), GroupOnListBean.class);
                        if (getView() != null) {
                            getView().getGroupListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Nothing is released. Responses arriving late are dropped by the getView checks.
     */
    @Override
    public void destroy() {
    }
}
