/*
 * Robolectric tests of the all-comments screen of a dynamic, reached from DynamicDetailActivity
 * and run against the test server's data. The first test signs in and points the seeded reply at
 * customer 1001. It then taps through to the comments and sends a refused over-long comment, an
 * accepted one, and a reply typed before the emoji panel is toggled. After each send it counts the
 * stored comments with commentsOf. The second test drives CollapsibleListView directly, binding
 * one row to different positions to check that a reply list opened in full stays that way.
 */
package app.zalletix.a15921.view.comment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.ReplyBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.guiderTalking.DynamicDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A guide's dynamic's comments, all of them (from the dynamic's "all comments"), and a comment sent from there;
 * one over 140 characters is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicAllCommentActivityTest extends PromotionScreenTest {

    /**
     * Reads the live server data, so the count includes comments sent earlier in the same test.
     */
    private int commentsOf(String dynamicId) {
        int count = 0;
        for (JsonElement element : server.data().list("dynamicComments")) {
            // Compares string forms, so a stored id of 91 and one of "91" both match "91".
            if (element.getAsJsonObject().get("dynamicId").getAsString().equals(dynamicId)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void allTheCommentsShowWithTheirRepliesAndTakeANewComment() throws Exception {
        signIn();
        // the guide's answer under the other customer's comment is to this customer
        server.data().list("dynamicComments").get(0).getAsJsonObject().getAsJsonArray("replies").get(0).getAsJsonObject().addProperty("toId", 1001);
        Intent intent = new Intent();
        intent.putExtra("dynamicId", "91");
        intent.putExtra("isComment", -1);
        DynamicDetailActivity dynamic = open(DynamicDetailActivity.class, intent);
        waitForText(dynamic.getWindow().getDecorView(), "\u5168\u90e8\u8bc4\u8bba(1)");
        click(dynamic.getWindow().getDecorView(), R.id.comment_all_tv);
        DynamicAllCommentActivity comments = openStarted(DynamicAllCommentActivity.class);
        // The detail screen must pass its dynamic id on to the comments screen.
        assertEquals("91", comments.getIntent().getStringExtra("dynamicId"));

        View root = comments.getWindow().getDecorView();
        String shown = waitForText(root, "\u770b\u8d77\u6765\u4e0d\u9519");
        assertTrue(shown, shown.contains("\u5f20\u4e09"));
        assertTrue(shown, shown.contains("\u738b\u5bfc\u8d2d : \u6b22\u8fce\u5230\u5e97\u54c1\u5c1d"));

        // a comment over 140 characters is not sent
        EditText input = (EditText) root.findViewById(R.id.dynamic_comment_content_et);
        StringBuilder longComment = new StringBuilder();
        // 141 characters, one over the limit of 140, so the send is refused.
        for (int i = 0; i < 141; i++) {
            longComment.append('\u597d');
        }
        input.setText(longComment);
        click(root, R.id.send_comment_tv);
        assertEquals("\u8bc4\u8bba\u6700\u591a\u53ef\u8f93\u5165140\u4e2a\u6c49\u5b57~", toast());
        // Still only the one seeded comment: the refused text never reached the server.
        assertEquals(1, commentsOf("91"));

        input.setText("\u60f3\u8981\u4e00\u76d2");
        click(root, R.id.send_comment_tv);
        waitForToast("\u8bc4\u8bba\u6210\u529f");
        shown = waitForText(root, "\u60f3\u8981\u4e00\u76d2");
        assertTrue(shown, shown.contains("\u5c0f\u660e"));
        assertTrue(shown, shown.contains("\u770b\u8d77\u6765\u4e0d\u9519"));
        // The accepted send stores a second comment for dynamic 91.
        assertEquals(2, commentsOf("91"));

        // a reply to the guide's answer shows under the comment, with that answer, even when the emoji panel is opened
        // after typing it (it keeps the typed reply and whom it answers)
        AppRunner.find(root, "\u738b\u5bfc\u8d2d : \u6b22\u8fce\u5230\u5e97\u54c1\u5c1d").performClick();
        AppRunner.run(300);
        input.setText("\u8c22\u8c22");
        click(root, R.id.emoji_iv);
        // Toggling the emoji panel must leave the typed text in place.
        assertEquals("\u8c22\u8c22", input.getText().toString());
        click(root, R.id.send_comment_tv);
        shown = waitForText(root, "\u5c0f\u660e : \u8c22\u8c22");
        assertTrue(shown, shown.contains("\u738b\u5bfc\u8d2d : \u6b22\u8fce\u5230\u5e97\u54c1\u5c1d"));
    }

    @Test
    public void aCommentsRepliesShownInFullStaySoWhenItsRowIsBoundAgain() {
        List<ReplyBean> replies = new ArrayList<ReplyBean>();
        for (int i = 0; i < 3; i++) {
            ReplyBean reply = new ReplyBean();
            reply.setFromName("\u738b\u5bfc\u8d2d");
            reply.setReplyContent("\u8c22\u8c22" + i);
            replies.add(reply);
        }
        // a row that showed the first comment, then the second, shows the first again; its replies are opened in full
        CollapsibleListView row = new CollapsibleListView(RuntimeEnvironment.getApplication());
        // Binding position 0, then 1, then 0 again imitates a recycled row; the toggle is tapped
        // only after the row is back on position 0.
        row.setDesc(replies.size(), replies, RuntimeEnvironment.getApplication(), 0);
        row.setDesc(replies.size(), replies, RuntimeEnvironment.getApplication(), 1);
        row.setDesc(replies.size(), replies, RuntimeEnvironment.getApplication(), 0);
        TextView toggle = (TextView) row.findViewById(R.id.desc_op_tv);
        toggle.performClick();
        assertEquals("\u6536\u8d77", toggle.getText().toString());

        // Binding position 0 once more must keep the opened state, so the toggle text does not
        // change.
        row.setDesc(replies.size(), replies, RuntimeEnvironment.getApplication(), 0);
        assertEquals("\u6536\u8d77", toggle.getText().toString());
    }
}
