/*
 * Shows a promotion module: a head with the module title and the promotion's status text, and
 * below it a ViewPager with one goods item per page. bind fills the head and gives it a tap that
 * opens the promotion in the current store. It then hands the goods list to GoodsPagerAdapter,
 * which the holder owns for its whole life. The adapter inflates each page on demand from that
 * list and rebuilds every page when the list changes. Tapping a page opens that item's product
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
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customizedView.PromotionpBean;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion module of one big picture at a time: the promotion's goods turn page by page (picture, title,
 * promotion and member price), each opening the goods; the head opens the promotion.
 */
public class PromotionSinglePicCarouselHolder {
    private final Context context;
    private final TextView title;
    private final TextView status;
    private final View head;
    /**
     * One adapter per holder, kept across binds; bind only swaps its list.
     */
    private final GoodsPagerAdapter pagerAdapter = new GoodsPagerAdapter();

    public PromotionSinglePicCarouselHolder(View itemView) {
        this.context = itemView.getContext();
        this.title = (TextView) itemView.findViewById(R.id.module_title_tv);
        // This view shows the text from getPromotionStatusInfo.
        this.status = (TextView) itemView.findViewById(R.id.remain_time_tv);
        this.head = itemView.findViewById(R.id.module_head_rl);
        ViewPager pager = (ViewPager) itemView.findViewById(R.id.promotion_view_pager);
        pager.setAdapter(pagerAdapter);
    }

    public void bind(BaseDataBean<PromotionpBean> bean) {
        final PromotionpBean promotion = bean.getData();
        title.setText(promotion.getModularTitle());
        status.setText(promotion.getPromotionStatusInfo());
        // The head's listener is replaced on each bind and captures that bind's promotion.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppSession.getStoreId() is read at tap time, so the store used is the one
                // current when tapped, not when bound.
                ActivityRouter.openPromotionItem(context, promotion.getPromotionId(), AppSession.getStoreId());
            }
        });
        // A null list turns into an empty list inside setGoods, leaving the pager with no pages.
        pagerAdapter.setGoods(promotion.getModularDataList());
    }

    private class GoodsPagerAdapter extends PagerAdapter {
        private List<PromotionpBean.PromotionpItemBean> goods = new ArrayList<>();

        void setGoods(List<PromotionpBean.PromotionpItemBean> goods) {
            // Null becomes an empty list, so getCount returns 0. Any other list is kept as given
            // and read by position later.
            this.goods = goods == null ? new ArrayList<PromotionpBean.PromotionpItemBean>() : goods;
            // Makes the pager read the count again and ask getItemPosition about each page it
            // holds.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return goods.size();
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
            // no page keeps the previous promotion's goods.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PromotionpBean.PromotionpItemBean item = goods.get(position);
            // Inflated without attaching so the page takes the container's layout params; it is
            // added below.
            View page = LayoutInflater.from(context).inflate(R.layout.item_promotion_carousel_page, container, false);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, (ImageView) page.findViewById(R.id.goods_pic));
            ((TextView) page.findViewById(R.id.title)).setText(item.getTitle());
            ((TextView) page.findViewById(R.id.price)).setText("\u00a5" + item.getPrice());
            TextView memberPrice = (TextView) page.findViewById(R.id.member_price);
            // The member price view is hidden when the member price is empty; its text is set
            // either way.
            memberPrice.setVisibility(StringUtils2.isEmpty(item.getMemberPrice()) ? View.GONE : View.VISIBLE);
            memberPrice.setText("\u00a5" + item.getMemberPrice());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page captures its own item, so a tap opens that item's getLocalItemId.
                    ActivityRouter.openProductDetail(context, item.getLocalItemId());
                }
            });
            // The page must be added to the container here. Returning it makes the view its own
            // key for isViewFromObject.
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
