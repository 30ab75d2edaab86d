package welrevio.umengcenter.share.view;

import android.content.Context;

/**
 * The share board of a share that earns points: its tip says how many points a share earns and the most a day.
 */
public class IntegralShareView extends ShareDialog {

    public IntegralShareView(Context context) {
        super(context);
    }

    /**
     * @param shareNum the points a share earns
     * @param maxNum   the most points sharing earns a day
     * @param type     what is shared: 1 a product, 2 an article
     */
    public void setIntegral(int shareNum, int maxNum, int type) {
        setTips("分享" + (type == 2 ? "文章" : "商品") + "成功可获得" + shareNum + "积分，每天最多" + maxNum + "积分");
    }
}
