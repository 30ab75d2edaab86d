/*
 * Shows one pull-to-refresh list page of group-buy orders filtered by a numeric type, and it must
 * be hosted by GroupOnListActivity. onAttach keeps the host, and onDataPrepare asks the host's
 * provider for a page, sending the page index, page size and type as strings. On success the list
 * and result count go to the base class; on error the base class only finishes loading.
 */
package app.zalletix.a15921.view.groupOn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnItemBean;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class GroupOnItemListFragment extends BaseAbsFragment<PullToRefreshListView> {

    /**
     * Set in onAttach; loading and initView both depend on it.
     */
    private GroupOnListActivity activity;
    /**
     * Stays 0 unless setType is called before the first load.
     */
    private int type;

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        activity.getGroupOnListProvider().loadGroupOnList(String.valueOf(getIndexPage()), String.valueOf(getPageSize()), String.valueOf(type),
                new GroupOnListActivity.GroupOnListProvider.GetGroupOnCallback() {
                    @Override
                    public void onSuccess(List<GroupOnItemBean> list, int resultCount) {
                        // Loading is stopped first, then the page and total are passed on with the
                        // same isRefresh flag the request used.
                        stopLoading();
                        executeOnLoadDataSuccess(list, resultCount, isRefresh);
                    }

                    @Override
                    public void onError(String message) {
                        // The error message is ignored.
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.empty_view_tv)).setText("暂无相关拼团订单哦~");
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        // The adapter is given the host activity stored in onAttach.
        initAdapter(new GroupOnListAdapter(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_groupon_list, false, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity causes an IllegalArgumentException at attach time.
        if (activity instanceof GroupOnListActivity) {
            this.activity = (GroupOnListActivity) activity;
        } else {
            throw new IllegalArgumentException("activity必须为GroupOnListActivity");
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
