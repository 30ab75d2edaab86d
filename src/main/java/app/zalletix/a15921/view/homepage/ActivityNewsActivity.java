/*
 * Shows a pull-to-refresh list of articles for the logged-in customer and opens an article's web
 * page when its row is tapped. initView reads the module title, id and type from the launching
 * intent, binds the views and installs the inner Adapter. onDataPrepare fetches one page, numbered
 * by the base class's indexPage, from one of two API calls, depending on whether a module id was
 * supplied. Each reply is parsed by ListResultAnalysis and handed to executeOnLoadDataSuccess,
 * which feeds the Adapter; the Adapter styles each row by the article's type string. onDestroy
 * cancels every request tagged with this activity, so no callback runs after that.
 */
package app.zalletix.a15921.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.a15921.model.jsonanalyis.common.ListResultAnalysis;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 门店热讯列表界面
 * **/
public class ActivityNewsActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Log tag used by the request callbacks and by the Adapter; setHeadData logs under the same
     * text written as a literal.
     */
    private static final String TAG = "ActivityNewsActivity";

    /**
     * These three views are filled by ButterKnife.bind in initView and stay null until that call,
     * so nothing may touch them earlier.
     */
    @Bind(R.id.custom_empty_view)
    RelativeLayout dataNoneLayout;
    @Bind(R.id.empty_view_iv)
    ImageView emptyViewIv;
    @Bind(R.id.empty_view_tv)
    TextView emptyViewTv;

    /**
     * Assigned in initView but not read anywhere else in this class; the Adapter inflates rows
     * with its own inflater.
     */
    private LayoutInflater layoutInflater;
    /**刷新布局**/
    private ListView refreshView;
    /**门店热讯模块标题**/
    private String mModularTitle;
    /**模块id**/
    private String mModularId;
    /**模块类型**/
    private String mModularType;
    /**加载成功后是否发送刷新首页的广播**/
    private boolean hasToCallRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the shared simple-list content layout and the default title-bar layout to the
        // base activity.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the empty-view setup at the end of this method, because the @Bind fields
        // are null until it does.
        ButterKnife.bind(this);
        Intent intent2 = getIntent();
        // With no intent the three module fields stay null. The title then falls back to the
        // default text, and onDataPrepare takes the branch for an empty module id.
        if (intent2 != null) {
            // The key is matched exactly as spelled here, so a sender must use the same string or
            // the flag stays false.
            hasToCallRefresh = intent2.getBooleanExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
            //模块名称
            mModularTitle=intent2.getStringExtra("modularTitle");
            //模块Id
            mModularId=intent2.getStringExtra("id");
            //模块类型
            mModularType=intent2.getStringExtra("type");
        }
        layoutInflater = LayoutInflater.from(this);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(StringUtils2.isEmpty(mModularTitle)?"门店热讯":mModularTitle);
        // Item clicks on the inner ListView are routed to onItemClick below, which subtracts one
        // from the position before reading the adapter.
        refreshView = pullToRefreshAdapterViewBase.getRefreshableView();
        refreshView.setOnItemClickListener(this);
        // adapter is a base-class field; initAdapter hands it to the base list machinery, which
        // onDataPrepare's results reach through executeOnLoadDataSuccess.
        adapter = new Adapter(this);
        initAdapter(adapter);
        //暂无内容布局
        dataNoneLayout.setBackgroundColor(Color.WHITE);
        emptyViewIv.setImageResource(R.drawable.empty_image_article);
        // setTextSize with a bare float is read in scaled pixels.
        emptyViewTv.setTextSize(12);
        emptyViewTv.setText("暂无内容，先去其他地方逛逛吧~");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume, or the analytics
        // start and end do not pair.
        MobclickAgent.onPause(this);
        //百度统计
        StatService.onPageEnd(this,"门店热讯");
    }

    @Override
    protected void onDestroy() {
        // Cancels every request started with this activity as the tag, so no callback updates a
        // destroyed screen.
        super.onDestroy();
        //取消当前页面所有的网络请求。
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Restores the static customer session when it is null, so the getCustomerId and
        // getBusinessId calls in onDataPrepare have an object to read.
        if (AppSession.CustomerSession == null) {
            AppSession.restoreCustomer();
        }
        //百度统计
        StatService.onPageStart(this,"门店热讯");
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // When no customer is logged in, no request is made and nothing ends the refresh indicator
        // here.
        if (AppSession.isCustomerLogin()) {
            // An empty module id selects the general list, which takes the business id and a
            // literal 0; otherwise the module list is queried by id and type with an explicit page
            // size.
            if (StringUtils2.isEmpty(mModularId)) {
                EasySupportApi.getInstance().getActiveInformationList(AppSession.CustomerSession.getCustomerId(), AppSession.CustomerSession.getBusinessId(), indexPage, 0, new StandardCallback(this) {
                    @Override
                    public void onResult(JSONObject resultJsonObject) {
                        LogUtils.d(TAG, "response:" + resultJsonObject);
                        // Reads the count from "total" and the rows from "itemWikipediaModel"; the
                        // other branch parses its reply the same way.
                        ListResultAnalysis model = new ListResultAnalysis(resultJsonObject, "total", "itemWikipediaModel");
                        if (model.isSuccess()) {
                            // When the reported total is 0, any rows in the reply are dropped, so
                            // the list is loaded empty.
                            if (model.getTotal() == 0)
                                model.getList().clear();
                            executeOnLoadDataSuccess(model.getList(), model.getTotal(), isRefresh);
                            // Broadcasts after every successful page, refreshes and later pages
                            // alike, whenever the launching intent asked for it.
                            if (hasToCallRefresh) {
                                sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                            }
                        } else {
                            // executeOnLoadDataSuccess is skipped on failure, so the refresh
                            // indicator has to be stopped here.
                            pullToRefreshAdapterViewBase.onRefreshComplete();
                            NoNetworkTip.show(ActivityNewsActivity.this);
                        }
                        // Runs whether or not parsing succeeded; setHeadData catches its own
                        // JSONException.
                        setHeadData(resultJsonObject);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network errors also stop the indicator and show the no-network tip,
                        // leaving the current rows as they are.
                        pullToRefreshAdapterViewBase.onRefreshComplete();
                        LogUtils.d(TAG, "error:" + error.getMessage());
                        NoNetworkTip.show(ActivityNewsActivity.this);
                    }
                });
            }else{
                // Unlike the general list, this call sends the page index and getPageSize() as
                // strings.
                EasySupportApi.getInstance().getModularArticleList(AppSession.CustomerSession.getCustomerId(),mModularId, mModularType, String.valueOf(indexPage), String.valueOf(getPageSize()), new StandardCallback(this) {
                    @Override
                    public void onResult(JSONObject resultJsonObject) {
                        LogUtils.d(TAG, "response:" + resultJsonObject);
                        ListResultAnalysis model = new ListResultAnalysis(resultJsonObject, "total", "itemWikipediaModel");
                        if (model.isSuccess()) {
                            if (model.getTotal() == 0)
                                model.getList().clear();
                            executeOnLoadDataSuccess(model.getList(), model.getTotal(), isRefresh);
                            if (hasToCallRefresh) {
                                sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                            }
                        } else {
                            pullToRefreshAdapterViewBase.onRefreshComplete();
                            NoNetworkTip.show(ActivityNewsActivity.this);
                        }
                        setHeadData(resultJsonObject);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        pullToRefreshAdapterViewBase.onRefreshComplete();
                        LogUtils.d(TAG, "error:" + error.getMessage());
                        NoNetworkTip.show(ActivityNewsActivity.this);
                    }
                });
            }
        }
    }

    protected void setHeadData(JSONObject jsonObject) {
        JSONObject result = null;
        try {
            // Re-parses the "Result" member as its own JSON object. A missing or non-object value
            // throws JSONException and lands in the catch; on success the method only logs the
            // title.
            result = new JSONObject(jsonObject.getString("Result").toString());
            if (result != null) {
                LogUtils.d("ActivityNewsActivity", "result:" + result);
                LogUtils.d("ActivityNewsActivity", "title:" + result.optString("title"));
                String picUrl = result.optString("picUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onGetView(int arg0, View convertView, ViewGroup arg2) {


        // Returns no view; rows in this list are built by Adapter.getView below.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            //返回键
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Shifts the list position down by one to get the adapter index; for example, position 3
        // reads item 2. The check keeps the index below the item count.
        if ((position - 1) < adapter.getCount()) {
            ArticleInfoBean bean = (ArticleInfoBean) adapter.getItem(position - 1);
            if (bean != null) {
                // The numeric article id is turned into a string before it is passed to the
                // router.
                ActivityRouter.openWebPage(this,  ""+bean.getArticleId());
            }
        }
    }

    /***
     * 适配器
     * **/
    class Adapter extends U1CityAdapter<ArticleInfoBean> {

        public Adapter(Context context) {
            super(context);
            // initOption has an empty body, so this call changes nothing.
            initOption();
        }

        private void initOption() {

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArticleInfoBean bean = getItem(position);
            String url = bean.getPicUrl();
            LogUtils.e(TAG, bean.toString());
            if (convertView == null) {
                // Only a new row is inflated; a recycled convertView keeps the settings from its
                // last item, which is why each branch below resets visibility, lines and colors.
                convertView = inflater.inflate(R.layout.item_guidle_info, null);
            }
            final TextView titleTv = (TextView) com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.tv_title_guidle_info);
            TextView typeTv = (TextView) com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.tv_type_guidle_info);
            TextView dateTv = (TextView) com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.tv_date_guidle_info);
            TextView timeTv = (TextView) com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.tv_time_guidle_info);
            TextView storeTv = (TextView) com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.tv_store_guidle_info);
            TextView stateTv = (TextView) com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.tv_state_guidle_info);
            ImageView picIv = (ImageView) com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.img_pic_guidle_info);
            final View lineGuide = com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.item_guide_line);
            View lineOther = com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.item_guide_line_other);
            final View lineWhite = com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.item_guide_line_white);
            final View lineBottom = com.sylarix.androidframe.common.ViewHolder.get(convertView, R.id.item_guide_line_bottom);


            titleTv.setText(bean.getTitle());
            // Line count is known only after layout, so a global-layout listener decides
            // afterwards. Two or more title lines show the white and bottom lines, and one line
            // hides them.
            ViewTreeObserver vto2 = titleTv.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (titleTv.getLineCount() >= 2) {
                        lineWhite.setVisibility(View.VISIBLE);
                        lineBottom.setVisibility(View.VISIBLE);
                    } else {
                        lineWhite.setVisibility(View.GONE);
                        lineBottom.setVisibility(View.GONE);
                    }
                }
            });

            dateTv.setText(bean.getCreated());
            // The state badge starts hidden on each bind and is shown again only for activity
            // rows.
            stateTv.setVisibility(View.GONE);

            // Asks for a version of the picture sized to 600, then loads it with the
            // loading-banner drawable as placeholder.
            String imageUrl =  ImageUrlUtils.getSizedImageUrl(App.getContext(), url,  600);
            ImageLoader.getInstance().loadImage(imageUrl, R.drawable.list_loading_banner, picIv);

            // Baseline for every row: tag shown and guide line hidden. Only the unknown-type
            // branch reverses both.
            typeTv.setVisibility(View.VISIBLE);
            lineGuide.setVisibility(View.GONE);

            // 最后一项不显示分隔线
            if (getCount() - 1 == position) {
                // With 5 rows, only position 4 satisfies getCount() - 1 == position, so only the
                // last row loses its divider.
                lineOther.setVisibility(View.GONE);
            } else {
                lineOther.setVisibility(View.VISIBLE);
            }


            // Activity rows show time, stores and a status badge; the two following types show a
            // two-line summary; any other type hides the detail views.
            if ("guiderActivity".equals(bean.getType())) {
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText("活动时间：" + bean.getStartTime() + "至" + bean.getEndTime());
                // This first visibility call is overridden at the next setTvState, so storeTv ends
                // up visible only when the start and end times joined together are non-empty.
                setTvState(bean.getSummary(), storeTv);
                storeTv.setSingleLine(true);
                storeTv.setText("活动门店：" + bean.getStoreNameList());
                setTvState(bean.getStartTime() + bean.getEndTime(), storeTv);
                typeTv.setText("活动");
                typeTv.setTextColor(getResources().getColor(R.color.shape_rectangle_red));
                typeTv.setBackgroundResource(R.drawable.shape_rectangle_red);
                stateTv.setVisibility(View.VISIBLE);
                // Status 0, 1 and 2 pick the badge text and background; any other value hides both
                // the badge and the type tag.
                if (bean.getActiveStatus() == 0) {
                    stateTv.setText("未开始");
                    stateTv.setBackgroundResource(R.drawable.img_state_yellow);
                } else if (bean.getActiveStatus() == 1) {
                    stateTv.setText("进行中");
                    stateTv.setBackgroundResource(R.drawable.img_state_red);
                } else if (bean.getActiveStatus() == 2) {
                    stateTv.setText("已结束");
                    stateTv.setBackgroundResource(R.drawable.img_state_gray);
                } else {
                    stateTv.setVisibility(View.GONE);
                    typeTv.setVisibility(View.GONE);
                }

            } else if ("guiderNew".equals(bean.getType())) {
                timeTv.setVisibility(View.GONE);
                typeTv.setText("专题");
                // Undoes the single-line setting a recycled activity row may carry before capping
                // the summary at two lines with an end ellipsis.
                storeTv.setSingleLine(false);
                storeTv.setText(bean.getSummary());
                storeTv.setMaxLines(2);
                storeTv.setEllipsize(TextUtils.TruncateAt.END);
                setTvState(bean.getSummary(), storeTv);
                typeTv.setTextColor(getResources().getColor(R.color.shape_rectangle_bule));
                typeTv.setBackgroundResource(R.drawable.shape_rectangle_bule);
            } else if ("guiderKnowledge".equals(bean.getType())) {
                timeTv.setVisibility(View.GONE);
                typeTv.setText("知识");

                // Same layout as the topic branch, but with the knowledge label and orange
                // styling.
                storeTv.setText(bean.getSummary());
                storeTv.setSingleLine(false);
                storeTv.setMaxLines(2);
                storeTv.setEllipsize(TextUtils.TruncateAt.END);
                setTvState(bean.getSummary(), storeTv);
                typeTv.setTextColor(getResources().getColor(R.color.shape_rectangle_org));
                typeTv.setBackgroundResource(R.drawable.shape_rectangle_org);
            } else {
                // Unknown types hide the tag, store and time views and show the guide line
                // instead.
                typeTv.setVisibility(View.GONE);
                storeTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
                lineGuide.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * The String parameter is only tested for emptiness: empty hides the view, anything else
         * shows it.
         */
        private void setTvState(String bean, TextView Tv) {
            if (StringUtils2.isEmpty(bean)) {
                Tv.setVisibility(View.GONE);
            } else {
                Tv.setVisibility(View.VISIBLE);
            }
        }

    }
}
