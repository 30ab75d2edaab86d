package app.zalletix.a15921.core;

import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.zalletix.a15921.model.javabean.cache.SearchHistoryBean;
import app.zalletix.a15921.model.javabean.customer.NewCustomerMineInfoBean;

/**
 * What the app keeps of the server's answers to show at once on the next start: the goods tab's goods and
 * categories, the "me" page's data (per customer), and the search words each customer used (per kind of
 * search: 1 the goods search, 2 the quick-delivery search), newest first.
 */
public class GoodsCache {
    private static final String KEY_GOODS = "CACHE_GOODS";
    private static final String KEY_GOODS_TYPE = "CACHE_GOODS_TYPE";
    private static final String KEY_MINE_INFO = "CACHE_MINE_INFO_";
    private static final String KEY_SEARCH_HISTORY = "CACHE_SEARCH_HISTORY_";
    /** How many search words are kept. */
    private static final int MAX_SEARCH_HISTORY = 10;

    private static GoodsCache instance;

    public static synchronized GoodsCache getInstance() {
        if (instance == null) {
            instance = new GoodsCache();
        }
        return instance;
    }

    /** Keeps the goods tab's last answers: its goods and its categories. */
    public void saveGoods(JSONObject goods, JSONObject goodsType) {
        PreferenceUtils.putString(App.getContext(), KEY_GOODS, goods == null ? "" : goods.toString());
        PreferenceUtils.putString(App.getContext(), KEY_GOODS_TYPE, goodsType == null ? "" : goodsType.toString());
    }

    /** The kept goods (at 0) and categories (at 1); null when nothing is kept. */
    public SparseArray<JSONObject> getCache() {
        String goods = PreferenceUtils.getString(App.getContext(), KEY_GOODS, "");
        String goodsType = PreferenceUtils.getString(App.getContext(), KEY_GOODS_TYPE, "");
        if (goods.length() == 0 && goodsType.length() == 0) {
            return null;
        }
        SparseArray<JSONObject> array = new SparseArray<JSONObject>();
        try {
            if (goods.length() > 0) {
                array.put(0, new JSONObject(goods));
            }
            if (goodsType.length() > 0) {
                array.put(1, new JSONObject(goodsType));
            }
        } catch (JSONException e) {
            return null;
        }
        return array;
    }

    /** Keeps the signed-in customer's "me" page data. */
    public void cacheMineInfo(NewCustomerMineInfoBean info) {
        PreferenceUtils.putString(App.getContext(), KEY_MINE_INFO + AppSession.getCustomerId(), JsonUtils.getInstance().toJson(info));
    }

    /** The kept "me" page data of the signed-in customer, or null. */
    public NewCustomerMineInfoBean getMineInfo() {
        return JsonUtils.getInstance().fromJson(
                PreferenceUtils.getString(App.getContext(), KEY_MINE_INFO + AppSession.getCustomerId(), ""),
                NewCustomerMineInfoBean.class);
    }

    /** Puts the word first in the customer's search history of that kind (once; the oldest go past the limit). */
    public void addSearchHistory(String searchText, int customerId, int type) {
        if (searchText == null || searchText.trim().length() == 0) {
            return;
        }
        JsonArray history = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("searchText", searchText);
        history.add(first);
        for (JsonElement element : readHistory(customerId, type)) {
            JsonElement text = element.getAsJsonObject().get("searchText");
            if (history.size() < MAX_SEARCH_HISTORY && text != null && !searchText.equals(text.getAsString())) {
                history.add(element);
            }
        }
        PreferenceUtils.putString(App.getContext(), historyKey(customerId, type), history.toString());
    }

    public void saveSearchHistory(String searchText, int customerId, int type) {
        addSearchHistory(searchText, customerId, type);
    }

    /** The customer's search words of that kind, newest first. */
    public List<SearchHistoryBean> getSearchHistory(int customerId, int type) {
        return JsonUtils.getInstance().listFromJson(readHistory(customerId, type).toString(), SearchHistoryBean.class);
    }

    public void clearSearchHistory(int customerId, int type) {
        PreferenceUtils.putString(App.getContext(), historyKey(customerId, type), "");
    }

    private JsonArray readHistory(int customerId, int type) {
        String json = PreferenceUtils.getString(App.getContext(), historyKey(customerId, type), "");
        return json.length() == 0 ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static String historyKey(int customerId, int type) {
        return KEY_SEARCH_HISTORY + customerId + "_" + type;
    }
}
