/*
 * Renders each RecommCardBean into the item_card_area_fragment layout. convert loads the picture,
 * sets the title, shows a status overlay for statuses 1 and 2, and writes the member price with
 * its last two characters smaller. Item padding alternates by adapter position so that
 * neighbouring items mirror each other's margins.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.RecommCardBean;
import app.zalletix.a15921.view.customView.CustomScaleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;

public class CardAreaDefaultAdapter extends BaseQuickAdapter<RecommCardBean, BaseViewHolder> {
    /**
     * Kept to turn dp values into pixels and for nothing else in convert.
     */
    private Context mContext;
    public CardAreaDefaultAdapter(Context context) {
        super(R.layout.item_card_area_fragment);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommCardBean item) {
        CustomScaleImageView mPic =helper.getView(R.id.iv_card);
        TextView mTextViewCoast =helper.getView(R.id.tv_card_price);
        LinearLayout llCard= (LinearLayout) helper.getView(R.id.ll_card);
        // Even positions get 14dp left and 7dp right, odd ones 7dp left and 14dp right, with 11dp
        // top and 17dp bottom. For example, position 2 is padded 14/7 and position 3 is padded
        // 7/14.
        llCard.setPadding(helper.getAdapterPosition()%2==0?DensityUtils.dip2px(mContext,14):DensityUtils.dip2px(mContext,7),
                DensityUtils.dip2px(mContext,11),
                helper.getAdapterPosition()%2==0?DensityUtils.dip2px(mContext,7):DensityUtils.dip2px(mContext,14),
                DensityUtils.dip2px(mContext,17));
        ImageLoader.getInstance().loadImage(item.getPicUrl(),R.drawable.ic_img_default,mPic);
        helper.setText(R.id.tv_card_title,item.getTitle());
        // The overlay shows only for status 1 or 2. Status 2 uses ic_sale_out and 1 uses
        // ic_yixiajia; for other statuses the image is still set but hidden.
        helper.setVisible(R.id.iv_sale_out,NumberUtils.parseInt(item.getStatus())==1||NumberUtils.parseInt(item.getStatus())==2);
        helper.setImageResource(R.id.iv_sale_out,NumberUtils.parseInt(item.getStatus())==2?R.drawable.ic_sale_out:R.drawable.ic_yixiajia);
        // With an empty member price the text is left unchanged. Otherwise a price of "128.00"
        // (length 6) gets a 10dp size span over indices 4 to 6, the "00".
        if (!StringUtils2.isEmpty(item.getMemberPrice())){
            // 价格末两位字号缩小
            mTextViewCoast.setText(SpanUtils.setSizeSpan(new SpannableStringBuilder(item.getMemberPrice()),DensityUtils.dip2px(mContext,10),item.getMemberPrice().length()-2,item.getMemberPrice().length()));
        }
    }
}
