/*
 * Loads pages of group-buy activities for the group-buy home list and reports them to the attached
 * view. The paging index and size live in BasePresenter. A refresh resets the index before the
 * request, and only a successfully parsed response advances it. A failed load-more therefore asks
 * for the same page again next time.
 */
package app.zalletix.a15921.view.groupOn;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 拼团主页的Presenter：分页加载拼团活动列表
 */
public class GroupOnPresenter extends BasePresenter<GroupOnContract.View> {

    public GroupOnPresenter(Context context) {
        super(context);
    }

    /**
     * 加载拼团活动列表
     *
     * @param isRefresh         是否从第一页加载
     * @param advertisementType 11-普通拼团,40-新人拼团
     * @param excludeGroupId    过滤的团活动id
     */
    public void getGroupActivityList(final boolean isRefresh, String advertisementType, String excludeGroupId) {
        // A refresh restarts at the first page. A load-more uses whatever index the last success
        // left.
        if (isRefresh) {
            resetPageIndex();
        }
        EasySupportApi.getInstance().getAllGroupActivityList(String.valueOf(AppSession.getCustomerId()), getPageIndex(), getPageSize(),
                advertisementType, excludeGroupId, new HttpCallback(context, false, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        GroupOnListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), GroupOnListBean.class);
                        // This runs only after fromJson returns, so a parse exception leaves the
                        // index unchanged. For example, after a refresh and one success, the next
                        // load-more requests the second page.
                        increasePageIndex();
                        // The view may have been detached before the response arrives. Every
                        // callback here checks for that before calling it.
                        if (getView() != null) {
                            getView().getAllGroupActivityListSuccess(isRefresh, bean);
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        if (getView() != null) {
                            // A server failure passes the response code, and a transport failure
                            // passes the HTTP status as text. Both pass isRefresh back so the view
                            // can tell which kind of load failed.
                            getView().getAllGroupActivityListFail(isRefresh, response.getCode());
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (getView() != null) {
                            getView().getAllGroupActivityListFail(isRefresh, String.valueOf(statusCode));
                        }
                    }
                });
    }

    /**
     * Nothing is released here. Callbacks still in flight rely on the getView null checks.
     */
    @Override
    public void destroy() {
    }
}
