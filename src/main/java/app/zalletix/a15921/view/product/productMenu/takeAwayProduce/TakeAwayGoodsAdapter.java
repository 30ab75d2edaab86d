package app.zalletix.a15921.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

/**
 * The take-away goods: a row per goods with its picture, title and price, and its count in the cart with
 * buttons to add one and take one out (the add-to-cart button while none is in it). The buttons carry their
 * row's position (tag R.id.tag_position) to the action listener; a click on a row opens the goods' detail.
 */
public class TakeAwayGoodsAdapter extends U1CityAdapter<TakeAwayGoodsBean> {
    private View.OnClickListener actionListener;

    public TakeAwayGoodsAdapter(Context context) {
        super(context);
    }

    /** Told of a click on a row's add-to-cart, add or take-out button. */
    public void setTakeAwayGoodsActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_take_away_goods, parent, false);
        }
        final TakeAwayGoodsBean goods = getItem(position);
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(goods.getPicUrl()), R.drawable.list_loading_goods2,
                (ImageView) convertView.findViewById(R.id.item_take_away_goods_pic_iv));
        ((TextView) convertView.findViewById(R.id.item_take_away_goods_title_tv)).setText(StringUtils2.nullToEmpty(goods.getTitle()));
        ((TextView) convertView.findViewById(R.id.item_take_away_goods_price_tv)).setText("\u00a5" + StringUtils2.nullToEmpty(goods.getMemberPrice()));
        TextView numTv = (TextView) convertView.findViewById(R.id.item_take_away_goods_num_tv);
        View toCartIv = convertView.findViewById(R.id.item_take_away_goods_to_shopcart_iv);
        View removeIv = convertView.findViewById(R.id.item_take_away_goods_num_remove_iv);
        View addIv = convertView.findViewById(R.id.item_take_away_goods_num_add_iv);
        boolean inCart = goods.getItemNum() > 0;
        numTv.setText(String.valueOf(goods.getItemNum()));
        numTv.setVisibility(inCart ? View.VISIBLE : View.GONE);
        removeIv.setVisibility(inCart ? View.VISIBLE : View.GONE);
        addIv.setVisibility(inCart ? View.VISIBLE : View.GONE);
        toCartIv.setVisibility(inCart ? View.GONE : View.VISIBLE);
        for (View button : new View[]{toCartIv, removeIv, addIv}) {
            button.setTag(R.id.tag_position, position);
            button.setOnClickListener(actionListener);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openProductDetailInStore(context, goods.getLocalItemId(), AppUtils.getStoreId(context));
            }
        });
        return convertView;
    }
}
