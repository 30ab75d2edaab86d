/*
 * Adapter for the row of customer avatars that praise a dynamic. It extends U1CityAdapter, caps
 * the count it reports, and loads each item's customer logo into a reused item view. The default
 * customer picture is shown while a logo loads.
 */
package app.zalletix.a15921.view.guiderTalking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.guiderTalking.DynamicDetailPraiseBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 动态详情里收藏了该动态的顾客头像（最多显示六个）
 */
public class DynamicDetailPraiseAdapter extends U1CityAdapter<DynamicDetailPraiseBean> {

    /**
     * Cap on the avatars shown; the list view never asks for positions past it.
     */
    private static final int MAX_SHOWN = 6;

    public DynamicDetailPraiseAdapter(Context context, List<DynamicDetailPraiseBean> praiseList) {
        super(context, praiseList);
    }

    @Override
    public int getCount() {
        // Ten items report 6 and four items report 4, so a short list is never padded.
        return Math.min(super.getCount(), MAX_SHOWN);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row only gets the new logo, and the image view is looked up again on every
        // call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic_detail_praise, parent, false);
        }
        ImageLoader.getInstance().loadImage(getItem(position).getCustomerLogo(), R.drawable.img_default_customer,
                (ImageView) convertView.findViewById(R.id.iv_praise_logo));
        return convertView;
    }
}
