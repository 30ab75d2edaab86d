package app.zalletix.a15921.model.jsonanalyis.common;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.model.javabean.homepage.ArticleInfoBean;

/**
 * Reads a page of the store's articles from an answer's envelope: whether it succeeded, the row count
 * (under the given name) and the articles (under the given list name).
 */
public class ListResultAnalysis {
    private final boolean success;
    private int total;
    private List<ArticleInfoBean> list = new ArrayList<ArticleInfoBean>();

    public ListResultAnalysis(JSONObject envelope, String totalName, String listName) {
        HttpResponse response = new HttpResponse(envelope);
        success = response.isSuccess();
        if (!success) {
            return;
        }
        JSONObject result;
        try {
            result = response.getResultJson();
        } catch (JSONException e) {
            return;
        }
        total = result.optInt(totalName);
        JSONArray array = result.optJSONArray(listName);
        if (array != null) {
            list = JsonUtils.getInstance().listFromJson(array.toString(), ArticleInfoBean.class);
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public List<ArticleInfoBean> getList() {
        return list;
    }
}
