/*
 * Shows one dynamic post and lets the user praise it, comment on it, reply to comments and delete
 * comments or replies. initView builds a comment ListView whose header holds the banner, products,
 * author, praise avatars and comment heading, and whose footer holds recommended posts. initData
 * reads dynamicId and isComment from the intent, and getDynamicDetail fills every section from the
 * response. Comments and replies share one EmojiconEditText: replyInputHeader and replyId decide
 * whether the next send is a comment or a reply, and replyContentMap keeps unsent drafts. Row
 * actions from the comment adapter arrive as broadcasts handled by receiver, which is registered
 * in onResume; delete and comment success call initData again to reload the whole screen.
 */
package app.zalletix.a15921.view.guiderTalking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.ReplyBean;
import app.zalletix.a15921.model.javabean.comment.CommentBean;
import app.zalletix.a15921.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15921.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.a15921.model.javabean.guiderTalking.DynamicDetailGoodsBean;
import app.zalletix.a15921.model.javabean.guiderTalking.DynamicDetailPraiseBean;
import app.zalletix.a15921.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.sdk.IM.ContactManager;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.BannerAdapter;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.comment.DynamicAllCommentActivity;
import app.zalletix.a15921.view.comment.DynamicDetailCommentAdapter;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own listener for banner page changes, clicks, touches and emoji fragment
 * callbacks, so onClick and onTouch dispatch on the view that fired them.
 */
