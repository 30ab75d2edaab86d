/*
 * Shows the customer's favorited dynamic posts in a paged pull-to-refresh list driven by the base
 * fragment. onDataPrepare requests the page given by getIndexPage and getPageSize and passes the
 * parsed items and server total to executeOnLoadDataSuccess. onGetView binds each row. The
 * fragment registers with EventBus in initView and unregisters in onDestroy, and between the two
 * it reloads whenever an EventRefreshBean flags the dynamic collection. Tapping a row opens the
 * post's detail through ActivityRouter; tapping the like count submits a praise request and then
 * requests the list again.
 */
package app.zalletix.a15921.view.customer.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15921.model.javabean.guiderTalking.RecommDynamicItemBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicCollectionFragment extends BaseAbsFragment<PullToRefreshListView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_dynamic, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister call in onDestroy; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
        initAdapter();

        TextView tvViewHint = (TextView) findViewById(R.id.empty_view_tv);
        ImageView ivViewNone = (ImageView) findViewById(R.id.empty_view_iv);

        // Configures the shared empty view with a white background, a hint text and an image,
        // shown when no favorites come back.
        findViewById(R.id.custom_empty_view).setBackgroundResource(R.color.white);
        tvViewHint.setText("暂无收藏的动态哦");
        ivViewNone.setImageResource(R.drawable.empty_image_article);

    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // isRefresh is final because the anonymous callback captures it and forwards it unchanged
        // to executeOnLoadDataSuccess.
        HttpCallback httpTaskHandler=new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                LogUtils.debug(TAG, "GetDynamicFavorList =" + response);
                String recommendDynamicList = response.getStringFromResult("dynamicFavorList");
                List<RecommDynamicItemBean> list = JsonUtils.getInstance().listFromJson(recommendDynamicList, RecommDynamicItemBean.class);
                // The server total goes to the base fragment together with this page's items.
                executeOnLoadDataSuccess(list, response.getTotal(), isRefresh);
            }

            @Override
            public void onError(int failureCode) {
                // On failure only the loading state is ended; items already in the list stay.
                executeOnLoadFinish();
            }
        };
        EasySupportApi.getInstance().getDynamicFavorList(AppSession.CustomerSession.getCustomerId(), getIndexPage(), getPageSize(), httpTaskHandler);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * MAIN delivery means getData runs on the UI thread even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean event) {
        LogUtils.debugMessage("EventRefreshBean:" + event.isRefreshDynamicCollection());
        if(event.isRefreshDynamicCollection()){
            // Events whose dynamic-collection flag is false are logged and ignored.
            getData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dynamic, null);
        }

        // The cast holds because onDataPrepare only fills the adapter with RecommDynamicItemBean
        // items.
        RecommDynamicItemBean model = (RecommDynamicItemBean) getAdapter().getItem(position);
        LogUtils.debug(TAG, "GetDynamicFavorList model=" + model);
        View rlParentLayout = ViewHolder.get(convertView, R.id.dynamic_rl);

        ImageView imageViewLogo = (ImageView) ViewHolder.get(convertView, R.id.dynamic_logo_iv);
        TextView textViewTitle = (TextView) ViewHolder.get(convertView, R.id.dynamic_title_tv);
        TextView textViewGiveLike = (TextView) ViewHolder.get(convertView, R.id.dynamic_like_tv);
        TextView textViewCollection = (TextView) ViewHolder.get(convertView, R.id.dynamic_collect_tv);

        com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, imageViewLogo);
        StringUtils2.setText(textViewTitle, model.getDynamicTitle());
        StringUtils2.setText(textViewGiveLike, "" + model.getLikeNum());
        // The model travels in the view's tag, and the tag is reset on every bind, so clicks on a
        // recycled row act on the current item.
        textViewGiveLike.setTag(model);
        textViewGiveLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSubmitDynamicFavor(v);
            }
        });
        rlParentLayout.setTag(model);
        rlParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommDynamicItemBean model = (RecommDynamicItemBean) v.getTag();
                ActivityRouter.openDynamicDetail(getActivity(), model.getDynamicId(), -1);
            }
        });
        return convertView;
    }
    /**
     * Reads the post from the clicked view's tag. On success it calls onDataPrepare(true) directly
     * so the list is requested again with the updated like count; errors are ignored.
     */
    private void setSubmitDynamicFavor(View v) {
        RecommDynamicItemBean model = (RecommDynamicItemBean) v.getTag();

        HttpCallback httpTaskHandler=new HttpCallback(getActivity()) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                onDataPrepare(true);
            }

            @Override
            public void onError(int failureCode) {

            }
        };
        // The customer id is turned into a string by concatenation because this API takes it as
        // text.
        EasySupportApi.getInstance().submitDynamicPraise("" + AppSession.CustomerSession.getCustomerId(), model.getDynamicId(), 0, httpTaskHandler);
    }
}
