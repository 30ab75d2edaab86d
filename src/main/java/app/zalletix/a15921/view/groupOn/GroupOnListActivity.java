/*
 * Lists the signed-in customer's group-buy entries in a tabbed pager with one tab per entry in
 * TAB_TITLES. Each page is a fragment whose type is its tab position. initView builds a
 * GroupOnListProvider bound to this activity and exposes it through getGroupOnListProvider. The
 * provider asks the server for one page of the session customer's groups and passes the parsed
 * rows and the total count to the caller's callback. Every failure is passed on as a plain string.
 */
package app.zalletix.a15921.view.groupOn;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnItemBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONObject;

import java.util.List;

/**
 * 我的拼团：按拼团状态分页签列出顾客参与的拼团
 */
public class GroupOnListActivity extends BaseActivity {

    /** 页签标题，下标即拼团状态（0-全部） */
    private static final String[] TAB_TITLES = {"\u5168\u90e8", "\u62fc\u56e2\u4e2d", "\u62fc\u56e2\u6210\u529f", "\u62fc\u56e2\u5931\u8d25"};

    /**
     * Set in initView, so getGroupOnListProvider returns null until initView has run.
     */
    private GroupOnListProvider groupOnListProvider;

    /**
     * 拼团列表的数据来源
     */
    public static class GroupOnListProvider {
        /**
         * Handed to every HttpCallback that the provider creates.
         */
        private final BaseActivity activity;

        GroupOnListProvider(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * On success the callback gets the rows of the current page and the server's "total"
         * field. That total is 0 when the key is absent, because optInt is used. On failure it
         * gets either the server's message or the HTTP status code as text.
         */
        public interface GetGroupOnCallback {
            void onSuccess(List<GroupOnItemBean> list, int resultCount);

            void onError(String message);
        }

        /**
         * 加载一页顾客的拼团
         *
         * @param groupStatus 拼团状态，0为全部
         */
        public void loadGroupOnList(String pageIndex, String pageSize, String groupStatus, final GetGroupOnCallback callback) {
            // The customer id is read from AppSession at call time, so a request sent after the
            // session changes carries the new id. Paging values and the status are passed through
            // as strings unchanged.
            EasySupportApi.getInstance().getCustomerGroupList(String.valueOf(AppSession.getCustomerId()), pageIndex, pageSize, groupStatus,
                    new HttpCallback(activity, false) {
                        @Override
                        public void onSuccess(HttpResponse response) throws Exception {
                            // A result that is not a JSON object makes this constructor throw
                            // JSONException, which leaves onSuccess before the callback is called.
                            JSONObject json = new JSONObject(response.getResult());
                            List<GroupOnItemBean> list = JsonUtils.getInstance().listFromJson(json.optString("groupList"), GroupOnItemBean.class);
                            callback.onSuccess(list, json.optInt("total"));
                        }

                        @Override
                        public void onError(HttpResponse response) {
                            // The base handling runs first, and then the caller is told, so both
                            // the framework and the caller see the error.
                            super.onError(response);
                            callback.onError(response.getMessage());
                        }

                        @Override
                        public void onError(int statusCode) {
                            super.onError(statusCode);
                            // The status code is sent as its decimal text, for example 404 becomes
                            // "404". Callers therefore get the same String type as for a server
                            // message.
                            callback.onError(String.valueOf(statusCode));
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_groupon_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        groupOnListProvider = new GroupOnListProvider(this);
        ((TextView) findViewById(R.id.tv_title)).setText("\u6211\u7684\u62fc\u56e2");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The limit equals the tab count, so every page stays attached once it has been created.
        // Switching tabs then does not tear a page down and rebuild it.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position doubles as the status type. For example, the third tab (position 2)
                // gets a fragment with type 2. The adapter calls getItem only when the fragment
                // manager has no fragment for that position yet.
                GroupOnItemListFragment fragment = new GroupOnItemListFragment();
                fragment.setType(position);
                return fragment;
            }

            @Override
            public int getCount() {
                // The count and the titles come from the same array, so adding a title adds a tab.
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    public GroupOnListProvider getGroupOnListProvider() {
        return groupOnListProvider;
    }
}
