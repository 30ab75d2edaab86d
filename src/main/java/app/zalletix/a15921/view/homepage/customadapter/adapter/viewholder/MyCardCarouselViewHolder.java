/*
 * Shows a cards module one card per page in a ViewPager under the module's title, and opens a
 * card's detail when its page is tapped. The constructor attaches a single CardPagerAdapter. bind
 * hands it the module's card list, which the adapter keeps and reads by position whenever the
 * pager asks for a page. Each new list rebuilds all pages, since the adapter reports every old
 * page as gone.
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
import app.zalletix.a15921.model.javabean.customizedView.OnceCardBean;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards module of one card at a time: the cards turn page by page under the module's title, each opening
 * the card.
 */
public class MyCardCarouselViewHolder {
    private final Context context;
    private final TextView title;
    /**
     * One adapter lives as long as the holder and is reused across binds.
     */
    private final CardPagerAdapter pagerAdapter = new CardPagerAdapter();

    public MyCardCarouselViewHolder(View itemView) {
        this.context = itemView.getContext();
        this.title = (TextView) itemView.findViewById(R.id.mycard_title_tv);
        ViewPager pager = (ViewPager) itemView.findViewById(R.id.mycard_view_pager);
        pager.setAdapter(pagerAdapter);
    }

    public void bind(BaseDataBean<OnceCardBean> bean) {
        OnceCardBean module = bean.getData();
        title.setText(module.getModularTitle());
        // The list may be null; setCards turns null into an empty list.
        pagerAdapter.setCards(module.getModularDataList());
    }

    /**
     * An inner class, not static, so pages inflate from and route taps through the holder's
     * context.
     */
    private class CardPagerAdapter extends PagerAdapter {
        private List<OnceCardBean.ModularDataListBean> cards = new ArrayList<>();

        void setCards(List<OnceCardBean.ModularDataListBean> cards) {
            // Null becomes an empty list, so getCount returns 0 and the pager shows no pages. Any
            // other list is kept as given, not copied.
            this.cards = cards == null ? new ArrayList<OnceCardBean.ModularDataListBean>() : cards;
            // Makes the pager read getCount again and ask getItemPosition about each page it
            // holds.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the whole
            // match.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed after
            // notifyDataSetChanged, so it destroys and re-creates them. Without it, pages showing
            // the previous module's cards could stay on screen.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final OnceCardBean.ModularDataListBean card = cards.get(position);
            // Inflated without attaching, so it gets the container's layout params; the page is
            // added further down.
            View page = LayoutInflater.from(context).inflate(R.layout.item_mycard_big, container, false);
            ImageLoader.getInstance().loadImage(card.getPicUrl(), R.drawable.ic_img_default, (ImageView) page.findViewById(R.id.card_pic_iv));
            ((TextView) page.findViewById(R.id.card_title_tv)).setText(card.getTitle());
            ((TextView) page.findViewById(R.id.card_price_tv)).setText("\u00a5" + card.getPrice());
            TextView memberPrice = (TextView) page.findViewById(R.id.card_member_price_tv);
            // The member price is hidden when empty, but its text is still set below.
            memberPrice.setVisibility(StringUtils2.isEmpty(card.getMemberPrice()) ? View.GONE : View.VISIBLE);
            // A member price of "9.90" shows as "¥9.90".
            memberPrice.setText("\u00a5" + card.getMemberPrice());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page captures its own card, so a tap opens that card's id whatever page
                    // is current.
                    ActivityRouter.openCardDetail(context, card.getCardId());
                }
            });
            // The pager needs the page added to the container here. destroyItem later removes this
            // same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
