/*
 * Pages through the customer's points entries in a pull-to-refresh list. onDataPrepare asks the
 * presenter for a page of entries of every kind. The presenter answers through
 * getPointDetailListFinish, which works out a total that the base activity uses to decide whether
 * to load more. onGetView fills each row from the adapter's items.
 */
package app.zalletix.a15921.view.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.integral.IntegralDetailBean;
import app.zalletix.a15921.presenter.integral.IntegralDetailContract;
import app.zalletix.a15921.presenter.integral.IntegralDetailPresenter;

import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * The customer's points detail, page by page: each gain or use of points and when.
 */
public class IntegralDetailActivity extends BaseAbsActivity<PullToRefreshListView> implements IntegralDetailContract.View {
    /** All kinds of points detail. */
    private static final String DETAIL_TYPE_ALL = "0";
    private IntegralDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is made and attached before the base setup with the two layouts, and
        // detached in onDestroy before the base teardown.
        presenter = new IntegralDetailPresenter(this);
        presenter.attachView(this);
        onCreate(savedInstanceState, R.layout.activity_integral_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u79ef\u5206\u660e\u7ec6");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter();
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        presenter.loadPointDetailList(isRefresh, DETAIL_TYPE_ALL);
    }

    @Override
    public void getPointDetailListFinish(boolean isRefresh, List<IntegralDetailBean> pointDetailList) {
        // The answer holds no total: a full page means more may follow.
        int shown = isRefresh ? 0 : getAdapter().getCount();
        // With a page size of 20, a refresh bringing 20 entries gives a total of 21, one more than
        // the 20 shown, so more is asked for. A next page of 7 gives 20 + 7 + 0 = 27, equal to
        // what is shown, so loading ends. An empty page gives just the shown count.
        int total = shown + pointDetailList.size() + (pointDetailList.size() < presenter.getPageSize() ? 0 : 1);
        executeOnLoadDataSuccess(pointDetailList, total, isRefresh);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_integral_detail, parent, false);
        }
        // Rows reuse convertView when one is given and inflate only when none exists. The item is
        // cast from the base adapter, whose items are the entries passed to
        // executeOnLoadDataSuccess.
        IntegralDetailBean detail = (IntegralDetailBean) getAdapter().getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_detail_title)).setText(detail.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_detail_point)).setText(detail.getPoint());
        ((TextView) convertView.findViewById(R.id.tv_detail_time)).setText(detail.getCreateTime());
        return convertView;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
