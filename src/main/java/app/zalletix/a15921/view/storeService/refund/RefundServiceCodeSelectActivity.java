/*
 * Lists the service codes that the presenter reports as still refundable for the order named in
 * the intent. The customer ticks any of them, and the refund form opens with the ticked ids as a
 * JSON array string. Ticks are kept in mChecked by code id, and the adapter reads that set when it
 * binds each row, so every toggle redraws the list. The screen registers on EventBus in onCreate
 * and unregisters in onDestroy, and it closes itself when an OrderRefreshEvent arrives.
 */
package app.zalletix.a15921.view.storeService.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.OrderRefreshEvent;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeListBean;
import app.zalletix.center.ActivityRouter;
import app.zalletix.presenter.storeService.ServiceCodeContract;
import app.zalletix.presenter.storeService.ServiceCodePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * The choice of the service codes of an order to refund (those the order still allows); the chosen codes go on
 * to the refund form.
 */
public class RefundServiceCodeSelectActivity extends BaseActivity implements ServiceCodeContract.View {

    private String orderId;
    private CodeAdapter mAdapter;
    /**
     * Holds the ticked code ids. As a set, it keeps each code at most once however often its row
     * is tapped.
     */
    private Set<String> mChecked = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so any set-up that runs inside that call already sees the
        // order id.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState, R.layout.activity_refund_service_code_select, R.layout.title_default);
        // Registered so that onEvent can close this screen once the refund has been applied.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择退款服务");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        RecyclerView codeRv = (RecyclerView) findViewById(R.id.code_rv);
        codeRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CodeAdapter();
        codeRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String codeId = mAdapter.getItem(position).getServiceCodeId();
                // remove returns false when the id was not ticked, and then the id is added. One
                // tap ticks a row and the next tap unticks it.
                if (!mChecked.remove(codeId)) {
                    mChecked.add(codeId);
                }
                // The whole list is redrawn because convert takes each check state from mChecked,
                // not from the row's own checkbox.
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    public void initData() {
        // The customer id is sent as a string. The presenter answers through showData or toast.
        new ServiceCodePresenter(this).getEnableReturnServiceCodeList(String.valueOf(AppSession.getCustomerId()), orderId);
    }

    private void next() {
        if (mChecked.isEmpty()) {
            showToast("请选择要退款的服务");
            return;
        }
        JSONArray codeIds = new JSONArray();
        // Walks the adapter's data instead of the set, so the ids keep the list's order. For
        // example, rows A, B, C with C and A ticked give ["A","C"].
        for (ServiceCodeBean code : mAdapter.getData()) {
            if (mChecked.contains(code.getServiceCodeId())) {
                codeIds.put(code.getServiceCodeId());
            }
        }
        ActivityRouter.openServiceRefundApply(this, orderId, codeIds.toString(), "");
    }

    @Override
    public void showData(ServiceCodeListBean bean) {
        // Ticks are cleared on every new list, so none can point to a code that is no longer
        // shown.
        mChecked.clear();
        // A null bean is passed on as null data. The empty tip then shows whenever the adapter's
        // list is empty.
        mAdapter.setNewData(bean == null ? null : bean.getServiceCodeList());
        findViewById(R.id.empty_tv).setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String message) {
        showToast(message);
    }

    /**
     * The refund was applied for: this choice is over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class CodeAdapter extends BaseQuickAdapter<ServiceCodeBean, BaseViewHolder> {

        CodeAdapter() {
            // Each row inflates item_refund_code_select, and convert fills it.
            super(R.layout.item_refund_code_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceCodeBean item) {
            ((CheckBox) helper.getView(R.id.code_cb)).setChecked(mChecked.contains(item.getServiceCodeId()));
            // A null title or null code is shown as empty text instead.
            helper.setText(R.id.code_title_tv, StringUtils2.nullToEmpty(item.getTitle()));
            helper.setText(R.id.code_tv, "服务码：" + StringUtils2.nullToEmpty(item.getServiceCode()));
            helper.setText(R.id.code_price_tv, "¥" + StringUtils2.formatPrice(item.getPrice()));
        }
    }
}
