/*
 * Lists the gifts for one VIP level in a staggered grid below a header view. initView reads the
 * level from the EXTRA_VIP_LEVEL intent extra. initData sends that level with the session customer
 * id to request the package list, parses it into GiftBean objects and hands them to the adapter.
 * The title bar's back button finishes with an animation, and its help icon opens a lazily built
 * readme dialog. onResume and onPause report the start and end of the page to Baidu StatService
 * under one page name.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.GiftBean;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.SimpleCloseableDialog;

import com.baidu.mobstat.StatService;
import com.etsy.android.grid.StaggeredGridView;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

public class UpgradeGiftActivity extends RealBaseActivity implements View.OnClickListener {
    private StaggeredGridView gridView;
    private UpgradeAdapter upgradeAdapter;
    private View headView;
    private LayoutInflater inflater;
    /**
     * Holds the most recently parsed gift list; the adapter receives the same list.
     */
    private List<GiftBean> giftBeen;
    private SimpleCloseableDialog upgradeGiftReadmeDialog;
    private int vipLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_upgrade_gift, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // Defaults to -1 when the activity is started without the extra, and that value is sent to
        // the server unchanged.
        vipLevel = getIntent().getIntExtra("EXTRA_VIP_LEVEL", -1);
        inflater = LayoutInflater.from(this);
        gridView = (StaggeredGridView) findViewById(R.id.activity_upgrade_gift_sgv);
        headView = LayoutInflater.from(this).inflate(R.layout.head_upgrade_gift,null);
        gridView.addHeaderView(headView);
        upgradeAdapter = new UpgradeAdapter(this);
        gridView.setAdapter(upgradeAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The request depends on vipLevel having been set by initView; until then the field is
        // still 0.
        EasySupportApi.getInstance().getPackageByLevelList(AppSession.CustomerSession.getCustomerId(), vipLevel, new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse t) {
                // A missing or malformed packageList ends up in this catch, leaving the grid with
                // whatever it showed before.
                try {
                    giftBeen = JsonUtils.getInstance().listFromJson(t.getStringFromResult("packageList"), GiftBean.class);
                    upgradeAdapter.setModels(giftBeen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the grid simply stays empty or unchanged.
            @Override
            public void onError(int failureCode) {

            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("升级礼包");
        tvTitle.setTextSize(20);
        // The title layout's iv_share view serves as the help button here: it is made visible,
        // given a help icon and a content description for accessibility.
        ImageView imageView = (ImageView) findViewById(R.id.iv_share);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_help);
        imageView.setContentDescription("帮助");
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button and the help icon both use this single listener and are told apart by
        // view id.
        switch (v.getId()) {
            case R.id.iv_share:
                showUpgradeGiftReadmeDialog();
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private void showUpgradeGiftReadmeDialog() {
        // Built and filled once; later taps show the same dialog instance again.
        if (upgradeGiftReadmeDialog == null) {
            upgradeGiftReadmeDialog = new SimpleCloseableDialog(this);
            upgradeGiftReadmeDialog.setContent(R.layout.dialog_content_upgrade_readme);
        }
        upgradeGiftReadmeDialog.show();
    }

    /**
     * Reads the activity's inflater field, so it relies on initView having set it before any rows
     * are drawn.
     */
    private class UpgradeAdapter extends U1CityAdapter<GiftBean> {
        public UpgradeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftBean giftBean = getItem(position);
            // A recycled row is kept and every view in it is rebound below, so nothing from the
            // earlier gift remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_upgrade_gift, null);
            }
            ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.item_upgrade_gift_iv);
            // The placeholder drawable is passed along with the image URL and target view while
            // the gift picture loads.
            com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(giftBean.getPicUrl(), R.drawable.list_loading_goods2, imageView);
            TextView tvTitle= (TextView) ViewHolder.get(convertView,R.id.item_upgrade_gift_title_tv);
            StringUtils2.setText(tvTitle,giftBean.getTitle());
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so that the start and end events form a pair.
        StatService.onPageStart(this, "升级礼包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "升级礼包");
    }
}
