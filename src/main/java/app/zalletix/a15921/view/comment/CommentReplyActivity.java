/*
 * Lists the comment replies addressed to the current customer, paging through a pull-to-refresh
 * list managed by the base activity. The base class calls onDataPrepare to load a page. The API
 * callback parses the "commentReplyList" array and hands it, the total page count and the pull
 * direction back to the base class. Each row shows the replying guider, the time, a colored reply
 * line and the related dynamic, and tapping it opens that dynamic's detail screen. Analytics page
 * start and end calls are paired across onResume and onPause.
 */
package app.zalletix.a15921.view.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.comment.CommenReplyBean;
import app.zalletix.a15921.view.guiderTalking.DynamicDetailActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentReplyActivity extends BaseAbsActivity<PullToRefreshListView> {

	private static final String TAG = CommentReplyActivity.class.getSimpleName();
	/**
	 * isDrawDown is the flag read by the callback when results are delivered.
	 */
	private boolean isDrawDown,isDrwaDown;

	@Override
	public void initView() {
		super.initView();
		ImageView emptyIv = (ImageView) findViewById(R.id.image_nogoods);
		emptyIv.setImageResource(R.drawable.empty_image_article);
		TextView text3 = (TextView) findViewById(R.id.textNoneData);
		text3.setText("\u6682\u65e0\u5185\u5bb9\uff0c\u5148\u53bb\u5176\u4ed6\u5730\u65b9\u901b\u901b\u5427\uff01");
		text3.setTextSize(16);
		text3.setTextColor(getResources().getColor(R.color.light_text_color));
		findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
		((TextView) findViewById(R.id.tv_title)).setText("\u8bc4\u8bba\u56de\u590d");
		pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
		pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(10);
		pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
		setFooterViewBgColor(R.color.background_color);
		initAdapter();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ibt_back:
					finishAnimation();
					break;

			}
		}
	};

	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		// Models come from the base class, in the order in which pages were delivered.
		CommenReplyBean bean = (CommenReplyBean) getModels().get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(R.layout.item_commentreply, null);
		}

		TextView tv_name = (TextView) ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_date = (TextView) ViewHolder.get(convertView, R.id.tv_date);
		TextView tv_comment_reply = (TextView) ViewHolder.get(convertView, R.id.tv_comment_reply);
		TextView item_goods_title_tv = (TextView) ViewHolder.get(convertView, R.id.item_goods_title_tv);
		ImageView item_goods_iv = (ImageView) ViewHolder.get(convertView, R.id.item_goods_iv);
		ImageView iv_guider = (ImageView) ViewHolder.get(convertView, R.id.iv_guider);
		RelativeLayout rl_dynamicdetail = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_dynamicdetail);
		// The row keeps its position in its tag so that the shared click listener can find its
		// bean.
		rl_dynamicdetail.setTag(position);
		rl_dynamicdetail.setOnClickListener(listener);

		if (bean != null) {
			StringUtils2.setText(tv_name, bean.getGuiderName());
			StringUtils2.setText(tv_date, bean.getReplyTime());
			StringUtils2.setText(item_goods_title_tv, bean.getDynamicTitle());
			String picUrl = ImageUrlUtils.getThumbnailUrl(this, bean.getPicUrl(), 266);
			String guiderLogoUrl = ImageUrlUtils.getThumbnailUrl(this, bean.getGuiderLogo(), 266);
			ImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, item_goods_iv);
			ImageLoader.getInstance().loadCircleImage(guiderLogoUrl, R.drawable.img_default_customer, iv_guider);
			String guiderName = bean.getGuiderName() == null ? "" : bean.getGuiderName();
			String customerName = bean.getCustomerName() == null ? "" : bean.getCustomerName();
			// The text is the guider name, a four-character separator ending in '@', the customer
			// name, then the reply body. Null names become empty strings so that the span offsets
			// stay valid.
			String textContent = guiderName+"\u56de\u590d\uff1a@"+customerName+bean.getReplyContent();
			SpannableStringBuilder spannableString = new SpannableStringBuilder(textContent);
			SpanUtils.setColor(spannableString, "#5a84b3", 0, guiderName.length());
			// Example: guider "Li" and customer "Wu" color ranges 0 to 2 and 6 to 8, because each
			// offset skips the name plus the four separator characters.
			SpanUtils.setColor(spannableString, "#5a84b3", guiderName.length() + 4, guiderName.length() + 4 + customerName.length());
			tv_comment_reply.setText(spannableString);
		}

		return convertView;
	}

	/**
	 * Prefers name. If name is empty it falls back to nickName, and if both are empty it returns
	 * "".
	 */
	public static String CuiderNameSort(String nickName, String name) {
		String sign = "";
		if (StringUtils2.isEmpty(name)) {
			if (!StringUtils2.isEmpty(nickName)) {
				sign = nickName;
			}
		} else {
			sign = name;
		}
		return sign;
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// This reads the position stored by onGetView. The dynamic id is then sent as a string
			// extra.
			Integer position = (Integer) v.getTag();
			CommenReplyBean bean = (CommenReplyBean) getModels().get(position);
			switch (v.getId()) {
				case R.id.rl_dynamicdetail:
					Intent intent = new Intent(CommentReplyActivity.this, DynamicDetailActivity.class);
					intent.putExtra("dynamicId", bean.getDynamicId() + "");
					startActivity(intent,false);
					break;
			}
		}
	};

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		this.isDrawDown = isDrawDown;
		getRecordData(isDrawDown);
	}

	private void getRecordData(boolean isDrwaDown) {
		this.isDrwaDown = isDrwaDown;
		// Requests page indexPage with the base class's page size, for the logged-in customer's id
		// converted to a string.
		EasySupportApi.getInstance().getCommentReplyList(AppSession.CustomerSession.getCustomerId() + "", indexPage, getPageSize(),callback);
	}

	private HttpCallback callback = new HttpCallback(this) {

		@Override
		public void onSuccess(HttpResponse httpResponse) throws Exception {
			// Only the "commentReplyList" field is parsed. The total page count comes from the
			// response itself.
			String content = httpResponse.getString("commentReplyList");
			List<CommenReplyBean> recordlist = JsonUtils.getGson().listFromJson(content, CommenReplyBean.class);
			CommentReplyActivity.this.executeOnLoadDataSuccess(recordlist, httpResponse.getTotalPage(), isDrawDown);
		}

		@Override
		public void onFailure(int i) {
			// On failure the refresh indicator is stopped; no data is changed and no error is
			// shown.
			pullToRefreshAdapterViewBase.onRefreshComplete();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base activity receives both the content layout and the title layout. initView later
		// looks up views from these layouts.
		super.onCreate(savedInstanceState, R.layout.activity_commentreply_list, R.layout.title_default);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The page name passed to onPageStart must match the one in onPageEnd so that the visit is
		// timed as a single page.
		StatService.onPageStart(this, "\u8bc4\u8bba\u56de\u590d");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "\u8bc4\u8bba\u56de\u590d");
	}
}
