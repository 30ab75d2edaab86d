/*
 * Shows a services module: the module title, an optional "more" link, and a ViewPager with one
 * service per page. bind fills the title, shows "more" only when the module's flag is 1 and points
 * it at the module's full list. It then passes the services to ServicePagerAdapter. The adapter
 * builds each page from that list on demand, formats the member price through the holder's shared
 * DecimalFormat, and rebuilds all pages when the list changes. Tapping a page opens that service's
 * detail.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The services module of one service at a time: the store's services turn page by page (picture, title,
 * summary, member price), each opening the service; "more" opens the module's whole list.
 */
public class ServiceFoldingCarouselHolder {
    private final Context context;
    private final TextView title;
    private final TextView more;
    private final ServicePagerAdapter pagerAdapter = new ServicePagerAdapter();
    /**
     * The "0.00" pattern gives exactly two decimals and at least one whole digit. For example,
     * 12.5 becomes "12.50", 0.3 becomes "0.30" and 8 becomes "8.00".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("0.00");

    public ServiceFoldingCarouselHolder(View itemView) {
        this.context = itemView.getContext();
        this.title = (TextView) itemView.findViewById(R.id.modular_title);
        this.more = (TextView) itemView.findViewById(R.id.goods_more);
        ViewPager pager = (ViewPager) itemView.findViewById(R.id.service_view_pager);
        pager.setAdapter(pagerAdapter);
    }

    public void bind(BaseDataBean<HomeServiceModulesBean> bean) {
        final HomeServiceModulesBean module = bean.getData();
        title.setText(module.getModularTitle());
        // Any value other than 1, such as 0 or 2, hides the "more" link.
        more.setVisibility(module.getIsShowMore() == 1 ? View.VISIBLE : View.GONE);
        // The listener is set even when "more" is hidden; a GONE view receives no taps. It
        // captures this bind's module id and title.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openServerModelLookMore(context, module.getModularId(), module.getModularTitle());
            }
        });
        // A null list becomes an empty one inside setServices, so the pager shows no pages.
        pagerAdapter.setServices(module.getModularDataList());
    }

    private class ServicePagerAdapter extends PagerAdapter {
        private List<HomeServiceModulesBean.ModularData> services = new ArrayList<>();

        void setServices(List<HomeServiceModulesBean.ModularData> services) {
            // Null becomes an empty list, so getCount returns 0. Any other list is kept as given
            // and read by position later.
            this.services = services == null ? new ArrayList<HomeServiceModulesBean.ModularData>() : services;
            // Makes the pager read the count again and ask getItemPosition about each page it
            // holds.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return services.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the whole
            // match.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE has the pager destroy and re-create every page after a data change, so
            // no page keeps a previous module's service.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final HomeServiceModulesBean.ModularData service = services.get(position);
            // Inflated without attaching so the page takes the container's layout params; it is
            // added below.
            View page = LayoutInflater.from(context).inflate(R.layout.item_service_carousel_page, container, false);
            // Unlike the member price, the picture, title and summary are set straight from the
            // service bean.
            ImageLoader.getInstance().loadImage(service.getPicUrl(), R.drawable.ic_img_default, (ImageView) page.findViewById(R.id.goods_pic));
            ((TextView) page.findViewById(R.id.title)).setText(service.getTitle());
            ((TextView) page.findViewById(R.id.tv_service_summary)).setText(service.getSummary());
            ((TextView) page.findViewById(R.id.member_price)).setText("\u00a5" + priceFormat.format(service.getMemberPrice()));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page captures its own service, so a tap opens that service's id.
                    ActivityRouter.openStoreServiceDetail(context, service.getServiceId());
                }
            });
            // The page must be added to the container here. It is returned as its own key for
            // isViewFromObject.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
