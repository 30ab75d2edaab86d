/*
 * Binds a news module whose header shows an icon and title and whose list shows, for each news
 * item, a picture, a title and a row of goods thumbnails. Each setData call builds a fresh list
 * adapter over the module's items; the adapter's convert fills one row and rebuilds its thumbnail
 * row. Tapping a thumbnail opens SubbranchInfoActivity carrying that goods entry.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.customizedView.InfoBean;
import app.zalletix.a15921.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15921.view.found.SubbranchInfoActivity;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class StoreNewsWithGoodsHolder {
    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;
    @Bind(R.id.list_view)
    ExactlyListView listView;
    private Context context;

    public StoreNewsWithGoodsHolder(View view) {
        context = view.getContext();
        ButterKnife.bind(this, view);
        // Keeps the nested list from taking focus.
        listView.setFocusable(false);
    }

    public void setData(BaseDataBean<InfoBean> data) {
        InfoBean infoBean = data.getData();
        // Icon and title change only for non-empty values, so empty ones leave whatever a previous
        // bind showed.
        if (!StringUtils2.isEmpty(infoBean.getModularIcon()))
            ImageLoader.getInstance().loadImage(infoBean.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        if (!StringUtils2.isEmpty(infoBean.getModularTitle())) {
            moduleTitleTv.setText(infoBean.getModularTitle());
        }
        listView.setAdapter(new CommonAdapter<InfoItemBean>(App.getContext(), R.layout.item_custom_page_info_with_goods_item, infoBean.getModularDataList()) {
            @Override
            protected void convert(ViewHolder viewHolder, final InfoItemBean item, int position) {
                LinearLayout linearLayout = viewHolder.getView(R.id.container_ll);
                if (!StringUtils2.isEmpty(item.getPicUrl()))
                    ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) viewHolder.getView(R.id.pic_iv));
                if (!StringUtils2.isEmpty(item.getTitle()))
                    viewHolder.setText(R.id.title_tv, item.getTitle());
                // Row views are reused by the adapter, so old thumbnails must be cleared or a
                // previous item's goods would remain next to the new ones.
                linearLayout.removeAllViews();
                for (int i = 0; i < item.getItemList().size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    // Held in a final local so each click listener opens its own goods entry
                    // rather than the last one in the loop.
                    final InfoItemBean.InfoGoodsBean goods = item.getItemList().get(i);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, SubbranchInfoActivity.class);
                            intent.putExtra("infoGoodsBean", goods);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    if (!StringUtils2.isEmpty(goods.getPicUrl()))
                        ImageLoader.getInstance().loadImage(ImageUrlUtils.getSizedUrl(mContext, goods.getPicUrl(), 500), R.drawable.list_loading_goods2, imageView);
                    // Thumbnails are 75dp wide (150px at density 2) with wrapped height, and the
                    // margins are given in raw pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 75), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 20, 10, 20);
                    imageView.setLayoutParams(params);
                    linearLayout.addView(imageView);
                }

            }
        });
    }
}
