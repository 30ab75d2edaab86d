/*
 * Pages through the customer's points exchanges in a pull-to-refresh list. On each data request
 * the presenter gets the base list's page index, loads that page and answers with the records and
 * the server's total, which the base uses to stop loading more. Each row shows the exchange's
 * title, points spent, time and picture.
 */
package app.zalletix.a15921.view.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.integral.ExchangeRecordList;
import app.zalletix.a15921.presenter.integral.IntegralRecordContract;
import app.zalletix.a15921.presenter.integral.IntegralRecordPresenter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * The customer's points exchanges, page by page: what was taken for the points, the points and when.
 */
public class IntegralRecordActivity extends BaseAbsActivity<PullToRefreshListView> implements IntegralRecordContract.View {
    private IntegralRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new IntegralRecordPresenter(this);
        // The presenter is attached before the base setup and detached in onDestroy, so its
        // callbacks reach a live view.
        presenter.attachView(this);
        onCreate(savedInstanceState, R.layout.activity_integral_record, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u5151\u6362\u8bb0\u5f55");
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
        // The page index is pushed to the presenter before every load, so refresh and load-more
        // both ask for the page the base list is at.
        presenter.setPageIndex(getIndexPage());
        presenter.loadPointExchangeList(isRefresh);
    }

    @Override
    public void getPointExchangeListFinish(boolean isRefresh, ExchangeRecordList records) {
        // This answer carries its own total, which is passed straight through; nothing is worked
        // out from the page size.
        executeOnLoadDataSuccess(records.getExchangeList(), records.getTotal(), isRefresh);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_integral_record, parent, false);
        }
        // The item is cast from the base adapter, whose items are the exchange records passed in
        // above.
        ExchangeRecordList.ExchangeRecord record = (ExchangeRecordList.ExchangeRecord) getAdapter().getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_record_title)).setText(record.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_record_point)).setText("-" + record.getPoint() + "\u79ef\u5206");
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(record.getExchangeTime());
        // The picture loads with list_loading_goods2 shown meanwhile. The points text above puts a
        // minus sign before the record's points, since they were spent.
        ImageLoader.getInstance().loadImage(record.getPicUrl(), R.drawable.list_loading_goods2,
                (ImageView) convertView.findViewById(R.id.iv_record_pic));
        return convertView;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
