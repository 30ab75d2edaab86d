/*
 * Shows the customer's guider with a round picture, nickname and store name, and opens the guider
 * talking screen on a tap. The constructor looks up the views once. Each bind fills them and
 * replaces the row's tap listener, so the listener always carries the guider from the latest bind.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.view.guiderTalking.GuiderTalkingActivity;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * The guider module: the customer's guider (picture, name, store); a tap opens the guider's page.
 */
public class GuiderItemHolder {
    private final Context context;
    private final View itemView;
    private final ImageView logo;
    private final TextView nick;
    private final TextView store;

    public GuiderItemHolder(View itemView) {
        // The row view's context is kept for starting the activity when the row is tapped.
        this.context = itemView.getContext();
        this.itemView = itemView;
        this.logo = (ImageView) itemView.findViewById(R.id.guider_logo_iv);
        this.nick = (TextView) itemView.findViewById(R.id.guider_nick_tv);
        this.store = (TextView) itemView.findViewById(R.id.guider_store_tv);
    }

    public void bind(BaseDataBean<UserBean> bean) {
        final UserBean guider = bean.getData();
        nick.setText(guider.getGuiderNick());
        store.setText(guider.getStoreName());
        // loadCircleImage draws the guider's picture in a round shape.
        ImageLoader.getInstance().loadCircleImage(guider.getGuiderLogo(), R.drawable.ic_img_default, logo);
        // A new listener is set on every bind, capturing that bind's guider in a final local.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GuiderTalkingActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                // Appending "" turns the id into a String, so an id of 42 travels as the text
                // "42".
                intent.putExtra("GUIDE_ID", guider.getGuiderId() + "");
                context.startActivity(intent);
            }
        });
    }
}
