/*
 * A bottom-anchored dialog for choosing a store. A tap on the city label goes to the CallBack.
 * Choosing a region tab asks the CallBack for that region's stores. A tap on a store picks it and
 * closes the dialog. The screen answers a tab with setNewData, and a new city with setCityTv and
 * setRegionData. mFillingTabs keeps a tab rebuild from counting as a choice.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.scan.RegionListBean;
import app.zalletix.a15921.model.javabean.scan.ShopItem;
import app.zalletix.a15921.model.javabean.scan.ShopListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * The stores to scan and buy in, shown from the bottom of the screen: the city (a tap goes to choosing another),
 * its regions as tabs (a tab asks the screen for the region's stores) and the stores, a tap on one choosing it.
 */
public class ScanShopListDialog extends AppCompatDialog {
    private TextView mCityTv;
    private TabLayout mRegionTabLayout;
    private BaseQuickAdapter<ShopItem, BaseViewHolder> mAdapter;
    private CallBack mCallBack;
    /**
     * True only while setRegionData rebuilds the tabs; tab selections during that time are not
     * passed on.
     */
    private boolean mFillingTabs;

    /** Where the dialog's choices go. */
    public interface CallBack {
        void onShopListItemClick(ShopItem item);

        /**
         * Receives the city label's view; the dialog does nothing else with the tap.
         */
        void onShopListClick(View v);

        /** A region tab was chosen: its region code ("" for all the city). */
        void onTabSelected(String regionCode);
    }

    public ScanShopListDialog(Context context, RegionListBean regionList, ShopListBean shopList) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_shop_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mCityTv = (TextView) findViewById(R.id.choose_city_tv);
        mCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onShopListClick(v);
                }
            }
        });
        mRegionTabLayout = (TabLayout) findViewById(R.id.region_tab_layout);
        mRegionTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the region code set in setRegionData, "" for the whole-city tab.
                if (!mFillingTabs && mCallBack != null) {
                    mCallBack.onTabSelected((String) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A tap on the tab already chosen counts as a new choice, so the screen reloads
                // that region's stores.
                onTabSelected(tab);
            }
        });

        RecyclerView shopRv = (RecyclerView) findViewById(R.id.shop_list_rv);
        shopRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<ShopItem, BaseViewHolder>(R.layout.item_scan_shop_list) {
            @Override
            protected void convert(BaseViewHolder helper, ShopItem item) {
                helper.setText(R.id.store_name_tv, item.getStoreName());
                helper.setText(R.id.address_tv, item.getAddress());
                // Distances get "m" appended, e.g. "350" shows as "350m"; an empty one shows
                // nothing.
                helper.setText(R.id.distance_tv, StringUtils2.isEmpty(item.getDistance()) ? "" : item.getDistance() + "m");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCallBack != null) {
                    // The store comes from the adapter's data at the tapped position, and the
                    // dialog closes whether or not a callback is set.
                    mCallBack.onShopListItemClick((ShopItem) adapter.getData().get(position));
                }
                dismiss();
            }
        });
        shopRv.setAdapter(mAdapter);

        // No callback is set while the constructor runs, so filling the tabs here sends no choice;
        // a null shopList sets no stores.
        setRegionData(regionList);
        if (shopList != null) {
            setNewData(shopList.getStoreList());
        }
    }

    public ScanShopListDialog setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public void setCityTv(String cityName) {
        mCityTv.setText(cityName);
    }

    public void setNewData(List<ShopItem> stores) {
        mAdapter.setNewData(stores);
    }

    /** Shows the city's regions as tabs after one for the whole city. */
    public void setRegionData(RegionListBean regionList) {
        // TabLayout selects the first tab added to an empty layout, so without this flag each
        // rebuild would report the whole-city tab as chosen and make the screen reload.
        mFillingTabs = true;
        mRegionTabLayout.removeAllTabs();
        // The whole-city tab always comes first, tagged "" so choosing it asks for all the city's
        // stores.
        mRegionTabLayout.addTab(mRegionTabLayout.newTab().setText("\u5168\u90e8").setTag(""));
        // A null bean or a null region list leaves only the whole-city tab.
        if (regionList != null && regionList.getRegionList() != null) {
            for (RegionListBean.RegionItem region : regionList.getRegionList()) {
                mRegionTabLayout.addTab(mRegionTabLayout.newTab().setText(region.getRegionName()).setTag(region.getRegionCode()));
            }
        }
        mFillingTabs = false;
    }
}
