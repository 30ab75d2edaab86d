/*
 * Shows a product's live-show entries, one row view per entry, inside a container that starts
 * hidden. setLiveInfo rebuilds the rows on each call and hides the block when there is nothing to
 * show.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.view.productDetail.widget.ProLiveInfoItemView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class ProDetailLiveInfoUI extends FrameLayout {
    private Context context;
    @Bind(R.id.pro_detail_live_content_ll)
    LinearLayout proDetailLiveContentLl;


    public ProDetailLiveInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view before binding so the container lookup can find it.
        inflate(context, R.layout.pro_detail_live_info_view, this);
        this.context = context;
        ButterKnife.bind(this,this);
        setVisibility(GONE);
    }

    public void setLiveInfo(String shopName, List<LiveInfoBean> liveInfoList){
        // Both a non-empty shop name and a non-empty list are required; the shop name only
        // controls visibility and is not passed to the rows. For example, a name with an empty
        // list hides the block.
        if(!StringUtils2.isEmpty(shopName)&&!CollectionUtils.isEmpty(liveInfoList)){
            setVisibility(VISIBLE);
            // Clearing first stops repeated calls from stacking rows left from earlier lists.
            proDetailLiveContentLl.removeAllViews();
            for(LiveInfoBean liveInfo:liveInfoList){
                // Each row is built with this view's context and filled from one entry, in list
                // order.
                ProLiveInfoItemView itemView = new ProLiveInfoItemView(context);
                itemView.initViewData(liveInfo);
                proDetailLiveContentLl.addView(itemView);
            }
        }else{
            setVisibility(GONE);
        }
    }
}
