/*
 * Shows one row of the scrolling group-success list. The constructor inflates the layout into this
 * LinearLayout and keeps the avatar and text views. setData then fills them from a customer model,
 * loading the avatar from its URL with the default customer picture as placeholder.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.groupOn.CustomerModel;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 拼团成功参与者的一条滚动播报：头像和内容
 */
public class GroupSuccessCustomerView extends LinearLayout {

    private ImageView avatarIv;
    private TextView contentTv;

    public GroupSuccessCustomerView(Context context) {
        super(context);
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.layout_group_success_customer, this);
        avatarIv = (ImageView) findViewById(R.id.customer_avatar_iv);
        contentTv = (TextView) findViewById(R.id.customer_content_tv);
    }

    public void setData(CustomerModel customerModel) {
        // A null model returns with nothing changed, so the views keep what the previous call set.
        if (customerModel == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(customerModel.getPicUrl(), R.drawable.img_default_customer, avatarIv);
        contentTv.setText(customerModel.getContent());
    }
}
