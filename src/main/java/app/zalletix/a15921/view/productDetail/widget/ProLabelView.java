package app.zalletix.a15921.view.productDetail.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * A label of a product or service (e.g. "正品保障"): its small icon and its name.
 */
public class ProLabelView extends LinearLayout {
    private final ImageView iconIv;
    private final TextView nameTv;

    public ProLabelView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pro_label_item, this, true);
        iconIv = (ImageView) findViewById(R.id.label_icon_iv);
        nameTv = (TextView) findViewById(R.id.label_name_tv);
    }

    /** Shows the label's icon (the default point when it has none) and name. */
    public void setLabel(String iconUrl, String name) {
        if (StringUtils2.isEmpty(iconUrl)) {
            iconIv.setImageResource(R.drawable.main_color_point);
        } else {
            ImageLoader.getInstance().loadImage(iconUrl, R.drawable.main_color_point, iconIv);
        }
        nameTv.setText(StringUtils2.nullToEmpty(name));
    }
}
