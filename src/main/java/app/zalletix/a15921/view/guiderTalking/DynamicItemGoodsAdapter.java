/*
 * Lists up to five goods linked to a guide's dynamic post, each row loading a 100-sized thumbnail
 * from the bean's picture URL. When the backing list holds exactly one goods, the row also shows
 * its title, its member price and, only if it is higher, the original price struck through. With
 * more goods, only the images appear. Tapping an image opens the product detail screen for that
 * goods' local item id, using the position stored in the image's tag.
 */
package app.zalletix.a15921.view.guiderTalking;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.GoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Function: 相册商品列表/相关商品
 */
public class DynamicItemGoodsAdapter extends U1CityAdapter<GoodsBean> {
    private String TAG = "ShopGuideGoodsAdapter";
    /**
     * Always two decimals, e.g. 5 becomes "5.00" and 12.345 is rounded to two places.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private boolean isHomeFragment = false;

    public DynamicItemGoodsAdapter() {
        super();
    }

    public DynamicItemGoodsAdapter(Context context) {
        super(context);
    }

    public DynamicItemGoodsAdapter(Context context, List<GoodsBean> datas) {
        super(context, datas);
    }

    public boolean isHomeFragment() {
        return isHomeFragment;
    }

    public void setIsHomeFragment(boolean isHomeFragment) {
        this.isHomeFragment = isHomeFragment;
    }

    @Override
    public int getCount() {
        int size = super.getCount();
        // Caps the rows at five, so a list of eight goods shows only the first five.
        return size <= 5 ? size : 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_shop_guide_goods, null);
        }

        ImageView goodsImage = (ImageView) ViewHolder.get(convertView, R.id.item_home_shop_guide_goods_iv);
        LinearLayout goodsLl = (LinearLayout) ViewHolder.get(convertView, R.id.item_home_shop_guide_goods_ll);
        TextView titleTv = (TextView) ViewHolder.get(convertView, R.id.item_home_shop_guide_title_tv);
        TextView priceTv = (TextView) ViewHolder.get(convertView, R.id.item_home_shop_guide_price_tv);
        TextView memberPriceTv = (TextView) ViewHolder.get(convertView, R.id.item_home_shop_guide_memberPrice_tv);

        GoodsBean datum = datas.get(position);
        if (datum != null) {

            String picUrl = datum.getPicUrl();
            String url = ImageUrlUtils.getSizedImageUrl(App.getContext(), picUrl, 100);
            ImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, goodsImage);

            // Uses the raw list size rather than getCount, so the detailed single-goods layout
            // appears only when exactly one bean was supplied.
            if (datas.size() == 1) {
                goodsLl.setVisibility(View.VISIBLE);

                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(datum.getTitle());

                // Shows the original price only when it exceeds the promotion price, e.g. 99.0
                // against 79.0 shows the currency prefix plus "99.00" struck through. An equal or
                // lower price hides the view as INVISIBLE, which keeps its space in the layout.
                if (datum.getPrice() > datum.getPromotionPriceInDouble()) {
                    priceTv.setText(App.getContext().getResources().getString(R.string.RMB) + decimalFormat.format(datum.getPrice()));
                    // setFlags replaces all paint flags with strike-through plus anti-alias rather
                    // than adding to the current ones.
                    priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG + Paint.ANTI_ALIAS_FLAG);//中划线
                    priceTv.setVisibility(View.VISIBLE);
                } else {
                    priceTv.setVisibility(View.INVISIBLE);
                }
                // The member price is the bean's promotion price text as given, not passed through
                // decimalFormat.
                memberPriceTv.setText(App.getContext().getResources().getString(R.string.RMB) + datum.getPromotionPrice());
            } else {
                goodsLl.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
            }

            goodsImage.setOnClickListener(onClickListener);
            // The tag is set only for non-null beans, the same beans that get the click listener.
            goodsImage.setTag(R.id.tag_position, position);
        }

        return convertView;
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.d(TAG, "onclick");
            int position = (Integer) v.getTag(R.id.tag_position);
            GoodsBean datum = datas.get(position);
            LogUtils.d(TAG, "getLocalItemId:" + datum.getLocalItemId());
            // Navigation happens only when the goods has a non-empty local item id; otherwise the
            // tap does nothing.
            if (datum != null && !StringUtils2.isEmpty(datum.getLocalItemId())) {
                ActivityRouter.openProductDetail(getContext(), datum.getLocalItemId());
            }
        }
    };

}
