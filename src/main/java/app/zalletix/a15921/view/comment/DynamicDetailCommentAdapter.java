/*
 * Binds a list of comment beans to list rows showing avatar, nickname, time, either an svip label
 * or a level tag, the text content and a collapsible list of replies. The adapter keeps the list
 * reference it was given and reads rows from it by position in both getView and the shared click
 * listener. Tapping a row's content sends a broadcast: a delete action when the commenter is the
 * session customer, a reply action otherwise, and nothing for comments whose type is 1.
 */
package app.zalletix.a15921.view.comment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.ReplyBean;
import app.zalletix.a15921.model.javabean.comment.CommentBean;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class DynamicDetailCommentAdapter extends U1CityAdapter {

    private Context context;
    private List<CommentBean> list;

    public DynamicDetailCommentAdapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from the list by position in getView and in the click listener,
        // not through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * One listener serves every row; it finds the comment from the position stored in the clicked
     * view's tag.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            CommentBean comment = list.get(tag);
            if (comment.getCommentType() == 1)
                return;
            Intent intent = new Intent();
            // The bean and its row index both travel with the broadcast, so the receiver can act
            // on the matching row.
            intent.putExtra("model", comment);
            intent.putExtra("parentPosition", tag);
            if (comment.getCommenterId() == AppSession.customer.getCustomerId()) {
                intent.setAction("DETELE_DYNAMIC_COMMENT");
            } else {
                intent.setAction("REPLY_DYNAMIC_COMMENT");
            }
            context.sendBroadcast(intent);
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows carry the previous row's state, which is why each view's visibility is
            // set again on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, null);
        }

        ImageView userHeader = (ImageView) ViewHolder.get(convertView, R.id.comment_user_header_iv);//头像
        TextView userNick = (TextView) ViewHolder.get(convertView, R.id.comment_user_nick_tv);//昵称
        TextView time = (TextView) ViewHolder.get(convertView, R.id.comment_time_tv);//评论时间
        LinearLayout llSvipLabel = (LinearLayout) ViewHolder.get(convertView, R.id.ll_svip_label);
        ImageView ivSvipLabel = (ImageView) ViewHolder.get(convertView, R.id.iv_svip_label);
        TextView tvSvipLabel = (TextView) ViewHolder.get(convertView, R.id.tv_svip_label);
        TextView level = (TextView) ViewHolder.get(convertView, R.id.comment_user_level);//会员等级
        EmojiconTextView content = (EmojiconTextView) ViewHolder.get(convertView, R.id.dynamic_comment_content_tv);
        CollapsibleListView replyList = (CollapsibleListView) ViewHolder.get(convertView, R.id.dynamic_comment_reply_clv);

        content.setUseSystemDefault(false);
        // The tag is reset on each bind so a recycled view points at its current position, not the
        // one it was first built for.
        content.setTag(position);
        content.setOnClickListener(listener);
        CommentBean comment = list.get(position);
        if (comment != null) {
            // A non-empty svip label shows the svip badge and hides the level text, which the
            // branches below may show again.
            boolean isSvip = !StringUtils2.isEmpty(comment.getSvipLabel());
            llSvipLabel.setVisibility(isSvip ? View.VISIBLE : View.GONE);
            level.setVisibility(isSvip ? View.GONE : View.VISIBLE);
            List<ReplyBean> replyBeen = comment.getReplyList();
            // For example, a comment with three replies makes the reply list visible and passes it
            // 3, the replies and this row's position.
            if (replyBeen.size() != 0) {
                replyList.setVisibility(View.VISIBLE);
                replyList.setDesc(replyBeen.size(), replyBeen, context, position);
            } else {
                replyList.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadCircleImage(comment.getCommentLogo(), R.drawable.img_default_customer, userHeader);
            userNick.setText(comment.getCommentName());
            if (isSvip) {
                ImageLoader.getInstance().loadImage(AppUtils.getVipIconUrl(), R.drawable.ic_vip, ivSvipLabel);
                tvSvipLabel.setText(comment.getSvipLabel());
            } else if (StringUtils2.isEmpty(comment.getVipLevel())) {
                if (comment.getCommentType() == 1) {
                    level.setVisibility(View.VISIBLE);
                    level.setText(AppUtils.getDefaultLevelText(context));
                } else {
                    level.setVisibility(View.GONE);
                }
            } else {
                level.setVisibility(View.VISIBLE);
                // A vip level of "3" is shown as "Lv.3".
                level.setText("Lv." + comment.getVipLevel());
            }
            time.setText(comment.getCommentTimeInfo());
            content.setText(comment.getCommentContent());
            content.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
