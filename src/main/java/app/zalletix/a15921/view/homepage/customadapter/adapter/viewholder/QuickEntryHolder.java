/*
 * Shows the quick entries module as a grid of icons with titles, and sends each tap through the
 * same link routing as banner ads. The constructor attaches one IconAdapter and a tap handler.
 * bind chooses the grid's column count from the number of icons, then replaces the adapter's data.
 * A tap copies the icon's link fields into a new BannerAdBean, so BannerAdRouter handles icons and
 * banners alike.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.model.javabean.homepage.QuickIconBean;
import app.zalletix.a15921.view.customizedView.BannerAdRouter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * The quick entries module: a grid of icons (sign-in, coupons, points, the guider, pages of the shop), each
 * opening what its link names.
 */
public class QuickEntryHolder {
    /** Icons a row: four, or five when the module has five or more than eight. */
    private static final int COLUMNS = 4;
    private static final int COLUMNS_WIDE = 5;

    /**
     * The row view's context, used for the grid's layout manager and for routing taps.
     */
    private final Context context;
    private final RecyclerView grid;
    private final IconAdapter adapter = new IconAdapter();

    public QuickEntryHolder(View itemView) {
        this.context = itemView.getContext();
        this.grid = (RecyclerView) itemView.findViewById(R.id.quick_rv);
        grid.setFocusable(false);
        grid.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looked up by adapter position, so the icon comes from the list given by the
                // latest bind.
                QuickIconBean icon = adapter.getItem(position);
                // A fresh bean for each tap carries only the link fields set below to the router.
                BannerAdBean link = new BannerAdBean();
                link.setAdvertisementType(icon.getAdvertisementType());
                link.setLinkId(icon.getLinkId());
                link.setLinkValue(icon.getLinkValue());
                // Uses the link title when it has one, and otherwise the icon's own title.
                link.setTitle(StringUtils2.isEmpty(icon.getLinkTitle()) ? icon.getTitle() : icon.getLinkTitle());
                link.setBannerUrl(icon.getUrl());
                BannerAdRouter.handleBannerClick(context, link);
            }
        });
    }

    public void bind(BaseDataBean<List<QuickIconBean>> bean) {
        List<QuickIconBean> icons = bean.getData();
        // The data must not be null, since its size is read directly.
        int size = icons.size();
        // Picks five columns when there are exactly 5 icons or more than 8, and four otherwise.
        // For example, 4 icons give one row of 4, 5 give one row of 5, 8 give two rows of 4, and 9
        // give rows of 5 and 4. A new layout manager is set on every bind.
        grid.setLayoutManager(new GridLayoutManager(context, size == 5 || size > 8 ? COLUMNS_WIDE : COLUMNS));
        adapter.setNewData(icons);
    }

    private static class IconAdapter extends BaseQuickAdapter<QuickIconBean, BaseViewHolder> {

        IconAdapter() {
            super(R.layout.item_quick_icon);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuickIconBean item) {
            helper.setText(R.id.quick_title_tv, item.getTitle());
            ImageView icon = helper.getView(R.id.quick_icon_iv);
            // A resource id of 0 counts as no default, so the shared default picture is used
            // instead.
            int defaultRes = item.getDefaultResID() != 0 ? item.getDefaultResID() : R.drawable.ic_img_default;
            // With no URL the default is shown directly and the image loader is not called.
            if (StringUtils2.isEmpty(item.getUrl())) {
                icon.setImageResource(defaultRes);
            } else {
                // With a URL the loader gets the same default resource chosen above.
                ImageLoader.getInstance().loadImage(item.getUrl(), defaultRes, icon);
            }
        }
    }
}
