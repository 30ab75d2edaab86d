/*
 * Checks how HttpCallback receives the answers of the test server. A good login answer is parsed
 * into a UserBean and stored in the session. A business error reaches both handlers that take the
 * response. HTTP errors reach the handlers that take a status code: an unknown call name and a
 * stopped server. Each test appends its callback calls to a list and waits until the expected
 * number have arrived before asserting.
 */
package app.zalletix.a15921.api;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.RequestClient;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestClientTest extends ShopTest {
    /**
     * The first test expects the login with this number and password 123456 to succeed as customer
     * 1001.
     */
    private static final String MOBILE = "13800000001";

    private void login(String password, HttpCallback callback) throws Exception {
        // The password goes out as its md5 hash, and every other argument stays fixed, so only the
        // password separates a good login from a failed one.
        EasySupportApi.getInstance().getMobileLogin("", MOBILE, 1, md5(password), "", "", "", "86", callback);
    }

    @Test
    public void goodAnswerReachesTheBeanTheCallerAsksFor() throws Exception {
        final List<UserBean> users = new ArrayList<UserBean>();
        // onFinish fills this list, so the wait ends even when onSuccess never runs. A failed
        // login then fails at the size assertion instead of holding the test.
        final List<String> finished = new ArrayList<String>();
        login("123456", new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // The result part of the answer is parsed into the bean the caller asks for, here
                // UserBean.
                users.add(JsonUtils.getInstance().fromJson(response.getResult(), UserBean.class));
            }

            @Override
            public void onFinish() {
                finished.add("finish");
            }
        });
        await(new Condition() {
            public boolean met() {
                return !finished.isEmpty();
            }
        });
        assertEquals(1, users.size());
        // The server's data for this account gives customer 1001, store "1" and a non-empty token.
        assertEquals(1001, users.get(0).getCustomerId());
        assertEquals("1", users.get(0).getStoreId());
        assertFalse(users.get(0).getUserToken().isEmpty());

        // Storing the user makes the session logged in. restoreCustomer then fills CustomerSession
        // from it, so its customer id reads 1001.
        AppSession.setUserInfo(users.get(0));
        assertTrue(AppSession.isLogin());
        AppSession.restoreCustomer();
        assertEquals(1001, AppSession.CustomerSession.getCustomerId());
    }

    @Test
    public void businessErrorReachesEachFormOfItsHandler() throws Exception {
        final List<String> calls = new ArrayList<String>();
        // Two logins with the same wrong password test both forms of the handler. This one
        // overrides onResult and the response form of onFailure; the next overrides both forms of
        // onError.
        login("wrong", new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onResult(HttpResponse response) {
                calls.add("result");
            }

            @Override
            public void onFailure(HttpResponse response) {
                calls.add("failure:" + response.getCode() + ":" + response.getMessage());
            }
        });
        login("wrong", new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onError(HttpResponse response) {
                calls.add("error:" + response.getMessage());
            }

            @Override
            public void onError(int statusCode) {
                calls.add("network");
            }
        });
        await(new Condition() {
            public boolean met() {
                // There is one entry per request, and their order is not fixed, so the assertions
                // use contains.
                return calls.size() >= 2;
            }
        });
        assertTrue(calls.toString(), calls.contains("failure:001:\u5bc6\u7801\u9519\u8bef"));
        assertTrue(calls.toString(), calls.contains("error:\u5bc6\u7801\u9519\u8bef"));
        // Exactly two entries show that, for a business error, neither onResult nor the
        // status-code onError was called.
        assertEquals(2, calls.size());
    }

    @Test
    public void serverErrorReachesTheStatusHandlers() throws Exception {
        final List<String> calls = new ArrayList<String>();
        RequestClient client = new RequestClient(App.getContext(), "1.0", "device", false);
        // The server does not know this call name and answers 404, which reaches onFailure(int)
        // and not onSuccess.
        client.post(AppSession.apiBaseUrl, "EasySupport.NoSuchCall", new JSONObject(), new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onSuccess(HttpResponse response) {
                calls.add("success");
            }

            @Override
            public void onFailure(int statusCode) {
                calls.add("failure:" + statusCode);
            }
        });
        await(new Condition() {
            public boolean met() {
                return calls.size() >= 1;
            }
        });
        // With the server stopped, the second request gets no HTTP answer, and the status handler
        // receives -1.
        server.stop();
        client.post(AppSession.apiBaseUrl, "EasySupport.GetCustomerInfo", new JSONObject(), new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onError(int statusCode) {
                calls.add("error:" + statusCode);
            }
        });
        await(new Condition() {
            public boolean met() {
                return calls.size() >= 2;
            }
        });
        assertTrue(calls.toString(), calls.contains("failure:404"));
        assertTrue(calls.toString(), calls.contains("error:-1"));
    }
}
