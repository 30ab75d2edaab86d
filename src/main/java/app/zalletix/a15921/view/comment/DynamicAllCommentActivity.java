/*
 * Shows the paged comment list of one dynamic post, chosen by the "dynamicId" intent extra, and
 * lets the user post a comment, reply to a comment or a reply, and delete either. Broadcasts
 * caught by the receiver registered in onCreate turn a row action into a delete confirmation
 * dialog or into reply mode on the shared input box. Reply mode lives in replyInputHeader, replyId
 * and parentPosition, and the send button picks submitDynamicComment or submitDynamicReply by
 * whether replyInputHeader is empty. Page loads go through onDataPrepare and the shared callback,
 * which append to the same list the adapter shows. Touching the list or the root layout while the
 * input has focus clears it and leaves reply mode.
 */
package app.zalletix.a15921.view.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.ReplyBean;
import app.zalletix.a15921.model.javabean.comment.CommentBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 动态评论列表
 */
public class DynamicAllCommentActivity extends BaseAbsActivity<PullToRefreshListView> implements View
        .OnClickListener,View.OnTouchListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Built once in initComment over the same list instance, so clearing or appending to list and
     * then calling notifyDataSetChanged updates the rows without a new adapter.
     */
    private DynamicDetailCommentAdapter adapter;

    /**
     * Type codes passed to showDeleteDialog; they pick the dialog message and whether
     * deleteComment or deleteReply runs on confirm.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;
    private ImageView emojiView;
    private FrameLayout emojiLayout;
    private Context context;
    private EditText commentInputEdit;
    private TextView sendCommentView;
    private RelativeLayout commentAllLayout;
    private boolean hasShowEmoji = false;//是否显示表情
    /**
     * True when the current load is a refresh from page one, false when the next page is appended;
     * it is stored because the shared callback has no parameter and must pass this mode on to
     * executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = true;
    /**
     * Backing data for the adapter: emptied on refresh, extended by each page result, and indexed
     * by parentPosition when a new reply is added locally.
     */
    private List<CommentBean> list = new ArrayList<CommentBean>();

    /**
     * Reply-mode marker of the form "#回复#X:"; null or empty means plain comment mode. It is shown
     * as the hint and removed once from the typed text before a reply is sent.
     */
    private String replyInputHeader = null;
    private String dynamicId;
    /**
     * Read with a default of 1 when the extra is absent; 1 shows the input bar, any other value
     * hides it and makes the REPLY_DYNAMIC_COMMENT broadcast be ignored.
     */
    private int isEnabledComment;
    /**
     * Index into list of the comment a reply belongs to, taken from the broadcast's
     * "parentPosition" extra (default 0) and read again when the reply result arrives.
     */
    private int parentPosition;
    BaseDialog dialog = null;

    /**
     * Id of the comment or reply being answered; hideSoftInputFromWindow resets it to -1 when
     * reply mode ends.
     */
    private long replyId;

    private Map<Long, String> replyContentMap = new HashMap<>();//回复草稿 key：回复Id value:回复内容
    private String cacheReplyContent = "";//缓存回复的内容
    /**
     * Compared with each new replyId so that switching to a different reply target clears the
     * typed text, while reopening the same target keeps it.
     */
    private long cacheReplyId = 0;//缓存回复的ID

    private LinearLayout commentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_dynamic_all_comment, R.layout.title_default);
        context = this;
        // These four actions are the ones the receiver below handles; from API 33 registerReceiver
        // takes a flag, and RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DETELE_DYNAMIC_COMMENT");
        filter.addAction("DETELE_DYNAMIC_REPLY");
        filter.addAction("REPLY_DYNAMIC_COMMENT");
        filter.addAction("REPLY_DYNAMIC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the analytics library can
        // measure time spent on this page.
        StatService.onPageStart(this,"评论列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"评论列表");
    }
    @Override
    public void initView() {
        super.initView();
        dynamicId = getIntent().getStringExtra("dynamicId");
        isEnabledComment = getIntent().getIntExtra("isEnabledComment", 1);
        commentLayout = (LinearLayout) findViewById(R.id.dynamic_publish_comment_ll);
        if (isEnabledComment == 1) {
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("评论列表");
        commentAllLayout = (RelativeLayout) findViewById(R.id.activity_product_detail_ll);
        emojiView = (ImageView) findViewById(R.id.emoji_iv);
        commentInputEdit = (EditText) findViewById(R.id.dynamic_comment_content_et);
        sendCommentView = (TextView) findViewById(R.id.send_comment_tv);
        emojiLayout = (FrameLayout) findViewById(R.id.emoji_fl);
        emojiLayout.setVisibility(View.GONE);
        // The emoji picker is placed in emoji_fl once and stays hidden until the emoji button
        // toggles it; its clicks reach this activity through the two emoji listener interfaces.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();
        // The adapter starts bound to the empty list; rows appear once the shared callback appends
        // the first page.
        initComment(list);

        initListener();
    }

    private void initListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        sendCommentView.setOnClickListener(this);
        emojiView.setOnClickListener(this);
        // In reply mode, pressing delete while the trimmed text equals only the header, e.g.
        // "#回复#X:", empties the field and leaves reply mode; returning false lets the EditText
        // still handle the key itself.
        commentInputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String text = commentInputEdit.getText().toString().trim();
                if (!StringUtils2.isEmpty(replyInputHeader) && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (text.equals(replyInputHeader)) {
                        commentInputEdit.setText("");
                        replyInputHeader = "";
                        hideSoftInputFromWindow();
                    }
                }
                return false;
            }
        });
        // Returning false keeps the normal touch handling, such as caret placement, after the
        // keyboard is requested.
        commentInputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInputWindow();
                return false;
            }
        });
        // Both the root layout and the list route touches to onTouch below, so touching outside
        // the input collapses it.
        commentAllLayout.setOnTouchListener(this);
        pullToRefreshAdapterViewBase.getRefreshableView().setOnTouchListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // A refresh empties list and restarts at page 1; otherwise the current indexPage kept by
        // the base class is requested and its results are appended.
        this.isDrawDown = isDrawDown;
        if (this.isDrawDown) {
            list.clear();
            indexPage = 1;
        }
        // Asks for 20 comments per page; the customer id becomes a string by concatenation, and
        // the shared callback handles the answer.
        EasySupportApi.getInstance().getDynamicCommentList(AppSession.customer.getCustomerId() + "", 20, indexPage, dynamicId, callback);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows are drawn by DynamicDetailCommentAdapter set in initComment, so the view passed in
        // is returned as is.
        return convertView;
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) commentInputEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is made only while the input method manager reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
        }

        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }

        // Besides hiding the keyboard and emoji panel this ends reply mode: replyId becomes -1,
        // the header is emptied, the text is cleared and the default hint returns, so every caller
        // also discards the current draft.
        replyId = -1;
        replyInputHeader = "";
        commentInputEdit.setText("");
        commentInputEdit.setHint("我可以说点什么吗...");
    }

    /**
     * 显示键盘
     */
    private void showSoftInputWindow() {
        // Focus is taken first so showSoftInput targets this field; the emoji panel is then hidden
        // so panel and keyboard are not shown together.
        commentInputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentInputEdit.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentInputEdit, 0);
        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
        // A cached draft, when not empty, is put back with the caret placed after its last
        // character.
        if (!StringUtils2.isEmpty(cacheReplyContent)) {
            commentInputEdit.setText(cacheReplyContent);
            commentInputEdit.setSelection(cacheReplyContent.length());
        }
    }

    private void initComment(List<CommentBean> list) {
        adapter = new DynamicDetailCommentAdapter(this, list);
        pullToRefreshAdapterViewBase.setAdapter(adapter);
        initAdapter(adapter);
    }


    /**
     * 删除弹框
     *
     * @param targetId 删除的Id
     * @param type     删除类型
     */
    private void showDeleteDialog(final long targetId, final int type) {
        // The dialog subclass sets its message by type in initView and binds both buttons to
        // onClick; confirm dismisses first, then runs the matching delete with the captured
        // targetId.
        dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:
                        dialog.dismiss();
                        if (type == DELETE_COMMENT) {
                            deleteComment(targetId);
                        } else {
                            deleteReply(targetId);
                        }
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView textView = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if (type == DELETE_COMMENT) {
                    textView.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                } else {
                    textView.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                }
                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }
        };
        // init is called before the window is sized; the width is 60 less than the screen width
        // from DensityUtils, e.g. 1080 gives 1020, and the isShowing check avoids a second show.
        dialog.init();
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(this) - 60, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 删除动态评论
     */
    private void deleteComment(long commentId) {
        // On success a toast is shown and initData is called, which here only runs the base-class
        // implementation; the local list is not edited.
        EasySupportApi.getInstance().deleteDynamicComment(AppSession.customer.getCustomerId() + "", commentId + "", new HttpCallback(this, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                NoNetworkTip.show(context, "删除成功");
                initData();
            }

            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * 删除动态的回复
     */
    private void deleteReply(final long replyId) {
        // Same flow as deleteComment, but sent to the reply delete endpoint with the reply id.
        EasySupportApi.getInstance().deleteDynamicReply(AppSession.customer.getCustomerId() + "", replyId + "", new HttpCallback(this, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                NoNetworkTip.show(context, "删除成功");
                initData();
            }

            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void submitDynamicComment(final String content) {
        // On success the field is cleared, UPDATE_FIRST_COMMENT is broadcast with the comment text
        // for other listeners, and the list reloads from page one through onDataPrepare(true);
        // both error paths show the same toast.
        EasySupportApi.getInstance().submitDynamicComment(AppSession.customer.getCustomerId() + "", dynamicId, content, new HttpCallback(this, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                NoNetworkTip.show(context, "评论成功");
                commentInputEdit.setText("");
                Intent intent = new Intent();
                intent.setAction("UPDATE_FIRST_COMMENT");
                intent.putExtra("comment", content);
                sendBroadcast(intent);
                onDataPrepare(true);

            }

            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                NoNetworkTip.show(context, "评论失败或商家已关闭评论功能");
            }

            @Override
            public void onFailure(int errorCode) {
                NoNetworkTip.show(context, "评论失败或商家已关闭评论功能");
            }
        });
    }

    /**
     * 提交回复
     *
     * @param content 提交内容
     * @param type    回复类型
     * @param objId   回复对象的Id
     */

    private void submitDynamicReply(final String content, final int type, final long objId) {
        // On success the returned ReplyBean is appended to the reply list of the comment at
        // parentPosition, so the reply appears without a reload; this needs parentPosition to
        // still match that comment's index in list. The draft entry for objId is then dropped from
        // replyContentMap.
        EasySupportApi.getInstance().submitDynamicReply(AppSession.customer.getCustomerId() + "", objId, type, content, new HttpCallback(this, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                ReplyBean replyBean = JsonUtils.getInstance().fromJson(response.getResult(), ReplyBean.class);
                list.get(parentPosition).getReplyList().add(replyBean);
                adapter.notifyDataSetChanged();
                commentInputEdit.setText("");
                commentInputEdit.clearFocus();
                replyContentMap.put(objId, null);
                replyContentMap.remove(objId);
            }

            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Shared by every page load: reads "commentList" and "commentTotal", appends the page to list,
     * then reports the page, the total and the stored isDrawDown to the base class. onFailure only
     * ends the pull-to-refresh indicator.
     */
    HttpCallback callback = new HttpCallback(this, false, false) {
        @Override
        public void onResult(HttpResponse response) throws Exception {
            List<CommentBean> commentBeen = JsonUtils.getInstance().listFromJson(response.getString
                    ("commentList"), CommentBean.class);
            list.addAll(commentBeen);
            executeOnLoadDataSuccess(commentBeen, response.getInt
                    ("commentTotal"), isDrawDown);
        }

        @Override
        public void onError(HttpResponse response) {
            super.onError(response);
            NoNetworkTip.show(context, "动态已被删除！");
        }

        @Override
        public void onFailure(int errorCode) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emoji_iv:
                // First tap focuses the field, shows the emoji panel and hides the keyboard; the
                // next tap hides only the panel.
                if (!hasShowEmoji) {
                    commentInputEdit.requestFocus();
                    emojiLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
                    hasShowEmoji = true;
                } else {
                    hasShowEmoji = false;
                    emojiLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.send_comment_tv:
                // commentStr is read before anything else, so clearing the field inside
                // hideSoftInputFromWindow does not change what is sent.
                String commentStr = commentInputEdit.getText().toString().trim();

                // Comment mode: the trimmed text must be non-empty and at most 140 chars by
                // String.length, so 141 characters are rejected with a toast and nothing is sent.
                if (StringUtils2.isEmpty(replyInputHeader)) {

                    if (StringUtils2.isEmpty(commentStr)) {
                        NoNetworkTip.show(context, "评论内容不能为空~");
                        return;
                    } else if (commentStr.length() > 140) {
                        NoNetworkTip.show(context, "评论最多可输入140个汉字~");
                        return;
                    }
                    hideSoftInputFromWindow();
                    submitDynamicComment(commentStr);
                } else {
                    // Reply mode: the first literal copy of the header is removed (Pattern.quote
                    // stops symbols in a name from acting as regex), the rest gets the same
                    // checks, then is sent as type 1 to replyId.
                    commentStr = commentStr.replaceFirst(Pattern.quote(replyInputHeader), "");
                    if (StringUtils2.isEmpty(commentStr)) {
                        NoNetworkTip.show(context, "回复内容不能为空~");
                        return;
                    } else if (commentStr.length() > 140) {
                        NoNetworkTip.show(context, "回复内容不能超过140个汉字");
                        return;
                    }
                    submitDynamicReply(commentStr, 1, replyId);
                }

                break;
            case R.id.ibt_back:
                Intent intent = new Intent();
                // Result code 2 with an empty intent is returned before the base class finishes
                // with its animation.
                setResult(2, intent);
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Both emoji callbacks edit commentInputEdit through the static helpers of
        // EmojiconsFragment.
        EmojiconsFragment.backspace(commentInputEdit);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {

        EmojiconsFragment.input(commentInputEdit, emojicon);
    }

    /**
     * Each action reads a serialized "model" extra. Delete actions open the confirmation dialog,
     * and a reply delete also records parentPosition. Reply actions enter reply mode with a header
     * from the commenter or sender name, set replyId to that comment or reply id, clear the text
     * when the target differs from cacheReplyId, and open the keyboard.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
                CommentBean commentBean = (CommentBean) intent.getSerializableExtra("model");
                showDeleteDialog(commentBean.getCommentId(), DELETE_COMMENT);
            } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
                ReplyBean replyBean = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                showDeleteDialog(replyBean.getReplyId(), DELETE_REPLY);
            } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
                CommentBean comment = (CommentBean) intent.getSerializableExtra("model");
                // Replying to a comment is skipped when commenting is disabled or the comment's
                // type is 0.
                if (isEnabledComment != 1 || comment.getCommentType() == 0)
                    return;
                parentPosition = intent.getIntExtra("parentPosition", 0);//评论的位置
                replyInputHeader = "#回复#" + comment.getCommentName() + ":";
                commentInputEdit.setHint(replyInputHeader);
                replyId = comment.getCommentId();
                if (cacheReplyId != replyId) {
                    commentInputEdit.setText("");//两个回复的cacheId不同，在切换回复时，将原内容清空
                }
                cacheReplyId = replyId;
                showSoftInputWindow();
            } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
                ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);//评论的位置
                replyInputHeader = "#回复#" + model.getFromName() + ":";
                commentInputEdit.setHint(replyInputHeader);
                replyId = model.getReplyId();
                if (cacheReplyId != replyId) {
                    commentInputEdit.setText("");//两个回复的cacheId不同，在切换回复时，将原内容清空
                }
                cacheReplyId = replyId;
                showSoftInputWindow();
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //输入框有焦点时清空内容并收起键盘
        if (commentInputEdit.isFocused()) {
            commentInputEdit.setText("");
            commentInputEdit.clearFocus();
            hideSoftInputFromWindow();
        }
        // Returning false lets the list keep scrolling; the hide call also ends reply mode.
        return false;
    }
}
