/*
 * Explains why ordering a group-buy item was blocked and offers the matching next step. setProData
 * stores the type, the pay url and the group detail id, fills in the text for the type and shows
 * the dialog. onClick later reads those fields, so setProData must run before the buttons are
 * used. Confirm opens the group detail when waiting for the group to form, or the pay page for an
 * unpaid order. A click on either button closes the dialog.
 */
package app.zalletix.a15921.view.groupOn;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团商品下单被拦截时的提示框：待成团、有未支付的拼团订单、团已满、活动已结束
 */
public class GroupTipsDialog extends BaseDialog {

    /** 已参团，等待成团 */
    public static final int TYPE_WAITING = 0;
    /** 有未支付的拼团订单 */
    public static final int TYPE_NOT_PAY = 1;
    /** 该团已满员 */
    public static final int TYPE_FULL = 2;
    /** 拼团活动已结束 */
    public static final int TYPE_FINISHED = 3;

    /**
     * Kept so that onClick can route from this dialog's host.
     */
    private Activity activity;
    private int type;
    private String url;
    /**
     * Taken from the product bean first, then replaced by a non-empty "groupDetailId" from the
     * server result.
     */
    private String groupDetailId;

    public GroupTipsDialog(Activity activity) {
        super(activity, R.layout.dialog_group_tips, R.style.dialog_common);
        this.activity = activity;
        // Both buttons go to this dialog's onClick, which tells them apart by id.
        findViewById(R.id.tv_group_tips_cancel).setOnClickListener(this);
        findViewById(R.id.tv_group_tips_confirm).setOnClickListener(this);
    }

    /**
     * 按拦截类型显示提示
     *
     * @param proDetailBean 商品详情
     * @param type          拦截类型
     * @param url           下单页参数（去支付时打开）
     * @param result        接口返回的结果（含groupDetailId）
     */
    public void setProData(ProDetailBean proDetailBean, int type, String url, String result) {
        this.type = type;
        this.url = url;
        // A null bean gives an empty id, so onClick will not navigate unless the result supplies
        // one.
        groupDetailId = proDetailBean == null ? "" : proDetailBean.getGroupDetailId();
        if (!StringUtils2.isEmpty(result)) {
            try {
                // For example, a result of {"groupDetailId":"88"} replaces the bean's id with
                // "88". A result without the key, or with an empty value, keeps the bean's id
                // because optString returns an empty string for a missing key. A result that
                // cannot be parsed is only logged, and the bean's id is kept.
                String id = new JSONObject(result).optString("groupDetailId");
                if (!StringUtils2.isEmpty(id)) {
                    groupDetailId = id;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        TextView contentTv = (TextView) findViewById(R.id.tv_group_tips_content);
        TextView confirmTv = (TextView) findViewById(R.id.tv_group_tips_confirm);
        View cancelTv = findViewById(R.id.tv_group_tips_cancel);
        // Cancel is made visible again on every call because the full and ended cases hide it.
        // Without this, a reused dialog could lose its cancel button.
        cancelTv.setVisibility(View.VISIBLE);
        switch (type) {
            case TYPE_WAITING:
                contentTv.setText("\u60a8\u5df2\u53c2\u52a0\u8be5\u62fc\u56e2\uff0c\u6b63\u5728\u7b49\u5f85\u6210\u56e2");
                confirmTv.setText("\u67e5\u770b\u62fc\u56e2");
                break;
            case TYPE_NOT_PAY:
                contentTv.setText("\u60a8\u6709\u672a\u652f\u4ed8\u7684\u62fc\u56e2\u8ba2\u5355");
                confirmTv.setText("\u53bb\u652f\u4ed8");
                break;
            case TYPE_FULL:
                contentTv.setText("\u8be5\u56e2\u5df2\u6ee1\u5458");
                confirmTv.setText("\u77e5\u9053\u4e86");
                cancelTv.setVisibility(View.GONE);
                break;
            // Any type other than 0, 1 or 2 shows the activity-ended text with only an acknowledge
            // button. This covers TYPE_FINISHED and any unknown value.
            default:
                contentTv.setText("\u62fc\u56e2\u6d3b\u52a8\u5df2\u7ed3\u675f");
                confirmTv.setText("\u77e5\u9053\u4e86");
                cancelTv.setVisibility(View.GONE);
                break;
        }
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_group_tips_confirm) {
            // Confirm navigates only for a waiting group that has an id, or an unpaid order that
            // has a url. Every other case just closes the dialog.
            if (type == TYPE_WAITING && !StringUtils2.isEmpty(groupDetailId)) {
                ActivityRouter.openGroupOnDetailMyself(activity, groupDetailId, false);
            } else if (type == TYPE_NOT_PAY && !StringUtils2.isEmpty(url)) {
                ActivityRouter.openWebPageForActivity(activity, url);
            }
        }
        // Runs for both cancel and confirm, after any navigation has started.
        dismiss();
    }
}
