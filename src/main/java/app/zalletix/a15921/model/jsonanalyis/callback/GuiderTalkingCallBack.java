/*
 * Receives one answer for a guider's page and turns it into fields the screen reads through
 * getters: the guider, dynamics and album with their totals, coupons and the stick flag. prepare
 * sets loadState to "loading". onSuccess fills the fields, sets "end" and then sends a broadcast
 * chosen by type. onFailure and onError set "error" before handing on to the parent. setType must
 * be called before the answer arrives, because the broadcast is chosen only when onSuccess runs.
 */
package app.zalletix.a15921.model.jsonanalyis.callback;

import android.content.Context;
import android.content.Intent;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.DataLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.guiderTalking.GuiderTalkingAlbumItemBean;
import app.zalletix.a15921.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.a15921.model.javabean.login.GuideBean;

/**
 * Takes the answer of a guider's page (EasySupport.GetNewGuiderInfo): the guider, its dynamics and album
 * (each with its row count), the coupons it gives out and whether it sticks its page on top. The screen
 * learns of it by the broadcast of the tab shown (type 0: ACTION_REFRESH_DYNAMIC_WELFARE, 1:
 * ACTION_REFRESH_PHOTOS_WELFARE). loadState tells where the request is: "loading", "end" or "error".
 */
public class GuiderTalkingCallBack extends HttpCallback {
    public static final int TYPE_DYNAMIC = 0;
    public static final int TYPE_ALBUM = 1;

    private final Context context;
    /**
     * Defaults to dynamics, so without setType a success sends ACTION_REFRESH_DYNAMIC_WELFARE; any
     * value other than TYPE_ALBUM acts the same way.
     */
    private int type = TYPE_DYNAMIC;
    private DataLoader dataLoader;
    /**
     * Starts as an empty GuideBean, so getGuideBean never returns null.
     */
    private GuideBean guideBean = new GuideBean();
    private List<GuiderTalkingDynamicItemBean> dynamicList = new ArrayList<GuiderTalkingDynamicItemBean>();
    private int dynamicTotal;
    private List<GuiderTalkingAlbumItemBean> albumList = new ArrayList<GuiderTalkingAlbumItemBean>();
    private int albumTotal;
    private List<CashCouponBean> couponList = new ArrayList<CashCouponBean>();
    private boolean stick;

    /**
     * Public and written by prepare, onSuccess, onFailure and onError; it is empty until the first
     * prepare.
     */
    public String loadState = "";

    public GuiderTalkingCallBack(Context context) {
        super(context, false, false);
        this.context = context;
    }

    /** The tab the answers are for: 0 dynamics, 1 album. */
    public void setType(int type) {
        this.type = type;
    }

    /** The loader of the screen's list. */
    public void setDataLoader(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public void prepare() {
        super.prepare();
        loadState = "loading";
    }

    @Override
    public void onSuccess(HttpResponse response) throws Exception {
        JSONObject result = response.getResultJson();
        JsonUtils json = JsonUtils.getInstance();
        GuideBean guider = json.fromJson(result.optString("guiderInfo"), GuideBean.class);
        // When fromJson gives null for guiderInfo, the previous guider stays in place instead of
        // being replaced with null.
        if (guider != null) {
            guideBean = guider;
        }
        dynamicList = json.listFromJson(result.optString("dynamicList"), GuiderTalkingDynamicItemBean.class);
        dynamicTotal = result.optInt("dynamicTotal");
        albumList = json.listFromJson(result.optString("albumList"), GuiderTalkingAlbumItemBean.class);
        albumTotal = result.optInt("albumTotal");
        couponList = json.listFromJson(result.optString("couponList"), CashCouponBean.class);
        // Only an isStick of exactly 1 counts; 0, a missing key (optInt gives 0) or any other
        // number gives false.
        stick = result.optInt("isStick") == 1;
        // Set before the broadcast, so receivers that read loadState already see "end".
        loadState = "end";
        context.sendBroadcast(new Intent(type == TYPE_ALBUM ? "ACTION_REFRESH_PHOTOS_WELFARE" : "ACTION_REFRESH_DYNAMIC_WELFARE"));
    }

    @Override
    public void onFailure(HttpResponse response) {
        loadState = "error";
        // loadState is set first, so it already reads "error" while the parent's handling runs.
        super.onFailure(response);
    }

    @Override
    public void onError(int statusCode) {
        loadState = "error";
        super.onError(statusCode);
    }

    public GuideBean getGuideBean() {
        return guideBean;
    }

    public List<GuiderTalkingDynamicItemBean> getDynamicList() {
        return dynamicList;
    }

    public int getDynamicTotal() {
        return dynamicTotal;
    }

    public List<GuiderTalkingAlbumItemBean> getAlbumList() {
        return albumList;
    }

    public int getAlbumTotal() {
        return albumTotal;
    }

    public List<CashCouponBean> getCouponList() {
        return couponList;
    }

    public boolean isStick() {
        return stick;
    }
}
