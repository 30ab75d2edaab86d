/*
 * Binds search result cards into a two-column grid showing image, title, status badge and member
 * price. Padding alternates by adapter position, so each card gets 14dp on its outer edge and 7dp
 * on its inner edge. The status decides which badge, if any, is shown, and the last two characters
 * of the price are drawn smaller.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.SearchCardBean;
import app.zalletix.a15921.view.customView.CustomScaleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class CardSearchAdapter extends BaseQuickAdapter<SearchCardBean.cardListBean, BaseViewHolder> {

    private Context mContext;

    public CardSearchAdapter(Context mContext) {
        super(R.layout.item_card_search);
        this.mContext = mContext;
    }

    @Override

    protected void convert(BaseViewHolder helper, SearchCardBean.cardListBean item) {
        CustomScaleImageView image = (CustomScaleImageView) helper.getView(R.id.iv_card);
        ImageView sold_out_iv = (ImageView) helper.getView(R.id.iv_sale_out);
        TextView tv_card_price = (TextView) helper.getView(R.id.tv_card_price);

        LinearLayout ll_card = (LinearLayout) helper.getView(R.id.ll_card);
        // Even positions get left 14dp and right 7dp, odd positions left 7dp and right 14dp; top
        // is 11dp and bottom 17dp for both.
        ll_card.setPadding(helper.getAdapterPosition() % 2 == 0 ? DensityUtils.dip2px(mContext, 14) : DensityUtils.dip2px(mContext, 7), DensityUtils.dip2px(mContext, 11), helper.getAdapterPosition() % 2 == 0 ? DensityUtils.dip2px(mContext, 7) : DensityUtils.dip2px(mContext, 14), DensityUtils.dip2px(mContext, 17));

        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, image);
        helper.setText(R.id.tv_card_title, item.getTitle());
        if (!StringUtils2.isEmpty(String.valueOf(item.getItemStatus()))) {
            // Status 1 and status 2 each show their own badge drawable; any other value hides the
            // badge.
            if (NumberUtils.toInt(item.getItemStatus()) == 1) {
                sold_out_iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
                sold_out_iv.setVisibility(View.VISIBLE);
            } else if (2 == NumberUtils.toInt(item.getItemStatus())) {
                sold_out_iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
                sold_out_iv.setVisibility(View.VISIBLE);
            } else {
                sold_out_iv.setVisibility(View.GONE);
            }
        }
        if (!StringUtils2.isEmpty(item.getMemberPrice())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getMemberPrice());
            // Shrinks the last two characters to 10dp. For example, "12.50" has length 5, so the
            // range is 3 to 5 and "50" is drawn smaller. The price must be at least two characters
            // long.
            tv_card_price.setText(SpanUtils.setTextSize(builder, DensityUtils.dip2px(mContext, 10), item.getMemberPrice().length() - 2, item.getMemberPrice().length()));

        } else {
            // The price is cleared so a reused row does not keep an earlier card's price.
            tv_card_price.setText("");
        }
    }

}