public class DynamicDetailActivity extends RealBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		View.OnTouchListener, EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	private Context context;
	private BannerViewPager bvpDynamicDetail;
	private TextView tvImagePageCount;
	private TextView tvDynamicTitle;
	private TextView tvGuiderName;
	private TextView tvCrerateTime;
	private ImageView rivGuiderImage;
	private ExactlyListView elvDynamicProList;
	private ImageView ivShare;

	private RelativeLayout clickLikeLayout;
	private ImageView likeView;
	private TextView likeNumView;
	/**
	 * Local praise state; set from isPraised == 1 after each load and flipped by every tap handled
	 * in updatePraiseView.
	 */
	private boolean hasLike = false;

	private RelativeLayout pariseTotalLayout;
	private GridView pariseGridView;
	private TextView pariseTotalView;

	private LinearLayout commentToplayout;
	private TextView commentAllView;
	private TextView totalCommentView;

	private ListView commentListView;

	private LinearLayout commentEditLayout;
	private EmojiconEditText commentInputEdit;
	private TextView sendCommentView;
	private FrameLayout emojiLayout;
	private ImageView emojiView;

	/**
	 * 0 hides the input bar, and REPLY_DYNAMIC_COMMENT broadcasts are acted on only when it is 1;
	 * it is also forwarded to DynamicAllCommentActivity.
	 */
	private int isEnabledComment;

	private DynamicDetailCommentAdapter adapter;

	private BannerAdapter bannerAdapter;

	private String dynamicId;

	/**
	 * Parsed response of the last load; the share click and updatePraiseView read and update it
	 * directly.
	 */
	private DynamicDetailBean shopGuideDynamicDetail;

	private RelativeLayout productDetailLayout;

	private ExactlyListView egRecommDynamicList;

	private View footerView;

	private View headerView;

	// 软件盘弹起后所占高度阀值
	int keyHeight = 0;

	/**
	 * Read once in onCreate; keyHeight is a quarter of it, so a 1920 px display gives 480.
	 */
	int screenHeight = 0;

	/**
	 * Holds the latest delete-confirm dialog so that its own click handler can dismiss it through
	 * the outer instance.
	 */
	BaseDialog dialog = null;

	/**
	 * True while the emoji panel is visible; both keyboard helpers hide the panel and reset this,
	 * so the panel and keyboard are not shown together.
	 */
	private boolean hasShowEmoji = false;

	/**
	 * Backing list shared with DynamicDetailCommentAdapter, so changing it and calling
	 * notifyDataSetChanged updates the rows; each successful load clears and refills it.
	 */
	private CopyOnWriteArrayList<CommentBean> commentBeen = new CopyOnWriteArrayList<CommentBean>();

	/**
	 * Null or empty means the next send is a top-level comment; otherwise it is the "#回复#name:"
	 * prefix, shown as the hint and stripped from sent text.
	 */
	private String replyInputHeader = null;

	/**
	 * Unsent input keyed by replyId; onTouch stores it when the input closes, showSoftInputWindow
	 * restores it, and a successful reply removes its entry.
	 */
	private Map<Long, String> replyContentMap = new HashMap<Long, String>();

	/**
	 * Set by receiver: true when the reply targets a reply, false when it targets a comment.
	 */
	private boolean isToReply = false;

	/**
	 * Index in commentBeen of the comment whose reply list gets the new reply in
	 * submitDynamicReply's success callback.
	 */
	private int parentPosition;

	/**
	 * Type flags passed to showDeleteDialog to choose the message, the cast of the model and the
	 * delete request.
	 */
	private static final int DELETE_COMMENT = 0;
	private static final int DELETE_REPLY = 1;

	/**
	 * Id of the comment or reply being answered; hideSoftInputFromWindow sets it to -1, so
	 * top-level drafts are saved and restored under -1.
	 */
	private long replyId;

	/**
	 * Intent flag; when 1 the keyboard opens once after the first load and the flag drops to 0, so
	 * later reloads leave it closed.
	 */
	private int isComment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class takes the content layout and the title layout.
		super.onCreate(savedInstanceState, R.layout.activity_shop_guide_dynamic_datail, R.layout.title_default);
		context = this;
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Threshold for keyboard height, one quarter of the display height.
		keyHeight = screenHeight / 4;
	}

	@Override
	public void initView() {
		super.initView();
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("动态详情");
		titleView.setTextSize(20);

		ivShare = (ImageView) findViewById(R.id.iv_share);
		Drawable drawable = getResources().getDrawable(R.drawable.ic_title_share);
		ivShare.setImageDrawable(drawable);
		ivShare.setVisibility(View.VISIBLE);

		productDetailLayout = (RelativeLayout) findViewById(R.id.activity_product_detail_ll);

		// Inflated without a parent and added as the list header, so the post content scrolls
		// together with the comments.
		headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_comment, null);
		bvpDynamicDetail = (BannerViewPager) headerView.findViewById(R.id.bvpDynamicDetail);
		tvImagePageCount = (TextView) headerView.findViewById(R.id.tvImagePageCount);
		elvDynamicProList = (ExactlyListView) headerView.findViewById(R.id.elvDynamicProList);
		tvDynamicTitle = (TextView) headerView.findViewById(R.id.tvDynamicTitle);
		tvGuiderName = (TextView) headerView.findViewById(R.id.tvGuiderName);
		tvCrerateTime = (TextView) headerView.findViewById(R.id.tvCrerateTime);
		rivGuiderImage = (ImageView) headerView.findViewById(R.id.rivGuiderImage);
		clickLikeLayout = (RelativeLayout) headerView.findViewById(R.id.click_like_ll);

		likeView = (ImageView) headerView.findViewById(R.id.dynamic_detail_like_iv);
		likeNumView = (TextView) headerView.findViewById(R.id.dynamic_detail_like_num_tv);

		pariseTotalLayout = (RelativeLayout) headerView.findViewById(R.id.dynamic_like_users_rl);
		pariseGridView = (GridView) headerView.findViewById(R.id.like_users_headers_gv);
		pariseTotalView = (TextView) headerView.findViewById(R.id.like_total_tv);

		commentToplayout = (LinearLayout) headerView.findViewById(R.id.dynamic_comment_head_ll);
		commentAllView = (TextView) headerView.findViewById(R.id.comment_all_tv);
		totalCommentView = (TextView) headerView.findViewById(R.id.total_comment_tv);

		commentEditLayout = (LinearLayout) findViewById(R.id.dynamic_publish_comment_ll);
		emojiView = (ImageView) findViewById(R.id.emoji_iv);
		commentInputEdit = (EmojiconEditText) findViewById(R.id.dynamic_comment_content_et);
		sendCommentView = (TextView) findViewById(R.id.send_comment_tv);

		emojiLayout = (FrameLayout) findViewById(R.id.emoji_fl);
		emojiLayout.setVisibility(View.GONE);

		// Places the emoji picker in emoji_fl; it stays hidden until emoji_iv is tapped.
		getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false))
				.commit();

		footerView = LayoutInflater.from(this).inflate(R.layout.footer_dynamic_comment, null);
		egRecommDynamicList = (ExactlyListView) footerView.findViewById(R.id.egRecommDynamicList);

		commentListView = (ListView) findViewById(R.id.dynamic_comments_list_lv);
		// Header and footer are added before setAdapter, because older ListView versions require
		// that order.
		commentListView.addHeaderView(headerView);
		commentListView.addFooterView(footerView);
		commentListView.setHeaderDividersEnabled(false);
		commentListView.setFooterDividersEnabled(false);
		commentListView.setOverscrollFooter(getResources().getDrawable(R.color.white));
		// The adapter holds commentBeen itself, so later fills only need notifyDataSetChanged.
		adapter = new DynamicDetailCommentAdapter(this, commentBeen);
		commentListView.setAdapter(adapter);

		// Must run last, since it uses headerView, footerView and the input views found above.
		setListener();
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		if (intent != null) {
			// The intent must carry extras; dynamicId is read as a String and isComment defaults
			// to 0.
			dynamicId = (String) intent.getExtras().get("dynamicId");
			isComment = intent.getIntExtra("isComment", 0);

			// initData is also called again after a delete or a new comment, which reloads the
			// whole screen.
			getDynamicDetail();
		}
	}

	private void getDynamicDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("CustomerId", String.valueOf(AppSession.CustomerSession.getCustomerId()));
		params.put("DynamicId", dynamicId);

		HttpCallback callback = new HttpCallback(this, true) {

			@Override
			public void onSuccess(HttpResponse response) {
				if (response.isSuccess()) {
					// Cleared before parsing so that a reload does not duplicate comments.
					commentBeen.clear();
					shopGuideDynamicDetail = JsonUtils.getInstance().fromJson(response.getData(),
							DynamicDetailBean.class);
					if (shopGuideDynamicDetail != null) {
						StringUtils2.setText(tvDynamicTitle, shopGuideDynamicDetail.getDynamicTitle());
						StringUtils2.setText(tvGuiderName, shopGuideDynamicDetail.getGuiderName());
						StringUtils2.setText(tvCrerateTime, shopGuideDynamicDetail.getCreated());
						ImageLoader.getInstance().loadCircleImage(shopGuideDynamicDetail.getGuiderLogo(),
								R.drawable.img_default_guider, rivGuiderImage);

						initBannerData(shopGuideDynamicDetail.getPicUrlList());
						initProList(shopGuideDynamicDetail.getLocalItemList());
						initRecommDynamicList(shopGuideDynamicDetail.getRecommDynamicList());

						// The rows appear once initComment calls notifyDataSetChanged.
						commentBeen.addAll(shopGuideDynamicDetail.getCommentList());
						initComment(shopGuideDynamicDetail.getCommentTotal());
						initPraise(shopGuideDynamicDetail.getPraiseList(), shopGuideDynamicDetail.getPraiseTotal());

						hasLike = shopGuideDynamicDetail.getIsPraised() == 1 ? true : false;
						// false only redraws from the loaded total without sending a praise
						// request, though it still posts the refresh event.
						updatePraiseView(false);

						isEnabledComment = shopGuideDynamicDetail.getIsEnabledComment();
						// With comments disabled the input bar is hidden; otherwise the keyboard
						// opens or closes depending on the one-shot isComment flag.
						if (isEnabledComment == 0) {
							commentEditLayout.setVisibility(View.GONE);
						} else {
							commentEditLayout.setVisibility(View.VISIBLE);
							if (isComment == 1) {
								isComment = 0;
								showSoftInputWindow();
							} else {
								// Closing the input also resets reply state and restores the
								// default hint.
								hideSoftInputFromWindow();
							}
						}
					}
				} else {
					// On a rejected response the content area is emptied and sharing is hidden; a
					// network failure below does the same.
					productDetailLayout.removeAllViews();
					ivShare.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(HttpResponse response) {
				productDetailLayout.removeAllViews();
				ivShare.setVisibility(View.GONE);
			}

			@Override
			public void onProgress(int progress) {

			}
		};

		EasySupportApi.getInstance().getDynamicDetail(params, callback);
	}

	private void setListener() {
		findViewById(R.id.ibt_back).setOnClickListener(this);
		Button btnContactGuider = (Button) headerView.findViewById(R.id.btnContactGuider);
		// Button label is a fixed prefix followed by the app name.
		btnContactGuider.setText("联系" + AppUtils.getAppName(this));
		btnContactGuider.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		bvpDynamicDetail.setOnPageChangeListener(this);
		likeView.setOnClickListener(this);
		// INVISIBLE keeps the button's space in the layout for the customer service account.
		if (IMAccountHelper.isCustomerServiceAccount()) {
			btnContactGuider.setVisibility(View.INVISIBLE);
		} else {
			btnContactGuider.setVisibility(View.VISIBLE);
		}
		commentAllView.setOnClickListener(this);
		emojiView.setOnClickListener(this);
		sendCommentView.setOnClickListener(this);
		// When replying and DEL is pressed while the text equals just the reply prefix, the reply
		// is cancelled; returning false still lets the edit text handle the key.
		commentInputEdit.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String inputContent = commentInputEdit.getText().toString().trim();
				if (!StringUtils2.isEmpty(replyInputHeader)) {
					if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
						if (inputContent.equals(replyInputHeader)) {
							commentInputEdit.setText("");
							replyInputHeader = "";
							hideSoftInputFromWindow();
						}
					}
				}
				return false;
			}
		});
		// Touching the input opens the keyboard, closes the emoji panel and restores any draft;
		// false lets the edit text keep its own focus and cursor handling.
		commentInputEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showSoftInputWindow();
				return false;
			}
		});
		// Touches anywhere in the content reach onTouch, which saves the draft and closes the
		// input.
		productDetailLayout.setOnTouchListener(this);
		commentListView.setOnTouchListener(this);
		headerView.setOnTouchListener(this);
		footerView.setOnTouchListener(this);
	}

	private void hideSoftInputFromWindow() {
		InputMethodManager imm = (InputMethodManager) commentInputEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only when the input method manager reports itself active.
		if (imm.isActive()) {

			imm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
		}
		if (hasShowEmoji) {
			emojiLayout.setVisibility(View.GONE);
			hasShowEmoji = false;
		}
		// Every close ends reply mode: target, prefix and text are reset and the default hint
		// comes back.
		replyId = -1;
		replyInputHeader = "";
		commentInputEdit.setText("");
		commentInputEdit.setHint("我可以说点什么吗...");
	}

	private void showSoftInputWindow() {
		commentInputEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) commentInputEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentInputEdit, 0);
		if (hasShowEmoji) {
			emojiLayout.setVisibility(View.GONE);
			hasShowEmoji = false;
		}
		// Restores a draft only when replyContentMap holds a non-empty entry for the current
		// replyId, then puts the cursor at its end.
		if (!(!replyContentMap.containsKey(replyId) || StringUtils2.isEmpty(replyContentMap.get(replyId)))) {
			commentInputEdit.setText(replyContentMap.get(replyId));
			commentInputEdit.setSelection(replyContentMap.get(replyId).length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		case R.id.btnContactGuider:
			MobclickAgent.onEvent(this, "guiderDetailContactEvent");
			IMManager.getInstance().startChat(this, ContactManager.getInstance().getGuiderContact());
			break;
		case R.id.iv_share:
			MobclickAgent.onEvent(this, "guiderDetailShareEvent");
			String webUrl = AppSession.getBaseUrl();
			// With id 42 this gives "<base>/dynamicDetail?id=42&version=new", which
			// ShareUrlBuilder then turns into the target URL.
			String url = String.format("%s/%s?id=%s&version=new", webUrl, "dynamicDetail", dynamicId);
			String imageUrl = shopGuideDynamicDetail.getPicUrlList() != null
					&& shopGuideDynamicDetail.getPicUrlList().length > 0 ? shopGuideDynamicDetail.getPicUrlList()[0]
							: "";//默认取第一个图片
			ShareParams shareParams = new ShareParams();
			shareParams.setTitle("很有意思哟，你也看看~");
			shareParams.setContent(shopGuideDynamicDetail.getDynamicTitle());
			shareParams.setImageDesc(imageUrl);
			shareParams.setTargetUrl(ShareUrlBuilder.buildShareUrl(url));
			shareParams.setShowImage(true);
			Platform[] platforms = ShareHelper.buildPlatforms(shareParams);
			ShareManager.getInstance().share(this, shareParams, platforms, null, null);
			break;
		case R.id.dynamic_detail_like_iv:
			updatePraiseView(true);
			break;
		case R.id.comment_all_tv:
			// The receiver is dropped while the full comment list is open; onResume registers it
			// again on return, and resultCode 2 triggers a reload in onActivityResult.
			unregisterReceiver(receiver);
			Intent intent = new Intent(this, DynamicAllCommentActivity.class);
			intent.putExtra("dynamicId", dynamicId);
			intent.putExtra("isEnabledComment", isEnabledComment);
			startActivityForResult(intent, 1, false);
			break;
		case R.id.emoji_iv:
			// Toggles the emoji panel; opening it hides the keyboard, but closing it does not
			// reopen the keyboard.
			if (hasShowEmoji) {
				hasShowEmoji = false;
				emojiLayout.setVisibility(View.GONE);
			} else {
				commentInputEdit.requestFocus();
				emojiLayout.setVisibility(View.VISIBLE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
				hasShowEmoji = true;
			}
			break;
		case R.id.send_comment_tv:
			String sendContent = commentInputEdit.getText().toString().trim();
			// Top-level comment: rejects empty or over-140-character text, then closes the input
			// before sending.
			if (StringUtils2.isEmpty(replyInputHeader)) {
				if (StringUtils2.isEmpty(sendContent)) {
					NoNetworkTip.showToast(context, "评论内容不能为空~");
					return;
				}
				if (sendContent.length() > 140) {
					NoNetworkTip.showToast(context, "评论最多可输入140个汉字~");
					return;
				}
				hideSoftInputFromWindow();
				submitDynamicComment(sendContent);
			} else {
				// Reply: removes the first occurrence of the prefix, then applies the same empty
				// and 140-character checks to what remains.
				String replyContent = sendContent.replaceFirst(replyInputHeader, "");//去掉首部回复
				if (StringUtils2.isEmpty(replyContent)) {
					NoNetworkTip.showToast(context, "回复内容不能为空~");
					return;
				}
				if (replyContent.length() > 140) {
					NoNetworkTip.showToast(context, "回复内容不能超过140个汉字");
					return;
				}
				// replyId is passed before hideSoftInputFromWindow resets it to -1, so this order
				// keeps the right target.
				submitDynamicReply(replyContent, 1, replyId);
				hideSoftInputFromWindow();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * isClick true flips the praise and shifts the total by one locally before the request, for
	 * example 5 unpraised becomes 6 and sends type 1; false only redraws from the stored total.
	 */
	private void updatePraiseView(boolean isClick) {
		if (isClick) {
			if (!hasLike) {
				hasLike = true;
				likeView.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
				// The view and the stored total are both moved to total + 1, so a later redraw
				// shows the same number.
				likeNumView.setText((shopGuideDynamicDetail.getPraiseTotal() + 1) + "");
				shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() + 1);
				likeNumView.setTextColor(Color.WHITE);
				submitDynamicPraise(1);
			} else {
				hasLike = false;
				likeView.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
				likeNumView.setText((shopGuideDynamicDetail.getPraiseTotal() - 1) + "");
				shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() - 1);
				likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));
				submitDynamicPraise(0);
			}
		} else {
			if (hasLike) {
				likeView.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
				likeNumView.setTextColor(Color.WHITE);
			} else {
				likeView.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
				likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));
			}
			likeNumView.setText(shopGuideDynamicDetail.getPraiseTotal() + "");
		}

		// Posted on every call so that other screens refresh their collection lists.
		EventRefreshBean eventRefreshBean = new EventRefreshBean();
		eventRefreshBean.setRefreshDynamicCollection(true);
		EventBus.getDefault().post(eventRefreshBean);
	}

	private void initBannerData(String[] picList) {
		ArrayList<BaseModel> bannerModels = new ArrayList<BaseModel>();
		BaseModel baseModel = new BaseModel();
		if (picList != null && picList.length > 0) {
			for (int i = 0; i < picList.length; i++) {
				baseModel = new BaseModel();
				baseModel.setPicUrl(picList[i]);
				bannerModels.add(baseModel);
			}
		}

		// Banner images are sized to 350 dp converted to pixels.
		int width = DensityUtils.dpToPx(this, 350);
		bannerAdapter = new BannerAdapter(this, bannerModels, width, ImageView.ScaleType.CENTER_CROP, 1);
		bvpDynamicDetail.setAdapter(bannerAdapter);
		// The counter starts at "1/N" and appears only when there is more than one image;
		// onPageSelected keeps it current.
		if (bannerAdapter.getCount() > 1) {
			tvImagePageCount.setText("1/" + bannerAdapter.getCount());
			tvImagePageCount.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Does nothing for a null or empty array; otherwise it copies the array into a list for
	 * U1CityAdapter.
	 */
	private void initProList(final DynamicDetailGoodsBean[] proList) {
		if (proList != null && proList.length > 0) {
			List<DynamicDetailGoodsBean> gridModels = new ArrayList<DynamicDetailGoodsBean>();
			for (int i = 0; i < proList.length; i++) {
				gridModels.add(proList[i]);
			}
			final U1CityAdapter<DynamicDetailGoodsBean> adapter = new U1CityAdapter<DynamicDetailGoodsBean>();
			adapter.addData(gridModels);
			adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {

				@Override
				public View onGetView(int position, View convertView, ViewGroup parent) {
					ProHolder proHolder;
					// Row views are reused through the holder kept in the view's tag.
					if (convertView == null) {
						proHolder = new ProHolder();
						convertView = LayoutInflater.from(DynamicDetailActivity.this)
								.inflate(R.layout.list_item_shopguide_dynamic_pro, null);
						proHolder.nameView = (TextView) convertView.findViewById(R.id.tvProName);
						proHolder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
						proHolder.picView = (ImageView) convertView.findViewById(R.id.ivProPic);
						convertView.setTag(proHolder);
					} else {
						proHolder = (ProHolder) convertView.getTag();
					}

					DynamicDetailGoodsBean proBean = adapter.getItem(position);
					StringUtils2.setText(proHolder.nameView, proBean.getTitle());
					StringUtils2.setText(proHolder.priceView, "¥" + proBean.getPrice());
					ImageLoader.getInstance().loadImage(proBean.getPicUrl(), R.drawable.list_loading_goods2,
							proHolder.picView);
					return convertView;
				}
			});
			elvDynamicProList.setAdapter(adapter);
			elvDynamicProList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					DynamicDetailGoodsBean proBean = adapter.getItem(position);
					// A tap opens the product detail for that item's local id.
					ActivityRouter.openProductDetail(DynamicDetailActivity.this, proBean.getLocalItemId());
				}
			});
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Shows the one-based page, so the third of five images reads "3/5".
		tvImagePageCount.setText((position + 1) + "/" + bannerAdapter.getCount());
	}

	/**
	 * A total of zero or less hides the section; above 6 the "等N人收藏" text appears, for example 8
	 * gives 等8人收藏, and otherwise the text turns INVISIBLE but keeps its space.
	 */
	private void initPraise(List<DynamicDetailPraiseBean> praiseList, int pariseTotal) {
		if (pariseTotal <= 0) {
			pariseTotalLayout.setVisibility(View.GONE);
		} else {
			pariseTotalLayout.setVisibility(View.VISIBLE);
			if (pariseTotal > 6) {
				pariseTotalView.setVisibility(View.VISIBLE);
				pariseTotalView.setText("等" + pariseTotal + "人收藏");
			} else {
				pariseTotalView.setVisibility(View.INVISIBLE);
			}
			DynamicDetailPraiseAdapter pariseAdapter = new DynamicDetailPraiseAdapter(this, praiseList);
			pariseGridView.setAdapter(pariseAdapter);
		}
	}

	/**
	 * Zero comments hides the comment heading; the "all comments" link appears only above 6, so 7
	 * shows it and 6 does not.
	 */
	private void initComment(int commentTotal) {
		totalCommentView.setText("全部评论(" + commentTotal + ")");

		if (commentTotal == 0) {
			commentToplayout.setVisibility(View.GONE);
		} else {
			commentToplayout.setVisibility(View.VISIBLE);
			if (commentTotal <= 6) {
				commentAllView.setVisibility(View.GONE);
			} else {
				commentAllView.setVisibility(View.VISIBLE);
			}
		}
		// Refreshes the rows after commentBeen has been refilled by the caller.
		adapter.notifyDataSetChanged();
	}

	private static class ProHolder {
		ImageView picView;
		TextView nameView;
		TextView priceView;
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(commentInputEdit);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(commentInputEdit, emojicon);
	}

	/**
	 * While the input has focus, any touch on the content saves its trimmed text under replyId
	 * (skipped when replyId is 0) and then closes the input; false lets scrolling and clicks go
	 * on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (commentInputEdit.isFocused()) {
			if (replyId != 0) {
				replyContentMap.put(replyId, commentInputEdit.getText().toString().trim());
			}
			commentInputEdit.setText("");
			commentInputEdit.clearFocus();
			hideSoftInputFromWindow();
		}
		return false;
	}

	private static class RecommProHolder {
		ImageView picView;
		TextView titleView;
	}

	/**
	 * The footer section is made visible only when the list has items; each row shows the first
	 * picture of that post, or "" when there is none.
	 */
	private void initRecommDynamicList(final RecommDynamicItemBean[] list) {
		if (list != null && list.length > 0) {
			footerView.findViewById(R.id.llRecommDynamicList).setVisibility(View.VISIBLE);

			List<RecommDynamicItemBean> gridModels = new ArrayList<RecommDynamicItemBean>();
			for (int i = 0; i < list.length; i++) {
				gridModels.add(list[i]);
			}
			final U1CityAdapter<RecommDynamicItemBean> adapter = new U1CityAdapter<RecommDynamicItemBean>();
			adapter.addData(gridModels);
			adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {

				@Override
				public View onGetView(int position, View convertView, ViewGroup parent) {
					RecommProHolder holder;
					if (convertView == null) {
						holder = new RecommProHolder();
						convertView = LayoutInflater.from(DynamicDetailActivity.this)
								.inflate(R.layout.list_item_shopguide_dynamic_recommpro, null);
						holder.titleView = (TextView) convertView.findViewById(R.id.tvRocommProName);
						holder.picView = (ImageView) convertView.findViewById(R.id.ivRecommProPic);
						convertView.setTag(holder);
					} else {
						holder = (RecommProHolder) convertView.getTag();
					}

					RecommDynamicItemBean bean = adapter.getItem(position);
					StringUtils2.setText(holder.titleView, bean.getDynamicTitle());
					ImageLoader.getInstance().loadImage(bean.getDynamicPicUrl() != null
							&& bean.getDynamicPicUrl().length > 0 ? bean.getDynamicPicUrl()[0] : "",
							R.drawable.list_loading_goods2, holder.picView);
					return convertView;
				}
			});
			egRecommDynamicList.setAdapter(adapter);
			egRecommDynamicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					RecommDynamicItemBean bean = adapter.getItem(position);
					// A tap opens another detail screen for that post, with -1 as the last
					// argument.
					ActivityRouter.openDynamicDetail(DynamicDetailActivity.this, bean.getDynamicId(), -1);
				}
			});
		}
	}

	/**
	 * Handles four row actions: both delete actions open a confirm dialog, and both reply actions
	 * switch the shared input into reply mode.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
				CommentBean bean = (CommentBean) intent.getSerializableExtra("model");
				showDeleteDialog(bean, DELETE_COMMENT);
			} else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
				ReplyBean bean = (ReplyBean) intent.getSerializableExtra("model");
				showDeleteDialog(bean, DELETE_REPLY);
			} else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
				CommentBean bean = (CommentBean) intent.getSerializableExtra("model");
				// Reply to a comment is acted on only when comments are enabled; commentType 0
				// just closes the input.
				if (isEnabledComment == 1) {
					if (bean.getCommentType() == 0) {
						hideSoftInputFromWindow();
					} else {
						replyInputHeader = "#回复#" + bean.getCommentName() + ":";
						commentInputEdit.setHint(replyInputHeader);
						replyId = bean.getCommentId();
						// Finds the parent comment's index by id; if none matches, parentPosition
						// keeps its earlier value.
						for (int i = 0; i < commentBeen.size(); i++) {
							if (commentBeen.get(i).getCommentId() == replyId) {
								parentPosition = i;
								break;
							}
						}
						isToReply = false;
						showSoftInputWindow();
					}
				}
			} else if (intent.getAction().equals("REPLY_DYNAMIC")) {
				ReplyBean bean = (ReplyBean) intent.getSerializableExtra("model");
				// For a reply to a reply, the sender supplies the parent comment's index, with 0
				// as the default.
				parentPosition = intent.getIntExtra("parentPosition", 0);
				replyInputHeader = "#回复#" + bean.getFromName() + ":";
				commentInputEdit.setHint(replyInputHeader);
				replyId = bean.getReplyId();
				isToReply = true;
				showSoftInputWindow();
			}
		}
	};

	/**
	 * Builds a confirm dialog for a comment or a reply; on confirm a comment is removed from
	 * commentBeen first, while a reply disappears only when the success callback reloads.
	 */
	private void showDeleteDialog(final Object model, final int type) {
		dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_cancel_btn:
					DynamicDetailActivity.this.dialog.dismiss();
					break;
				case R.id.dialog_submit_btn:
					if (type == DELETE_COMMENT) {
						CommentBean bean = (CommentBean) model;
						commentBeen.remove(bean);
						deleteComment(bean.getCommentId());
					} else {
						ReplyBean bean = (ReplyBean) model;
						deleteReply(bean.getReplyId());
					}
					DynamicDetailActivity.this.dialog.dismiss();
					break;
				default:
					break;
				}
			}

			@Override
			public void initView() {
				super.initView();
				TextView messageView = (TextView) findViewById(R.id.dialog_detele_message_tv);
				if (type == DELETE_COMMENT) {
					messageView.setText("确定要删除该条评论吗，\n删除后将无法找回。");
				} else {
					messageView.setText("确定要删除该条回复吗，\n删除后将无法找回。");
				}
				findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
				findViewById(R.id.dialog_submit_btn).setOnClickListener(this);

			}
		};
		dialog.init();
		// The width is set to the screen width from DensityUtils minus 60 pixels, so 1080 gives
		// 1020, and the height wraps its content.
		dialog.getWindow().setLayout(DensityUtils.getScreenWidth(this) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * On success it shows a toast and calls initData, which re-reads the intent and reloads the
	 * whole post.
	 */
	private void deleteComment(long commentId) {
		EasySupportApi.getInstance().deleteDynamicComment("" + AppSession.CustomerSession.getCustomerId(),
				"" + commentId, new HttpCallback(this, true) {

					@Override
					public void onSuccess(HttpResponse response) throws Exception {
						NoNetworkTip.showToast(DynamicDetailActivity.this.context, "删除成功");
						initData();
					}

					@Override
					public void onProgress(int progress) {

					}
				});
	}

	/**
	 * Same flow as deleteComment: a toast on success, then a full reload.
	 */
	private void deleteReply(long replyId) {
		EasySupportApi.getInstance().deleteDynamicReply("" + AppSession.CustomerSession.getCustomerId(),
				"" + replyId, new HttpCallback(this, true) {

					@Override
					public void onSuccess(HttpResponse response) throws Exception {
						NoNetworkTip.showToast(DynamicDetailActivity.this.context, "删除成功");
						initData();
					}

					@Override
					public void onProgress(int progress) {

					}
				});
	}

	/**
	 * On success the input is cleared, the post reloads, and an UPDATE_FIRST_COMMENT broadcast
	 * carries the text to other screens.
	 */
	private void submitDynamicComment(final String content) {
		EasySupportApi.getInstance().submitDynamicComment("" + AppSession.CustomerSession.getCustomerId(), dynamicId,
				content, new HttpCallback(this, true) {

					@Override
					public void onSuccess(HttpResponse response) throws Exception {
						NoNetworkTip.showToast(DynamicDetailActivity.this.context, "评论成功");
						commentInputEdit.setText("");
						initData();

						Intent intent = new Intent();
						intent.setAction("UPDATE_FIRST_COMMENT");
						intent.putExtra("comment", content);
						sendBroadcast(intent);

						hideSoftInputFromWindow();
					}

					@Override
					public void onFailure(HttpResponse response) {
						super.onFailure(response);
					}

					@Override
					public void onProgress(int progress) {

					}
				});
	}

	/**
	 * The new reply is appended to commentBeen at parentPosition without a reload; the replyId
	 * parameter is the value captured when sending, so its draft entry can be dropped afterwards.
	 */
	private void submitDynamicReply(String content, final int replyType, final long replyId) {
		EasySupportApi.getInstance().submitDynamicReply("" + AppSession.CustomerSession.getCustomerId(), replyId,
				replyType, content, new HttpCallback(this, true) {

					@Override
					public void onSuccess(HttpResponse response) throws Exception {
						ReplyBean bean = JsonUtils.getInstance().fromJson(response.getData(), ReplyBean.class);
						commentBeen.get(parentPosition).getReplyList().add(bean);
						adapter.notifyDataSetChanged();

						commentInputEdit.setText("");
						commentInputEdit.clearFocus();
						hideSoftInputFromWindow();
						replyContentMap.put(replyId, null);
						replyContentMap.remove(replyId);
					}

					@Override
					public void onFailure(HttpResponse response) {
						super.onFailure(response);
					}

					@Override
					public void onProgress(int progress) {

					}
				});
	}

	/**
	 * The response carries the server's praiseList and praiseTotal, which redraw the avatar grid;
	 * the like count text keeps the local value.
	 */
	private void submitDynamicPraise(int type) {
		EasySupportApi.getInstance().submitDynamicPraise("" + AppSession.CustomerSession.getCustomerId(), dynamicId,
				type, new HttpCallback(this, true) {

					@Override
					public void onSuccess(HttpResponse response) throws Exception {
						List<DynamicDetailPraiseBean> praiseList = JsonUtils.getInstance().listFromJson(
								response.getString("praiseList"), DynamicDetailPraiseBean.class);
						int pariseTotal = response.getInt("praiseTotal");
						initPraise(praiseList, pariseTotal);
					}

					@Override
					public void onFailure(HttpResponse response) {
						super.onFailure(response);
					}

					@Override
					public void onProgress(int progress) {

					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// StatService page start here is paired with the page end in onPause.
		StatService.onPageStart(this, "动态详情");
		IntentFilter filter = new IntentFilter();
		filter.addAction("DETELE_DYNAMIC_COMMENT");
		filter.addAction("DETELE_DYNAMIC_REPLY");
		filter.addAction("REPLY_DYNAMIC_COMMENT");
		filter.addAction("REPLY_DYNAMIC");
		// From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
		// from this app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "动态详情");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 2 triggers a reload; other codes are ignored and requestCode is not
		// checked.
		switch (resultCode) {
		case 2:
			getDynamicDetail();
			break;
		}
	}
}
