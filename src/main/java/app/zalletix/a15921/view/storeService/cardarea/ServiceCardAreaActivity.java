/*
 * Builds the card area's pages once the presenter returns the card series: a custom zone becomes a
 * single custom page, otherwise each series gets a default page keyed by its series id and titled
 * by its name. The pages go into a ViewPager whose tab strip is linked to it and shown only when
 * there is more than one page. A failed load falls back to one default page with an empty series
 * id. Pages can post a title over the event bus, which replaces the screen heading.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.ShareEventBuilder;
import app.zalletix.a15921.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.a15921.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The card area: the area the business laid out itself, or else a tab of cards for each series of cards.
 */
public class ServiceCardAreaActivity extends BaseActivity implements CardAreaContract.View {

    private CardAreaDefaultPresenter mPresenter;
    private TextView tvTitle;
    private TabLayout seriesTl;
    private ViewPager cardVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before the base onCreate, so it exists before any
        // of the screen's setup runs; initData relies on it.
        mPresenter = new CardAreaDefaultPresenter(this);
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState, R.layout.activity_service_card_area, R.layout.title_default);
        // Paired with the unregister in onDestroy; without that a destroyed screen would stay
        // subscribed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("服务次卡专区");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        seriesTl = (TabLayout) findViewById(R.id.card_series_tl);
        cardVp = (ViewPager) findViewById(R.id.card_vp);
    }

    @Override
    public void initData() {
        mPresenter.loadCardCategoryList();
    }

    @Override
    public void getCardCategoryList(CardSeriesListBean cardSeriesListBean) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // isCustomZone == 1 takes priority over any series list; a null bean skips both checks and
        // falls to the single default page.
        if (cardSeriesListBean != null && cardSeriesListBean.getIsCustomZone() == 1) {
            fragments.add(CardAreaCustomFragment.newInstance());
            // The lone page gets an empty title, keeping titles the same length as fragments for
            // the adapter.
            titles.add("");
        } else if (cardSeriesListBean != null && CollectionUtils.isNotEmpty(cardSeriesListBean.getSeriesList())) {
            for (CardSeriesListBean.CardSeriesBean series : cardSeriesListBean.getSeriesList()) {
                fragments.add(CardAreaDefaultFragment.newInstance(series.getSeriesId()));
                titles.add(series.getSeriesName());
            }
        } else {
            fragments.add(CardAreaDefaultFragment.newInstance(""));
            titles.add("");
        }
        cardVp.setAdapter(new SeriesPagerAdapter(getSupportFragmentManager(), fragments, titles));
        seriesTl.setupWithViewPager(cardVp);
        // Three series give three visible tabs, while a custom zone, a single series or the
        // fallback page hide the strip.
        seriesTl.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataError() {
        // A failed load is drawn as if no series came back: null takes the last branch of
        // getCardCategoryList and shows one default page with an empty series id.
        getCardCategoryList(null);
    }

    @Override
    public void getDefaultCardZoneList(boolean isRefresh, CardAreaDefaultListBean defaultListBean) {
    }

    @Override
    public void getCustomCardZoneList(boolean isRefresh, HttpResponse response) {
    }

    /**
     * A page of the area tells the area's title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEventBuilder event) {
        // An empty title is ignored, so a page that posts no title leaves the current heading in
        // place.
        if (!StringUtils2.isEmpty(event.getTitle())) {
            tvTitle.setText(event.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }

    /**
     * Serves the fragment and title lists by position; getCardCategoryList builds them in step,
     * one title per fragment, so the same index is valid in both.
     */
    private static class SeriesPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        SeriesPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
