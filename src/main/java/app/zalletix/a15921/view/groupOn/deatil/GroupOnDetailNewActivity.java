/*
 * Shows one group buy, with GroupOnDetailHead as the list header holding its detail and the rows
 * below listing other group buys. Loading runs as a chain. The detail request answers in
 * getGroupDetailSuccess, which fills the head and asks for the group list of the matching kind,
 * and getGroupListSuccess then fills the rows. The two product answers are handed to the head for
 * joining the group.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnBean;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.view.groupOn.GroupOnAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.collection.CollectionUtils;

import java.util.ArrayList;

/**
 * 拼团详情：拼团的商品、倒计时、成员与操作（GroupOnDetailHead），下面是同类型的更多拼团
 */
public class GroupOnDetailNewActivity extends LdyBaseMvpActivity<GroupOnDetailConstract.View, GroupDetailPresenter>
        implements GroupOnDetailConstract.View {

    private Toolbar mToolbar;
    private GroupOnDetailHead mHead;
    private GroupOnAdapter mAdapter;

    /**
     * Taken from the launching intent. It is the id every detail request is made for.
     */
    private String groupOnItemId;
    /**
     * When true, the share dialog opens once after the first successful detail load.
     */
    private boolean isInvitation;

    @NonNull
    @Override
    public GroupDetailPresenter createPresenter() {
        return new GroupDetailPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_groupon_detail_new;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        // Found before setImmersion, which reads mToolbar.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "\u62fc\u56e2\u8be6\u60c5");

        groupOnItemId = getIntent().getStringExtra("groupOnItemId");
        isInvitation = getIntent().getBooleanExtra("isInvitation", false);

        ImageView shareIv = (ImageView) findViewById(R.id.toolbar_right_iv);
        shareIv.setImageResource(R.drawable.ic_title_share);
        shareIv.setVisibility(View.VISIBLE);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mHead is created further down in onCreateMvp, before any tap can reach this
                // listener.
                mHead.showShareDialog();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHead = new GroupOnDetailHead(this);
        mAdapter = new GroupOnAdapter();
        // As the adapter's header, the head scrolls with the rows.
        mAdapter.addHeaderView(mHead);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupOnBean bean = mAdapter.getData().get(position);
                // Rows without goods open nothing. Otherwise the product page of the group's first
                // goods opens.
                if (bean != null && CollectionUtils.isNotEmpty(bean.getItemList())) {
                    ActivityRouter.openProductDetail(GroupOnDetailNewActivity.this, bean.getItemList().get(0).getLocalItemId());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        getNewCustomerGroupDetail();
    }

    /**
     * 加载（或重新加载）拼团详情
     */
    public void getNewCustomerGroupDetail() {
        getPresenter().getNewCustomerGroupDetail(groupOnItemId, "");
    }

    @Override
    public void getGroupDetailSuccess(GroupOnDetailBean groupOnDetailBean) {
        if (groupOnDetailBean == null) {
            // A null detail leaves the head and the rows as they were, and no list request is
            // made.
            return;
        }
        mHead.setData(groupOnDetailBean);
        // groupType 1 asks for list kind "11", and any other groupType asks for "40", both for the
        // same group activity id.
        getPresenter().getAllGroupActivityList(groupOnDetailBean.getGroupType() == 1 ? "11" : "40", groupOnDetailBean.getGroupActivityId());
        if (isInvitation) {
            // Cleared before the dialog opens, so later reloads through getNewCustomerGroupDetail
            // don't open it again.
            isInvitation = false;
            mHead.showShareDialog();
        }
    }

    @Override
    public void getUpdateItemDetailSuccess(ProDetailBean proDetailBean) {
        // Each product answer is passed on with null in place of the other, so the head receives
        // one of them per call.
        mHead.joinGroupImmediately(proDetailBean, null);
    }

    @Override
    public void getItemSkuInfoSuccess(ProSkuInfoBean proSkuInfoBean) {
        mHead.joinGroupImmediately(null, proSkuInfoBean);
    }

    @Override
    public void getGroupListSuccess(GroupOnListBean groupOnListBean) {
        if (groupOnListBean == null || groupOnListBean.getGroupActivityList() == null) {
            // A missing list shows no rows instead of keeping the old ones.
            mAdapter.setNewData(new ArrayList<GroupOnBean>());
        } else {
            mAdapter.setNewData(groupOnListBean.getGroupActivityList());
        }
    }

    @Override
    protected void onDestroy() {
        // mHead is set only in onCreateMvp, hence the null check before releasing it.
        if (mHead != null) {
            mHead.destroy();
        }
        super.onDestroy();
    }
}
