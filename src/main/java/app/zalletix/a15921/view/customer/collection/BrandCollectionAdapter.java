/*
 * Renders each collected brand as a list row: it reuses or inflates the row layout, loads the
 * brand logo, and shows the brand name and an item-count line. The bean is stored as a tag on the
 * row container so that the owning fragment's click listener can read it back without going
 * through the adapter.
 */
package app.zalletix.a15921.view.customer.collection;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

public class BrandCollectionAdapter extends U1CityAdapter{

    public BrandCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Items are expected to be GoodsAllBrandBean instances supplied by the base adapter's data
        // list, so the cast fails for any other type.
        GoodsAllBrandBean bean = (GoodsAllBrandBean) getItem(position);

        if(convertView==null) {
            // A recycled row is only re-bound here, never re-inflated, so every view below must be
            // set on each call.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_brand, null);
        }

        RelativeLayout rlParent = (RelativeLayout) ViewHolder.get(convertView, R.id.item_like_bran_rl);
        // BrandCollectionFragment reads this tag in its item click handler to find which brand was
        // tapped.
        rlParent.setTag(R.id.tag_position, bean);

        ImageView ivGoodsImage= (ImageView) ViewHolder.get(convertView,R.id.item_like_bran_logo_riv);
        com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(bean.getBrandLogo(), R.drawable.list_loading_goods2 ,ivGoodsImage);

        TextView tvGoodsName= (TextView) ViewHolder.get(convertView,R.id.item_like_bran_title_tv);
        StringUtils2.setText(tvGoodsName, bean.getBrandName());

        TextView tvNum= (TextView) ViewHolder.get(convertView,R.id.item_like_bran_subtitle_tv);
        if(!StringUtils2.isEmpty(bean.getTotalItemNum())){
            String sumGoods = "共" + bean.getTotalItemNum() + "件商品";
            // The colour span runs from index 1, just after the one-character prefix, up to where
            // the suffix starts, so only the number is coloured; for a total of "12" the text is
            // "共12件商品" and the span covers indices 1 to 3.
            SpannableString msp = SpanUtils.spanColor(sumGoods, getContext().getResources().getColor(R.color.main_color), 1, sumGoods.indexOf("件商品"));
            tvNum.setText(msp);
        }

        return convertView;
    }

}
