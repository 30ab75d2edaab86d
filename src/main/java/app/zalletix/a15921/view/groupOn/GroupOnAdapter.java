/*
 * Binds each group-buy activity to an item_group_on row. Most fields come from the first product
 * in the activity's item list: the image, the title, the struck-through original price, the
 * sold-status badge and the video icon. The group price is shown as a span with separate sizes for
 * the currency sign, the integer part, the dot and the decimals.
 */
package app.zalletix.a15921.view.groupOn;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnBean;
import app.zalletix.a15921.utils.AppUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class GroupOnAdapter extends BaseQuickAdapter<GroupOnBean,BaseViewHolder> {
    /**
     * Locale.US forces '.' as the separator, so splitting the formatted price on "\\." always
     * gives two parts; for example, 12.5 becomes "12.50", which splits into "12" and "50".
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    public GroupOnAdapter() {
        // The adapter starts with an empty list; GroupOnActivity fills it through setNewData and
        // addData.
        super(R.layout.item_group_on,new ArrayList<GroupOnBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOnBean item) {
        if (CollectionUtils.isNotEmpty(item.getItemList()) && item.getItemList().get(0) != null) {
            ImageLoader.getInstance().loadImage(item.getItemList().get(0).getPicUrl(), R.drawable.ic_default_pro_bg,(ImageView) helper.getView(R.id.pic_img_iv));
            helper.setText(R.id.title_tv, item.getItemList().get(0).getTitle());
            TextView priceTv = (TextView) helper.getView(R.id.original_price_tv);
            StringUtils2.setText(priceTv,"¥" + df.format(item.getItemList().get(0).getPrice()));
            // setFlags replaces all paint flags with strike-through and anti-aliasing.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        String price = df.format(item.getGroupPrice());
        // The integer part is drawn at 16, the "¥" sign and the decimals at 12, and the dot at 10.
        helper.setText(R.id.groupon_price_tv, new SpanUtils()
                .append("¥").setFontSize(12,true)
                .append(price.split("\\.")[0]).setFontSize(16,true)
                .append(".").setFontSize(10,true)
                .append(price.split("\\.")[1]).setFontSize(12,true)
                .create());

        helper.setText(R.id.groupon_peopleNum_tv, item.getGroupNum() + "人团");

        helper.setText(R.id.customer_num_tv,item.getCustomerNumLabel());

        // 销售状态
        ImageView saleStauteIv = (ImageView) helper.getView(R.id.sale_staute_iv);
        boolean hasItem = CollectionUtils.isNotEmpty(item.getItemList()) && item.getItemList().get(0) != null;
        // With no first product, the status falls back to 0.
        int stauteType = hasItem ? item.getItemList().get(0).getItemStatus() : 0;
        if (!StringUtils2.isEmpty(stauteType + "")) {
            // 状态为2时显示销售状态标识
            if (stauteType == 2) {
                saleStauteIv.setVisibility(View.VISIBLE);
            } else {
                saleStauteIv.setVisibility(View.GONE);
            }
        }

        // The video icon appears only when there is a product, video is enabled through AppUtils
        // and the icon URL is non-empty; otherwise it is hidden.
        if(hasItem && AppUtils.isVideoEnabled() && !StringUtils2.isEmpty(item.getItemList().get(0).getVideoIconUrl())){
            helper.setVisible(R.id.group_on_goods_video_iv,true);
            ImageLoader.getInstance().loadImage(item.getItemList().get(0).getVideoIconUrl(),R.drawable.ic_goods_video_default,(ImageView) helper.getView(R.id.group_on_goods_video_iv));
        }
        else {
            helper.setVisible(R.id.group_on_goods_video_iv,false);
        }

    }
}
