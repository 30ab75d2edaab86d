/*
 * Shows a sideways strip of recommended dynamics and opens a dynamic's detail page when one is
 * tapped. The constructor sets up the list, its layout and the tap handler once. bind then swaps
 * in a module's data and the context that taps will use, so a recycled holder only needs another
 * bind.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * The guider's recommendations module: the dynamics the store's guider recommends, sliding sideways, each
 * opening the dynamic.
 */
public class GuiderDynamicHolder {
    private final DynamicAdapter adapter = new DynamicAdapter();
    /**
     * Null until the first bind. Every bind writes it again, and it is read only when an item is
     * tapped.
     */
    private Context context;

    public GuiderDynamicHolder(View itemView) {
        RecyclerView list = (RecyclerView) itemView.findViewById(R.id.dynamic_rv);
        // A horizontal LinearLayoutManager lays the dynamics out in one row that scrolls sideways.
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setFocusable(false);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Casts the context from the latest bind, so bind must have run with an Activity
                // before any tap. The item is looked up by adapter position, so it always comes
                // from the latest data.
                ActivityRouter.openDynamicDetail((Activity) context, adapter.getItem(position).getDynamicId(), 0);
            }
        });
    }

    public void bind(BaseDataBean<List<RecommDynamicItemBean>> bean, Context context) {
        this.context = context;
        // Replaces the whole list at once. Positions seen by the tap handler refer to this list
        // from then on.
        adapter.setNewData(bean.getData());
    }

    private static class DynamicAdapter extends BaseQuickAdapter<RecommDynamicItemBean, BaseViewHolder> {

        DynamicAdapter() {
            super(R.layout.item_dynamic_recommend);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommDynamicItemBean item) {
            helper.setText(R.id.dynamic_title_tv, item.getDynamicTitle());
            // The like count is turned into text, so a count of 12 shows as "12".
            helper.setText(R.id.dynamic_like_tv, String.valueOf(item.getLikeNum()));
            ImageView pic = helper.getView(R.id.dynamic_pic_iv);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, pic);
        }
    }
}
