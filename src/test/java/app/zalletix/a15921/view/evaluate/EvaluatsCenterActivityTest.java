/*
 * Exercises evaluating goods from received orders through the evaluation center and the evaluation
 * detail screen, and checks each outcome in the server's stored "evaluations" list. The first test
 * evaluates one goods item and waits until the evaluation is stored. It then waits for the
 * center's pending list to drop that item, for the evaluated tab to show it, and for the goods'
 * evaluation list to show it beside an earlier evaluation. The second test seeds an evaluation for
 * the same order line first, then checks that a second publish is refused by a toast and leaves
 * the stored content unchanged.
 */
package app.zalletix.a15921.view.evaluate;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.order.OrderScreens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The evaluation center lists the goods of the received orders still to evaluate; evaluating one publishes the
 * evaluation on the server, moves the goods to the evaluated tab and shows it among the goods' evaluations.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluatsCenterActivityTest extends OrderScreens {

    /**
     * Scans the stored evaluations in order and returns the first one whose customerId is 1001 and
     * whose itemOrderId matches, or null when none matches. Every entry must carry both fields,
     * because get returns null for a missing field.
     */
    private JsonObject evaluationOf(String itemOrderId) {
        for (JsonElement element : server.data().list("evaluations")) {
            JsonObject evaluation = element.getAsJsonObject();
            if ("1001".equals(evaluation.get("customerId").getAsString())
                    && itemOrderId.equals(evaluation.get("itemOrderId").getAsString())) {
                return evaluation;
            }
        }
        return null;
    }

    @Test
    public void evaluatingAGoodsPublishesItAndMovesItToTheEvaluatedTab() {
        EvaluatsCenterActivity center = open(EvaluatsCenterActivity.class, new Intent());
        String shown = awaitText(center, "开心果 200g");
        assertTrue(shown, shown.contains("纸巾 10包") && shown.contains("评价商品可获得10积分"));
        // Clicks the evaluate button inside the row that holds this goods title, not inside the
        // first row, so the other goods item stays pending.
        row(center.getWindow().getDecorView(), "开心果 200g").findViewById(R.id.item_evaluate_btn).performClick();

        EvaluateDetailActivity detail = AppRunner.follow(EvaluateDetailActivity.class);
        ((EditText) detail.findViewById(R.id.et_inputTitle)).setText("颗粒大，很新鲜");
        click(detail, "发表");
        await(new Condition() {
            public boolean met() {
                return evaluationOf("300041") != null;
            }
        });
        JsonObject evaluation = evaluationOf("300041");
        // The stored content must be the typed text, and the goods id 2001 must be stored with it.
        assertTrue(evaluation.toString(), "颗粒大，很新鲜".equals(evaluation.get("evaluationContent").getAsString())
                && "2001".equals(evaluation.get("localItemId").getAsString()));

        // The pending list updates without a further action from the test. Waiting for the title
        // to disappear proves the row has left, and the next check shows the other goods item
        // remains.
        await(new Condition() {
            public boolean met() {
                return !screen(center).contains("开心果 200g");
            }
        });
        assertTrue(screen(center), screen(center).contains("纸巾 10包"));
        click(center, "已评价");
        shown = awaitText(center, "颗粒大，很新鲜");
        assertTrue(shown, shown.contains("开心果 200g"));
        assertFalse(shown, shown.contains("纸巾 10包"));

        // The goods' evaluation list is keyed by the numeric goods id 2001, and it must show the
        // new evaluation beside the one already on the server.
        ProEvalutionListActivity goodsEvaluations = open(ProEvalutionListActivity.class, new Intent().putExtra("EXTRA_PRO_ID", 2001));
        shown = awaitText(goodsEvaluations, "颗粒大，很新鲜");
        assertTrue(shown, shown.contains("包装很好，下次还买"));
    }

    @Test
    public void aGoodsEvaluatedAlreadyIsRefusedWithTheServersMessage() {
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("customerId", "1001");
        evaluation.addProperty("itemOrderId", "300041");
        evaluation.addProperty("localItemId", "2001");
        evaluation.addProperty("evaluationContent", "早先的评价");
        server.data().list("evaluations").add(evaluation);
        OrderEvaluateBean goods = new OrderEvaluateBean();
        goods.setTitle("开心果 200g");
        goods.setLocalItemId("2001");
        goods.setItemOrderId("300041");

        // Opens the detail screen directly with the goods bean, bypassing the center.
        EvaluateDetailActivity detail = open(EvaluateDetailActivity.class, new Intent().putExtra("orderEvaluate", goods));
        click(detail, "发表");
        // The refusal is visible only as a toast, so the test waits for that exact toast text.
        await(new Condition() {
            public boolean met() {
                return "该商品已评价".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The seeded content is still stored, so the refused publish replaced nothing.
        assertEquals("早先的评价", evaluationOf("300041").get("evaluationContent").getAsString());
    }
}
