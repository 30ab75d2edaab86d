/*
 * Binds each function entry of the "me" page to its icon, its name and an unread badge.
 */
package app.zalletix.a15921.view.storeService.myCard;

import android.content.Context;
import android.support.annotation.LayoutRes;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.MeFunctionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The function entries of the "me" page: each one's icon and name, and its count of unread items when it has any.
 */
public class MeFunctionAdapter extends BaseQuickAdapter<MeFunctionBean, BaseViewHolder> {

    /**
     * The context is kept in the base adapter's mContext field.
     */
    public MeFunctionAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeFunctionBean item) {
        helper.setImageResource(R.id.function_iv, item.getLogo());
        helper.setText(R.id.function_name_tv, StringUtils2.nullToEmpty(item.getName()));
        // The unread count arrives as text; the badge is shown only above zero and its text is
        // capped: "5" shows 5, "120" shows 99+, and "0" hides the badge.
        int unread = NumberUtils.toInt(item.getUnreadnum());
        helper.setGone(R.id.unread_tv, unread > 0);
        helper.setText(R.id.unread_tv, unread > 99 ? "99+" : String.valueOf(unread));
    }
}
