/*
 * Inflates a popup list from the given list bean, marks the store held by AppSession as the
 * current one, and hands any other tapped store to the listener given at construction. Each call
 * to show builds a new PopupWindow and adapter, so nothing is kept between calls beyond the
 * context and listener.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The list of stores the customer can switch to, dropped under the home page's title; the customer's store is
 * checked, a tap on another picks it.
 */
public class SwitchStorePop {

    /** Told the store the customer picked. */
    public interface ISelectStoreListener {
        void result(SwitchStoreBean data);
    }

    private final Context context;
    private final ISelectStoreListener listener;

    public SwitchStorePop(Context context, ISelectStoreListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Drops the stores of the list (found for the customer's position, longitude and latitude) under the
     * anchor; nothing shows while there is no list.
     */
    public void show(View anchor, SwitchStoreListBean storeList, String longitude, String latitude) {
        // A null bean, a null list or an empty list returns before any view is made, so an empty
        // popup is never dropped.
        if (storeList == null || storeList.getStoreList() == null || storeList.getStoreList().isEmpty()) {
            return;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.pop_switch_store, null);
        // The last argument makes the window focusable; the width spans the parent and the height
        // follows the list.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background, here fully transparent, is set together with outside touch, so a tap
        // outside the window dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        RecyclerView list = (RecyclerView) content.findViewById(R.id.switch_store_rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        final StoreAdapter adapter = new StoreAdapter();
        list.setAdapter(adapter);
        adapter.setNewData(storeList.getStoreList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SwitchStoreBean store = adapter.getItem(position);
                // The window closes on every tap, even on the store already in use. The listener
                // hears only of a store whose id differs from the session's, so picking the
                // current one changes nothing.
                popupWindow.dismiss();
                if (!store.getStoreId().equals(AppSession.getStoreId())) {
                    listener.result(store);
                }
            }
        });
        // The shade view in the layout closes the popup without a pick.
        content.findViewById(R.id.switch_store_shade_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    private static class StoreAdapter extends BaseQuickAdapter<SwitchStoreBean, BaseViewHolder> {

        StoreAdapter() {
            super(R.layout.item_switch_store);
        }

        @Override
        protected void convert(BaseViewHolder helper, SwitchStoreBean item) {
            helper.setText(R.id.switch_store_name_tv, item.getStoreName());
            // setVisible hides without removing, so each row keeps the check icon's room whether
            // it shows or not. Only the row whose id equals the session's store id shows the icon.
            helper.setVisible(R.id.switch_store_check_iv, item.getStoreId().equals(AppSession.getStoreId()));
        }
    }
}
