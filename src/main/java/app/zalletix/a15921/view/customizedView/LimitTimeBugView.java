/*
 * Shows a home page goods module as an icon, a title and a ViewPager of goods cards with a line
 * indicator. createView must run before setData, because it inflates the root, empties the page
 * cache and binds the fields that bindModule writes to. bindModule keeps the module and attaches a
 * LimitTimeBuyAdapter. The adapter reads moduleData and builds pages lazily into viewCache, keyed
 * by position.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Map;

/**
 * 限时抢购
 */

public class LimitTimeBugView implements ICustomPageView {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;
    /**
     * Inflated once and reused, so repeated createView calls return the same root.
     */
    private View rootView;
    private LayoutInflater inflater;
    private Context context;
    private HomeGoodsModulesBean moduleData;
    /**
     * Shared with the adapter. It is cleared in createView so that a recreated page inflates fresh
     * cards instead of reusing stale ones.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    public LimitTimeBugView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void setParams(Map par) {

    }


    @Override
    public View createView() {
        if (rootView == null) {
            // Inflated with a null parent; the caller attaches the returned view to its own
            // container.
            rootView = inflater.inflate(R.layout.item_custom_page_limit_time_buy, null);
        }
        viewCache.clear();
        // Each call rebinds the annotated fields to the same root, so they are valid again after
        // an earlier destoryView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setData(Object data) {
        // Any non-null data that is not a HomeGoodsModulesBean throws ClassCastException here;
        // null passes through and is ignored by bindModule.
        bindModule((HomeGoodsModulesBean) data);

    }

    public void bindModule(HomeGoodsModulesBean module) {
        // A null module leaves the previous data and adapter in place.
        if (module == null) {
            return;
        }
        moduleData = module;
        //图标
        if (!StringUtils2.isEmpty(module.getModularIcon())) {
            ImageLoader.getInstance().loadImage(module.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        //title
        if (!StringUtils2.isEmpty(moduleData.getModularTitle())) {
            mModuleTitleTv.setText(moduleData.getModularTitle());
        }
        //加载Viewpage数据源
        mViewPager.setAdapter(new LimitTimeBuyAdapter());
        mViewPager.setCurrentItem(0);
        // The indicator is attached after the adapter so it can read the adapter's page count.
        mIndicator.setViewPager(mViewPager);

    }

    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }

    public class LimitTimeBuyAdapter extends PagerAdapter {
        public LimitTimeBuyAdapter() {
        }

        @Override
        public int getCount() {
            // instantiateItem indexes getModularDataList by position, so the list must hold at
            // least getItemTotal entries.
            return moduleData.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the card view itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A card is filled once for each position; later calls for that position reuse the
            // cached view without setting its text again.
            if (viewCache.get(position) == null) {
                //如果缓存池中没有对应的View,那么我们就添加一个.
                View convertView = inflater.inflate(R.layout.item_custom_page_limit_time_buy_item, null);
                TextView titleTv = ButterKnife.findById(convertView, R.id.title_tv);
                TextView memberPriceTv = ButterKnife.findById(convertView, R.id.member_price_tv);
                TextView priceTv = ButterKnife.findById(convertView, R.id.price_tv);
                TextView hourTv = ButterKnife.findById(convertView, R.id.hour_tv);
                TextView minuteTv = ButterKnife.findById(convertView, R.id.minute_tv);
                TextView secondTv = ButterKnife.findById(convertView, R.id.second_tv);
                //填充具体data数据
                HomeGoodsModulesBean.ModularData moduleItem = moduleData.getModularDataList().get(position);
                //标题
                if (!StringUtils2.isEmpty(moduleItem.getTitle())) {
                    titleTv.setText(moduleItem.getTitle());
                }
                //活动价
                if (!StringUtils2.isEmpty(moduleItem.getMemberPrice() + "")) {
                    // Concatenation uses the value's string form, so a member price that prints as
                    // 59.0 shows as 活动价：¥59.0.
                    memberPriceTv.setText("活动价：¥" + moduleItem.getMemberPrice());
                }
                //原价
                if (!StringUtils2.isEmpty(moduleItem.getPrice() + "")) {
                    priceTv.setText("原价：¥" + moduleItem.getPrice());
                }

                // Caching the card lets destroyItem detach it and a later instantiateItem add it
                // back without inflating it again.
                viewCache.put(position, convertView);
            }
            //检查缓存池中是存在必要的View,但是容器中默认是缺少它的,所以我们需要将其添加进去
            if (container.indexOfChild(viewCache.get(position)) == -1) {
                // A view can have only one parent, so the add happens only when the cached view is
                // not already a child of this container.
                container.addView(viewCache.get(position));
            }
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cached view is only detached and stays in viewCache, so returning to this page
            // shows the same card.
            if (viewCache.size() > position && viewCache.get(position) != null) {
                //缓存池中有我们需要移除的View,那么我们需要将其从容器中脱离出来
                container.removeView(viewCache.get(position));
            } else {
                //防止position与viewCache的索引值不一致
                if (container.getChildAt(position) != null) {
                    container.removeViewAt(position);
                }
            }
        }
    }
}
