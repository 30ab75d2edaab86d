/*
 * Shows the signed-in customer's system messages in a pull-to-refresh list, one page at a time.
 * The base activity drives the loading. It calls onDataPrepare with indexPage set, and this asks
 * EasySupportApi for that page of messages from the system. The parsed MessageBean list then goes
 * back to the base through executeOnLoadDataSuccess, together with the server's total. The base
 * keeps the loaded models, and onGetView reads them back by position to fill each row's title,
 * text and time.
 */
package app.zalletix.a15921.view.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * The customer's system messages, page by page (EasySupport.GetCustomerMessageList): each with its title, text
 * and time.
 */
public class SystemMsgActivity extends BaseAbsActivity<PullToRefreshListView> {
    /** The messages the shop's system sends (not those of a shop guide). */
    private static final String MESSAGE_FROM_SYSTEM = "1";

    /**
     * Hands the base activity both the list layout and the default title bar layout; the title and
     * back views looked up in initView come from these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_system_msg, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u7cfb\u7edf\u6d88\u606f");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Called last, after the title text and the back button are set up on the views the base
        // activity inflated.
        initAdapter();
    }

    /**
     * isRefresh goes unchanged to executeOnLoadDataSuccess so the base can tell a pull-down
     * refresh from loading a further page; the customer id is sent as a string and the page number
     * is the base's current indexPage.
     */
    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        EasySupportApi.getInstance().getCustomerMessageList(String.valueOf(AppSession.getCustomerId()),
                AppSession.getBusinessId(), MESSAGE_FROM_SYSTEM, indexPage, getPageSize(), new HttpCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // The list sits under the messageList key of the response and is mapped
                        // into MessageBean objects; the total comes from the response itself, not
                        // from the list's size.
                        List<MessageBean> messages = JsonUtils.getInstance().listFromJson(response.getString("messageList"), MessageBean.class);
                        executeOnLoadDataSuccess(messages, response.getTotal(), isRefresh);
                    }

                    @Override
                    public void onFinish(int ret) {
                        // Ends the base's loading state whatever ret is, so a failed request stops
                        // the loading indicator as a successful one does.
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows come from the base activity's model list, which holds the MessageBean objects
        // handed to executeOnLoadDataSuccess.
        MessageBean message = (MessageBean) getModels().get(position);
        // A recycled row is reused as is and only a missing one is inflated; ViewHolder.get then
        // finds the three text views inside it.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_system_msg, parent, false);
        }
        TextView titleTv = ViewHolder.get(convertView, R.id.msg_title_tv);
        TextView contentTv = ViewHolder.get(convertView, R.id.msg_content_tv);
        TextView timeTv = ViewHolder.get(convertView, R.id.msg_time_tv);
        titleTv.setText(message.getTitle());
        contentTv.setText(message.getContent());
        timeTv.setText(message.getCreatedTime());
        return convertView;
    }

    /**
     * A message: its id, title, text and when it was sent.
     */
    public static class MessageBean {
        /**
         * Filled by JsonUtils from each messageList entry in onDataPrepare; messageId is kept but
         * never shown in the row.
         */
        private String messageId;
        private String title;
        private String content;
        private String createdTime;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
