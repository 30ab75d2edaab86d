/*
 * Wraps the found-page network calls of EasySupportApi behind one shared object, turning numeric
 * arguments into strings before each call. requestCustomFound passes the caller's HttpCallback
 * straight through. The other two methods wrap the reply in an anonymous HttpCallback bound to the
 * given Activity, pick out fields and report to one of the nested callback interfaces. The custom
 * found list arrives as a raw JSON string with a total, and stores arrive as parsed
 * SubbranchInfoBean objects with a count.
 */
package app.zalletix.a15921.model.modelWork.found;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

/**
 * 发现页数据处理类
 */
public class FoundModelWork {
    private Context context;

    /**
     * Created by the first getInstance call; the context passed on later calls is ignored.
     */
    private static FoundModelWork instance;


    /**
     * Public, so callers may also build separate instances outside the shared one.
     */
    public FoundModelWork(Context context) {
        this.context = context;
    }

    public static FoundModelWork getInstance(Context context) {
        if (instance == null) {
            instance = new FoundModelWork(context);
        }
        return instance;
    }

    /**
     * Numbers become strings by concatenation, e.g. latitude 31.5 is sent as "31.5"; the caller's
     * handler must parse the reply itself.
     */
    public  void  requestCustomFound(int businessId,double latitude,double longitude,String customId,int pageIndex,int pageSize, HttpCallback handler){
        EasySupportApi.getInstance().getUpdateCustomerFound(businessId+"",latitude+"",longitude+"",customId,pageIndex,pageSize,handler);

    }



    public  void getCustomFoundList(final int customId, final double latitude, final double longitude,final int pageIndex,final int Pagesize, final String lastVisitTime, String city, Activity mActivity, final GetCustomFoundListCallBack callBack){
        EasySupportApi.getInstance().getCustomFoundList(customId+"",latitude+"",longitude+"",pageIndex,Pagesize,lastVisitTime,city,new HttpCallback(mActivity) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
               // Left as a JSON string, so the callback decides how to parse it.
               String homeDataList = response.getString("homeDataList");
               int total = response.getInt("total");
               callBack.getCustomFoundListSuccess(homeDataList,total);
            }

            @Override
            public void onError(int errorType) {
                // The error type is dropped and the callback always gets an empty message.
                callBack.getCustomFoundListError("");
            }
        });

    }

    public  void getStoreListByLocation(double lng, double lat, int pageSize, String lastStoreId, int businessId, Activity activity, final GetStoreListByLocationCallBack callBack){
        // Customer and business ids come from the session, while the businessId argument is also
        // sent separately.
        EasySupportApi.getInstance().getStoreListByLocation(AppSession.CustomerSession.getCustomerId()
                , AppSession.CustomerSession.getBusinessId(), lng+"", lat+"", lastStoreId, pageSize, businessId,
                new HttpCallback(activity) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                List<SubbranchInfoBean> list = JsonUtils.getInstance().listFromJson(response.getString("list"),SubbranchInfoBean.class);
                int count =  response.getTotal();
                callBack.getStoreListByLocationSuccess(list,count);

            }

            @Override
            public void onError(int i) {
                callBack.getStoreListByLocationError("");
            }
        });

    }

    public interface GetStoreListByLocationCallBack {
        void getStoreListByLocationSuccess(List<SubbranchInfoBean> list, int count);

        void getStoreListByLocationError(String msg);
    }


    public interface GetCustomFoundListCallBack {
        void getCustomFoundListSuccess(String homeDataList, int total);

        void getCustomFoundListError(String msg);
    }
}
