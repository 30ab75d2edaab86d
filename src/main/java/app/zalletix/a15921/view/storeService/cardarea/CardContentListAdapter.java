/*
 * Binds each service of a card into the item_card_content_list layout and marks the shop view as
 * clickable, so the activity's child-click listener can react to it.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.CardContentListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class CardContentListAdapter extends BaseQuickAdapter<CardContentListBean.CardContentBean, BaseViewHolder> {

    private Context mContext;

    public CardContentListAdapter(Context mContext) {
        super(R.layout.item_card_content_list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardContentListBean.CardContentBean bean) {
        ImageView imgCard = helper.getView(R.id.iv_card);
        // R.drawable.ic_img_default is passed to the image loader together with the picture URL.
        ImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_img_default, imgCard);
        helper.setText(R.id.tv_card_title, bean.getServiceName());
        helper.setText(R.id.tv_card_time, bean.getTimes());
        // The service value is appended to a fixed prefix, so a value of "99" shows as "价值 ¥99".
        helper.setText(R.id.tv_card_value, "价值 ¥" + bean.getServiceValue());
        // Without this registration, taps on the shop view never reach the child-click listener.
        helper.addOnClickListener(R.id.tv_card_shop);
    }
}
