/*
 * Binds each GroupOnItemBean to a recycled row and makes the whole row open the detail page for
 * that group. Only the first goods item of the group is shown. A group with no items gets an empty
 * title and the default picture.
 */
package app.zalletix.a15921.view.groupOn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnItemBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.module.base.U1CityAdapter;

/**
 * 我的拼团列表的行：门店、拼团状态、商品、几人团与拼团价；点击进入拼团详情
 */
public class GroupOnListAdapter extends U1CityAdapter<GroupOnItemBean> {

    public GroupOnListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The views are looked up again on every bind because
        // no holder is kept.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_groupon_list, parent, false);
        }
        final GroupOnItemBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.store_name_tv)).setText(bean.getStoreName());
        ((TextView) convertView.findViewById(R.id.group_status_tv)).setText(bean.getGroupStautsLabel());
        ((TextView) convertView.findViewById(R.id.group_num_tv)).setText(bean.getGroupNumLabel());
        ((TextView) convertView.findViewById(R.id.group_price_tv)).setText("\u00a5" + bean.getGroupPrice());
        TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
        ImageView picIv = (ImageView) convertView.findViewById(R.id.pic_iv);
        // The else branch must reset both the title and the image. Otherwise a recycled row would
        // keep showing the goods of the row it last displayed.
        if (CollectionUtils.isNotEmpty(bean.getItemList())) {
            GroupOnGoodBean good = bean.getItemList().get(0);
            titleTv.setText(good.getTitle());
            ImageLoader.getInstance().loadImage(good.getPicUrl(), R.drawable.ic_default_pro_bg, picIv);
        } else {
            titleTv.setText("");
            picIv.setImageResource(R.drawable.ic_default_pro_bg);
        }
        // A new listener replaces the old one on every bind. This way a recycled row opens the
        // detail of the bean it now shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openGroupOnDetailMyself(context, bean.getGroupDetailId(), false);
            }
        });
        return convertView;
    }
}
