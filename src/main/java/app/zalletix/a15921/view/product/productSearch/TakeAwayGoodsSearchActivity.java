/*
 * Searches a take-away store's goods by keyword in a single request and lists the results, from
 * which goods go into the cart. initView wires the back button, the search key and the list with
 * its TakeAwayGoodsAdapter and cart controller. initData runs a first search when the intent
 * carries a keyword. search builds a request from the session's customer and store ids and calls
 * EasySupportApi, and its callback parses itemList and replaces the adapter's content. Only page 1
 * is ever asked for, so at most PAGE_SIZE goods appear.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.a15921.view.product.productMenu.takeAwayProduce.TakeAwayCartController;
import app.zalletix.a15921.view.product.productMenu.takeAwayProduce.TakeAwayGoodsAdapter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

/**
 * The goods search of a take-away store (extra keyWord: the words to search at once): the goods whose
 * title holds the words (EasySupport.GetTakeAwayFormItemListByKeyWord), which go into the cart from the list.
 */
public class TakeAwayGoodsSearchActivity extends BaseActivity {
    /**
     * Size of the one page each search asks for.
     */
    private static final int PAGE_SIZE = 50;

    private EditText searchEt;
    private View emptyView;
    private TakeAwayGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_take_away_goods_search, 0);
    }

    @Override
    public void initView() {
        super.initView();
        searchEt = (EditText) findViewById(R.id.title_search_cet);
        emptyView = findViewById(R.id.search_empty);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trimmed text; search sends nothing when it is empty.
                    search(searchEt.getText().toString().trim());
                }
                // false leaves the action unconsumed, so the platform's own handling still runs.
                return false;
            }
        });
        adapter = new TakeAwayGoodsAdapter(this);
        ((ListView) findViewById(R.id.take_away_search_lv)).setAdapter(adapter);
        // Lets the rows of this adapter put goods into the cart, with the string "search" where
        // the goods fragment passes "takeAway".
        new TakeAwayCartController(this, adapter, "search").bindGoodsListener();
    }

    @Override
    public void initData() {
        super.initData();
        String keyWord = getIntent().getStringExtra("keyWord");
        // The extra is shown in the box before searching, so the text matches the results; unlike
        // typed text it is not trimmed.
        if (!StringUtils2.isEmpty(keyWord)) {
            searchEt.setText(keyWord);
            search(keyWord);
        }
    }

    private void search(String keyWord) {
        // Guards both callers: nothing is sent and the list keeps what it shows.
        if (StringUtils2.isEmpty(keyWord)) {
            return;
        }
        TakeAwaySearchConfigBean config = new TakeAwaySearchConfigBean();
        config.setCustomerId(String.valueOf(AppSession.getCustomerId()));
        config.setStoreId(AppSession.getStoreId());
        config.setKeyword(keyWord);
        // Always page 1; there is no paging on this screen.
        config.setPageIndex(1);
        config.setPageSize(PAGE_SIZE);
        EasySupportApi.getInstance().getTakeAwayFormItemListByKeyWord(config, new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                // The goods sit under the itemList key of the response.
                List<TakeAwayGoodsBean> goods = JsonUtils.getInstance().listFromJson(response.getString("itemList"), TakeAwayGoodsBean.class);
                // Each search replaces the previous results.
                adapter.setModels(goods);
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }
}
