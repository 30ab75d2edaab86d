/*
 * Shows a product's group-buy or bargain information block and routes taps on it to the matching
 * screens. The constructor inflates the layout into the view itself, binds the fields and hides
 * the block until setGroupInfoData decides whether to show it. That method stores the bean, the
 * list of open groups and the mode. Both onClick handlers later read this shared state, so they
 * depend on setGroupInfoData having been called with a bean first. In group-buy mode the panel
 * lists up to two open groups; in the two bargain modes it relabels the step row and hides the
 * group list.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.H5.WebPageLauncher;
import app.zalletix.a15921.view.productDetail.ProDetailGroupItemView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class ProDetailGroupInfoUI extends FrameLayout {

    /**
     * Modes passed to setGroupInfoData and kept in type; PRO_TYPE is the group-buy mode and is
     * also the value type holds before any data arrives.
     */
    public static final int PRO_TYPE = 0;
    public static final int BARGIN_FREE_TYPE = 1;
    public static final int BARGIN_NORMOR_TYPE = 2;
    /**
     * Kept for dp conversion and for the screens opened on click.
     */
    private Context context;
    @Bind(R.id.group_one_view)
    ProDetailGroupItemView groupOneView;
    @Bind(R.id.group_two_view)
    ProDetailGroupItemView groupTwoView;
    @Bind(R.id.pro_group_other_ll)
    LinearLayout proGroupOtherLl;
    @Bind(R.id.tv_group_title)
    TextView tvGroupTitle;
    @Bind(R.id.tv_group_first_step)
    TextView tvGroupFirstStep;
    @Bind(R.id.tv_group_second_step)
    TextView tvGroupSecondStep;
    @Bind(R.id.tv_group_third_step)
    TextView tvGroupThirdStep;
    @Bind(R.id.tv_group_forth_step)
    TextView tvGroupForthStep;
    @Bind(R.id.tv_group_more)
    TextView tvGroupMore;
    @Bind(R.id.more_group_icon_iv)
    ImageView moreGroupIconIv;
    @Bind(R.id.view_group_step_last)
    View viewGroupStepLast;
    @Bind(R.id.iv_group_step_last)
    ImageView ivGroupStepLast;
    @Bind(R.id.ll_group_introduce)
    LinearLayout llGroupIntroduce;
    @Bind(R.id.more_group_entry_rl)
    RelativeLayout moreGroupEntryRl;
    /**
     * Open groups from the last bean shown in group-buy mode; the card click handler reads entries
     * from it by position.
     */
    private List<ProDetailBean.ProDetailGroupBean> list;
    private ProDetailBean mProdetailBean;
    /**
     * Updated only when the block becomes visible, so a call that hides the block leaves the
     * previous mode in place.
     */
    private int type;

    public ProDetailGroupInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as the root attaches the layout's views as children of this FrameLayout
        // before ButterKnife looks them up.
        inflate(context, R.layout.pro_detail_group_info_view,this);
        ButterKnife.bind(this,this);
        // Stays hidden until setGroupInfoData finds something to show.
        setVisibility(GONE);
    }

    /**
     * 设置拼团数据
     */
    public void setGroupInfoData(ProDetailBean prodetailbean,int type) {
        // A null bean hides the block and leaves the stored bean, list and type as they were.
        if(prodetailbean==null){
            this.setVisibility(GONE);
            return;
        }
        // The block shows in either bargain mode, but in group-buy mode only when the bean carries
        // a group activity id; for example, type 0 with an empty id falls to the else branch and
        // hides it.
        if (!StringUtils2.isEmpty(prodetailbean.getGroupActivityId()) || type!=PRO_TYPE) {
            mProdetailBean = prodetailbean;
            this.setVisibility(VISIBLE);
            this.type = type;
            if (type != PRO_TYPE) {
                // Bargain steps all use one fixed colour in place of the layout's default.
                tvGroupFirstStep.setTextColor(Color.parseColor("#ff5252"));
                tvGroupSecondStep.setTextColor(Color.parseColor("#ff5252"));
                tvGroupThirdStep.setTextColor(Color.parseColor("#ff5252"));
                tvGroupForthStep.setTextColor(Color.parseColor("#ff5252"));
                proGroupOtherLl.setVisibility(GONE);
                // The last step marker, its connector and the fourth label show only when the bean
                // is at bottom price.
                ivGroupStepLast.setVisibility(prodetailbean.isBottomPrice()?VISIBLE:GONE);
                viewGroupStepLast.setVisibility(prodetailbean.isBottomPrice()?VISIBLE:GONE);
                tvGroupForthStep.setVisibility(prodetailbean.isBottomPrice()?VISIBLE:GONE);
                if(!prodetailbean.isBottomPrice()) {

                    // With the fourth step hidden, 38dp of padding spaces out the first and third
                    // labels.
                    tvGroupFirstStep.setPadding(0, 0, DensityUtils.dp2px(context, 38.0F), 0);
                    tvGroupThirdStep.setPadding(DensityUtils.dp2px(context, 38.0F), 0, 0, 0);
                }
                tvGroupTitle.setText("");
                tvGroupMore.setText("");
                tvGroupFirstStep.setText("发起\n砍价活动");
                tvGroupSecondStep.setText("分享\n好友帮砍");
                // The third label is blank in free mode and at bottom price; only a normal bargain
                // above bottom price shows the buy-at-bargained-price step.
                tvGroupThirdStep.setText(type==BARGIN_FREE_TYPE?"":prodetailbean.isBottomPrice()?"":"完成\n砍后价购买");
                // Free mode ends with taking the item free, while normal mode ends with buying at
                // bottom price.
                tvGroupForthStep.setText(type==BARGIN_FREE_TYPE?"完成\n免费拿走商品":"完成\n底价购买");
                moreGroupIconIv.setImageResource(R.drawable.ic_move);
            } else {
                // With an empty group type the third label keeps its current text; group type 1
                // shows the share-to-join step, and any other value blanks it.
                if(!StringUtils2.isEmpty(prodetailbean.getGroupType())){
                    tvGroupThirdStep.setText(NumberUtils.toInt(prodetailbean.getGroupType())==1?"分享\n好友参团":"");
                }
                // Stored so the card clicks can look up the group id of the card tapped.
                list = prodetailbean.getGroupList();
                if (list != null) {
                    // Only the first two entries are shown: with three groups, entries 0 and 1
                    // fill the cards and the third is not displayed. Both cards receive the bean's
                    // server time.
                    if (list.size() > 1) {
                        proGroupOtherLl.setVisibility(VISIBLE);
                        groupTwoView.setVisibility(VISIBLE);
                        groupOneView.setVisibility(VISIBLE);
                        groupOneView.setData(list.get(0),prodetailbean.getServerTime());
                        groupTwoView.setData(list.get(1),prodetailbean.getServerTime());
                    }else if(list.size()==1){
                        proGroupOtherLl.setVisibility(VISIBLE);
                        groupTwoView.setVisibility(GONE);
                        groupOneView.setVisibility(VISIBLE);
                        groupOneView.setData(list.get(0),prodetailbean.getServerTime());
                    }else{
                        // An empty list hides the whole other-groups section, as a null list does
                        // below.
                        proGroupOtherLl.setVisibility(GONE);
                    }
                }else{
                    proGroupOtherLl.setVisibility(GONE);
                }

            }

        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Handles the more-groups entry. The destination depends on type and, in group-buy mode, on
     * the bean's group type; each case passes its own fixed code to the router.
     */
    @OnClick({R.id.more_group_entry_rl})
    public void onClick(){
        switch (type){
            case PRO_TYPE:
                // Group type 1 selects the first code, and every other parsed value selects the
                // second.
                if(NumberUtils.toInt(mProdetailBean.getGroupType())== 1){
                    ActivityRouter.openGroupOn(context,"11","");
                }else{
                    ActivityRouter.openGroupOn(context,"40","");
                }
                break;
            case BARGIN_FREE_TYPE:
                // Both bargain modes pass the bargain detail id and skip the call when no bean has
                // been stored.
                if(mProdetailBean!=null) {
                    ActivityRouter.openBusinessBargainList(context, "41",  mProdetailBean.getBargainDetailId());
                }
                break;
            case BARGIN_NORMOR_TYPE:
                if(mProdetailBean!=null) {
                    ActivityRouter.openBusinessBargainList(context, "42", mProdetailBean.getBargainDetailId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the two group cards and the introduce row; the card cases read list by position,
     * matching the order in which setGroupInfoData filled the cards.
     */
    @OnClick({R.id.group_one_view, R.id.group_two_view,R.id.pro_group_introduce_ll})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.group_one_view:
                ActivityRouter.openGroupOnDetail(context,list.get(0).getGroupId(),false, false, false);
                break;
            case R.id.group_two_view:
                ActivityRouter.openGroupOnDetail(context,list.get(1).getGroupId(),false, false, false);
                break;
            case R.id.pro_group_introduce_ll:
                switch (type){
                    case PRO_TYPE:
                        // Group-buy mode opens a web page chosen by the group type parsed as an
                        // int; an empty group type is passed to the parser as an empty string.
                        new WebPageLauncher(context).openPageByIndex(NumberUtils.toInt(StringUtils2.isEmpty(mProdetailBean.getGroupType())?"":mProdetailBean.getGroupType()));
                        break;
                    case BARGIN_FREE_TYPE:
                    case BARGIN_NORMOR_TYPE:
                        // Both bargain modes open the same web page, keyed by the bargain id.
                        ActivityRouter.openH5Y(context,mProdetailBean.getBargainId());
                        break;
                    default:

                        break;
                }
                break;
        }
    }
}
