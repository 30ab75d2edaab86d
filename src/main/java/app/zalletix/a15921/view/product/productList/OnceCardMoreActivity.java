/*
 * Shows the cards of one module, taken from the ModularId extra, in a list, and pages through them
 * with OnceCardMorePresenter. initData loads the first page as a refresh. The scroll listener asks
 * for the next page when the last row is visible, fewer cards are shown than the total from the
 * last answer, and no request is pending. getCardListFinish replaces or appends the page and
 * stores the new total, and both result callbacks clear the loading flag. The presenter is
 * attached in initView and detached in onDestroy.
 */
package app.zalletix.a15921.view.product.productList;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customizedView.OnceCardBean;
import app.zalletix.a15921.model.javabean.customizedView.OnceCardMoreBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpResponse;

/**
 * All the cards of a home page card module (extra ModularId), page by page as the list is scrolled to its
 * end (OnceCardMorePresenter); a click on a card opens it.
 */
public class OnceCardMoreActivity extends BaseActivity implements OnceCardMoreContract.View {
    private OnceCardMorePresenter presenter;
    private U1CityAdapter<OnceCardBean.ModularDataListBean> adapter;
    private View emptyView;
    private int modularId;
    /**
     * Total card count from the latest answer; it is 0 until the first page arrives, which keeps
     * the scroll listener from asking for more.
     */
    private int total;
    /**
     * True while a page request is outstanding; set before each request and cleared in both result
     * callbacks, so scrolling does not send a second request meanwhile.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_once_card_more, 0);
    }

    @Override
    public void initView() {
        super.initView();
        modularId = NumberUtils.toInt(getIntent().getStringExtra("ModularId"));
        ((TextView) findViewById(R.id.tv_title)).setText("\u66f4\u591a\u5361\u9879");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        emptyView = findViewById(R.id.custom_empty_view);
        adapter = new U1CityAdapter<OnceCardBean.ModularDataListBean>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_once_card_more, parent, false);
                }
                OnceCardBean.ModularDataListBean card = getItem(position);
                ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(card.getPicUrl()), R.drawable.ic_img_default,
                        (ImageView) convertView.findViewById(R.id.item_card_pic_iv));
                ((TextView) convertView.findViewById(R.id.item_card_title_tv)).setText(StringUtils2.nullToEmpty(card.getTitle()));
                ((TextView) convertView.findViewById(R.id.item_card_price_tv)).setText("\u00a5" + StringUtils2.nullToEmpty(card.getMemberPrice()));
                return convertView;
            }
        };
        ListView cardLv = (ListView) findViewById(R.id.once_card_lv);
        cardLv.setAdapter(adapter);
        cardLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityRouter.openCardDetail(OnceCardMoreActivity.this, adapter.getItem(position).getCardId());
            }
        });
        cardLv.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 20 rows loaded, 5 visible from row 15 and a total of 45, 15+5 >= 20 and 20
                // < 45, so the next page is requested; once 45 rows are shown no more requests go
                // out.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && adapter.getCount() < total && !loading) {
                    loading = true;
                    // false marks a next-page load, which getCardListFinish appends.
                    presenter.loadCardList(false, modularId);
                }
            }
        });
        // Set after the listeners; before the first answer total is 0, so onScroll cannot reach
        // the presenter before this line runs.
        presenter = new OnceCardMorePresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Set before the first request so a scroll during it cannot start another.
        loading = true;
        presenter.loadCardList(true, modularId);
    }

    @Override
    public void getCardListFinish(boolean isRefresh, OnceCardMoreBean cards) {
        loading = false;
        total = cards.getTotal();
        if (isRefresh) {
            // A refresh replaces the rows, while a next page is added after them.
            adapter.setModels(cards.getModularDataList());
        } else {
            adapter.addData(cards.getModularDataList());
        }
        // The empty view follows the row count after the update.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getCardListError(HttpResponse response) {
        // Clearing the flag lets a later scroll to the end send a request again.
        loading = false;
        if (response != null) {
            showToast(response.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
