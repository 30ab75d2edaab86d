package app.zalletix.a15921.model.jsonanalyis.brand;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;

/**
 * Takes the answer of all brands (EasySupport.GetAllBrandList): keeps its brands and tells the screen
 * (the broadcast ACTION_REFRESH_GOODS_ALL_BRAND) that they are there. A view given is kept disabled until
 * the answer comes.
 */
public class GoodsAllBrandCallback extends HttpCallback {
    public static final String ACTION_REFRESH_GOODS_ALL_BRAND = "ACTION_REFRESH_GOODS_ALL_BRAND";

    private final Context context;
    private List<GoodsAllBrandBean> brandList = new ArrayList<GoodsAllBrandBean>();

    public GoodsAllBrandCallback(Context context, View boundView) {
        super(context, false, false);
        this.context = context;
        if (boundView != null) {
            withView(boundView);
        }
    }

    @Override
    public void onSuccess(HttpResponse response) throws Exception {
        JSONObject result = response.getResultJson();
        brandList = JsonUtils.getInstance().listFromJson(result.optString("brandList"), GoodsAllBrandBean.class);
        context.sendBroadcast(new Intent(ACTION_REFRESH_GOODS_ALL_BRAND));
    }

    public List<GoodsAllBrandBean> getBrandList() {
        return brandList;
    }
}
