/*
 * Lets the user pick a city in two steps within one RecyclerView: first a province list, then the
 * cities of the chosen province, while a TabLayout tracks the path. The intent's type decides
 * where the data comes from, either the presenter's loadChildAreas for the current customer id or
 * loadAreas. It also decides which event a city tap posts: ScanBuyEvent type 6 or ShopSelectEvent
 * 1. After posting, the screen finishes. The presenter returns the area tree through showData,
 * which keeps it so the province level can be shown again.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.ScanBuyEvent;
import app.zalletix.a15921.model.event.ShopSelectEvent;
import app.zalletix.a15921.model.javabean.customer.AreaBean;
import app.zalletix.presenter.customer.ChooseCityContract;
import app.zalletix.presenter.customer.ChooseCityPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityActivity extends LdyBaseMvpActivity<ChooseCityContract.View, ChooseCityPresenter> implements ChooseCityContract.View {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mChooseCityRv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Both adapters share one RecyclerView, and swapping the attached adapter is what switches
     * between levels.
     */
    private ChooseCityAdapter<AreaBean.ProvinceBean> mProvinceAdapter;
    private ChooseCityAdapter<AreaBean.ProvinceBean.CityBean> mCityAdapter;
    /**
     * Set only by showData and read when returning to tab 0, so that path needs data to have
     * arrived first.
     */
    private AreaBean mAreaBean;

    public static final String INTENT_TYPE = "ChooseCityType";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CATEFING = 1;

    /**
     * Stays TYPE_DEFAULT when the intent or its extra is absent; any value other than the two
     * constants neither loads data nor posts an event.
     */
    private int mType = TYPE_DEFAULT;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choose_city;
    }


    @Override
    protected void onCreateMvp() {
        // initViews must run first because it creates the adapters that showData fills after
        // queryData.
        initViews();
        queryData();
    }

    @Override
    @NonNull
    public ChooseCityPresenter createPresenter() {
        return new ChooseCityPresenter(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar, true);
    }

    protected void initViews() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra(INTENT_TYPE, TYPE_DEFAULT);
        }

        setU1cityBaseToolBar(mToolbar, "选择城市");
        setImmersion();
        mChooseCityRv.setLayoutManager(new LinearLayoutManager(this));
        mProvinceAdapter = new ChooseCityAdapter<>(R.layout.item_choose_city);
        mCityAdapter = new ChooseCityAdapter<>(R.layout.item_choose_city);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mChooseCityRv.addItemDecoration(dividerItemDecoration);

        RecyclerView.RecycledViewPool viewPool = mChooseCityRv.getRecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        mChooseCityRv.setRecycledViewPool(viewPool);
        mChooseCityRv.setAdapter(mProvinceAdapter);

        // Starts with a single tab, which stands for the province level.
        if (mTabLayout.getTabCount() == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
        }

        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean.ProvinceBean provinceBean = (AreaBean.ProvinceBean) adapter.getData().get(position);

                // Tabs go from [prompt] to [province name, prompt]; this relies on there being
                // exactly one tab at province level.
                mTabLayout.removeTabAt(0);
                mTabLayout.addTab(mTabLayout.newTab().setText(provinceBean.getProvinceName()));
                mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
                //默认选中城市tab
                mTabLayout.getTabAt(1).select();

                // Clears every province's flag before marking the tapped one, so at most one
                // province is shown as checked when the list comes back.
                for (AreaBean.ProvinceBean provinceBean1 : (List<AreaBean.ProvinceBean>) adapter.getData()) {
                    provinceBean1.setCheck(false);
                }
                provinceBean.setCheck(true);

                // Attaches the city adapter before filling it, so the RecyclerView shows the new
                // level at once.
                mChooseCityRv.setAdapter(mCityAdapter);
                mCityAdapter.setNewData(provinceBean.getCityList());
            }
        });

        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the city from mCityAdapter directly; the raw adapter argument is the same
                // adapter.
                AreaBean.ProvinceBean.CityBean cityBean = mCityAdapter.getData().get(position);

                sendEventBus(cityBean);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Acts only when the tapped tab is not the last one: with [province, prompt],
                // tapping position 0 gives 2 != 1, so the list goes back to provinces, while
                // tapping the last tab is ignored.
                if (mTabLayout.getTabCount() != tab.getPosition() + 1) {
                    switch (tab.getPosition()) {
                        case 0:
                            // Rebuilds a single tab, so any selection this fires has count 1 == 0
                            // + 1 and the guard stops it from re-entering.
                            mTabLayout.removeAllTabs();
                            mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));

                            // Reuses the stored province objects, so the previous province stays
                            // checked.
                            List<AreaBean.ProvinceBean> areaList = mAreaBean.getAreaList();
                            mChooseCityRv.setAdapter(mProvinceAdapter);
                            mProvinceAdapter.setNewData(areaList);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * TYPE_DEFAULT loads the areas for the current customer id from AppSession, and TYPE_CATEFING
     * loads all areas.
     */
    protected void queryData() {
        switch (mType) {
            case TYPE_DEFAULT:
                getPresenter().loadChildAreas(AppSession.CustomerSession.getCustomerId());
                break;
            case TYPE_CATEFING:
                getPresenter().loadAreas();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the city name and phone area code, then finishes the screen; an unknown type posts
     * nothing but still finishes.
     */
    private void sendEventBus(AreaBean.ProvinceBean.CityBean cityBean) {
        switch (mType) {
            case TYPE_DEFAULT:
                EventBus.getDefault().post(new ScanBuyEvent().setType(6).setCityName(cityBean.getCityName())
                        .setPhoneAreaCode(cityBean.getPhoneAreaCode()));

                break;
            case TYPE_CATEFING:
                EventBus.getDefault().post(new ShopSelectEvent(1).setCityName(cityBean.getCityName())
                        .setPhoneAreaCode(cityBean.getPhoneAreaCode()));
                break;
            default:
                break;
        }
        finishAnimation();
    }

    @Override
    public void showData(AreaBean areaBean) {
        mAreaBean = areaBean;
        mProvinceAdapter.setNewData(areaBean.getAreaList());
    }

}
