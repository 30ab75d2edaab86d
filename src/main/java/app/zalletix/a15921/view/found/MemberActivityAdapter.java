/*
 * Renders each activity row with its image, its title and a time range built from its start and
 * end times, inflating a new row view only when no recycled one is passed in.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.FoundActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.module.base.U1CityAdapter;

public class MemberActivityAdapter extends U1CityAdapter<FoundActivityBean> {
    private Context context ;
    public MemberActivityAdapter(Context context) {
        super(context);
        this.context = context ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_found_vip_activity, null);
        }
        ImageView ivImage = (ImageView) ViewHolder.get(convertView, R.id.item_activity_bg_iv);
        TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.found_activity_title_tv);
        TextView tvTime = (TextView) ViewHolder.get(convertView, R.id.found_activity_time_tv);

        FoundActivityBean bean = getModels().get(position);
        ImageLoader.getInstance().loadImage(bean.getItemWikipediaUrl(), R.drawable.list_loading_goods2, ivImage);
        tvTitle.setText(bean.getItemWikipediaTitle());
        tvTime.setText("活动时间：" + formatTime(bean.getStartTime()) + " 至 " + formatTime(bean.getEndTime()));
        return convertView;
    }

    /**
     * Keeps the first ten characters and turns dashes into dots, so yyyy-MM-dd hh:mm shows as
     * yyyy.MM.dd. A string shorter than ten characters makes substring throw.
     */
    private String formatTime(String orgTime) {
        return orgTime.substring(0, 10).replace("-", ".");
    }
}
