/*
 * Lets the user write a text review for an ordered item, attach photos, and publish it. Selected
 * photos live in the static lists of BitmapStore, which are shared with the picker screen. A
 * background loader turns the selected paths into bitmaps, and the handler then refreshes the grid
 * on the thread that created it. Publishing uploads every bitmap separately and collects the
 * returned URLs. Only when all uploads have succeeded does it submit the review with those URLs
 * joined by commas. With no photos it submits at once. Submitting, deleting and leaving the screen
 * all clear the shared store.
 */
package app.zalletix.a15921.view.evaluate;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.a15921.utils.BitmapStore;
import app.zalletix.a15921.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.handler.WeakHandler;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.JsonCallback;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one order item's review, driven by the OrderEvaluateBean passed in the
 * "orderEvaluate" intent extra.
 */
public class EvaluateDetailActivity extends RealBaseActivity {

    private final static String TAG = "EvaluateDetailActivity";

    private ArrayList<String> urlList;
    private TextView rightBtnTv;
    private EditText inputTitleEt;
    private ImageView showiconIv;
    private GridAdapter adapter;
    private ExactlyGridView noScrollgridview;
    private LayoutInflater inflater;
    private List<Bitmap> bitmaps;

    private String title;
    private String path = "";
    private String urlPath;
    private OrderEvaluateBean orderEvaluateBean;

    private boolean isBack;
    private boolean isWolder;

    /**
     * Maps each picked file path to the bitmap the loader decoded from it, so a deleted bitmap can
     * be traced back to its path in BitmapStore.selectedPaths.
     */
    private LinkedHashMap<String, Bitmap> comparisonMap = new LinkedHashMap<>();

    /**
     * Text captured in beforeTextChanged; afterTextChanged measures it against the 500-character
     * limit.
     */
    private CharSequence temp = "";

    private int counter = 0;
    private String picUrl = "";

    private int uploadImageCount = 0; //已上传成功的图片数

    private ProgressDialog progressDialog;

    /**
     * Receives message 1 from the loader thread and updates the views and the adapter on the
     * thread that created it.
     */
    private WeakHandler handler;

    /**
     * Ignores rapid repeated taps on the publish button, so one review is not uploaded twice.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private int isOpenPicComment;//图片评论开关（1/开，0/关）
    private int picCommentPointNum;//评论积分

    @Override
    public void initView() {
        // Must run before setListener, because the handler built here calls
        // adapter.notifyDataSetChanged() on the adapter that setListener creates.
        super.initView();
        urlList = new ArrayList<>();
        inflater = LayoutInflater.from(getApplicationContext());
        findViewById(R.id.ibt_back).setOnClickListener(clickListener);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        TextView tv_point = (TextView) findViewById(R.id.tv_point);
        titleTv.setText("商品评价");
        rightBtnTv = (TextView) findViewById(R.id.tv_rightBtn);
        rightBtnTv.setVisibility(View.VISIBLE);
        rightBtnTv.setText("发表");
        inputTitleEt = (EditText) findViewById(R.id.et_inputTitle);
        showiconIv = (ImageView) findViewById(R.id.iv_showicon);
        noScrollgridview = (ExactlyGridView) findViewById(R.id.gv_data);
        // Without this bean the hint text keeps its layout default, and publishing would fail when
        // it sets the content on a null bean.
        orderEvaluateBean = (OrderEvaluateBean) this.getIntent().getSerializableExtra("orderEvaluate");
        if (orderEvaluateBean != null) {

            isOpenPicComment = getIntent().getIntExtra("isOpenPicComment", 0);
            picCommentPointNum = getIntent().getIntExtra("picCommentPointNum", 0);
            if (isOpenPicComment == 0) {
                StringUtils2.setText(tv_point, "给大家秀秀您买了什么宝贝吧~");
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder("给大家秀秀您买了什么宝贝，再领" + picCommentPointNum + "积分");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
                // The span starts at index 15, the length of the fixed prefix, and covers only the
                // digits of the points value. Example: 20 points gives "20", so the colour spans
                // 15 to 17.
                ssb.setSpan(foregroundColorSpan, 15, (picCommentPointNum + "").length() + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_point.setText(ssb);

            }

        }
        // The field and BitmapStore share one list, so the later clears in clearImage are seen
        // through it as well.
        bitmaps = BitmapStore.selectedBitmaps;
        // Wipes bitmaps, paths and cache left behind by an earlier visit, so a new review starts
        // with no photos.
        if (BitmapStore.selectedBitmaps.size() != 0) {
            clearImage();
        }

        // Only sets the isWolder flag and shows a toast. The publish handler reads the flag and
        // refuses to submit while it is true.
        inputTitleEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (temp.length() > 500) {
                    NoNetworkTip.showToast(getApplicationContext(), "最多只能输入500个汉字,已超出" + (temp.length() - 500) + "字");
                    isWolder = true;
                } else {
                    isWolder = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Returns false, so the message is not marked as consumed. Only what == 1 is handled.
        handler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        LogUtils.e(TAG, "--------Bimp.drr.size()=" + BitmapStore.selectedPaths.size());
                        if (BitmapStore.selectedBitmaps.size() > 0) {

                            showiconIv.setVisibility(View.GONE);
                            noScrollgridview.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Hides the base class loading indicator after one second, whatever happens with the
        // loader thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        }, 1000);
        setListener();
    }

    /**
     * Builds the adapter and starts its first background load. Then it wires the grid taps and the
     * publish button.
     */
    public void setListener() {
        LogUtils.e(TAG, "--------开始=" + BitmapStore.selectedBitmaps.size());
        showiconIv.setOnClickListener(clickListener);
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the trailing add tile matches, since getCount is the bitmap count plus one.
                // Clearing selectedBitmaps here is safe because the loader rebuilds them from
                // selectedPaths and cachedBitmaps after the picker returns.
                if (position == BitmapStore.selectedBitmaps.size()) {
                    BitmapStore.selectedBitmaps.clear();
                    Intent intent = new Intent(EvaluateDetailActivity.this, PicActivity.class);
                    intent.putExtra("photo", "editing");
                    startActivityForResult(intent, ADD_ICON, false);
                }
            }
        });

        rightBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exits before startLoading, so a rejected tap leaves no spinner running.
                if (fastClickAvoider.isFastClick()) {//快速点击
                    return;
                }
                startLoading();
                // Resets the success counter and the URL list, so a retry after a failed upload
                // does not count URLs from the earlier attempt.
                uploadImageCount = 0;
                urlList.clear();
                MobclickAgent.onEvent(EvaluateDetailActivity.this, "EvaluateAddViewEvent");
                title = inputTitleEt.getText().toString().trim();
                int length = title.length();
                // An empty or all-whitespace entry is replaced by a default text, so the request
                // never carries empty content.
                if (StringUtils2.isEmpty(title)) {
                    orderEvaluateBean.setEvaluationContent("宝贝不错呦！");
                } else {
                    orderEvaluateBean.setEvaluationContent(title);
                }
                // The toast computes the excess from the trimmed length. Example: 520 characters
                // reports 20 over.
                if (isWolder) {
                    stopLoading();
                    NoNetworkTip.showToast(EvaluateDetailActivity.this, "最多只能输入500个汉字,已超出" + (length - 500) + "字");
                } else {
                    if (BitmapStore.selectedBitmaps.size() > 0) {
                        // Cancels any requests still pending for this screen, so uploads from an
                        // earlier tap cannot add to this attempt's count.
                        EasySupportApi.getInstance().cancelRequest(EvaluateDetailActivity.this);
                        for (int i = 0; i < BitmapStore.selectedBitmaps.size(); i++) {
                            uploadImage(BitmapStore.selectedBitmaps.get(i));
                        }
                    } else {
                        commitEvaluate(orderEvaluateBean.getEvaluationContent(), orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), "");
                    }

                }
            }
        });
    }

    /**
     * Sends one JPEG at quality 75 and names it from the customer's mobile number plus the current
     * milliseconds. Each success adds one URL. The review is submitted only when the success count
     * reaches the number of selected bitmaps, so a single failure stops the submit and hides the
     * loading indicator.
     */
    private void uploadImage(Bitmap bitmap) {
        AppSession.init();
        String imgName = AppSession.CustomerSession.getMobile() + "_" + (new Date().getTime()) + "_self_photo.jpg";
        EasySupportApi.getInstance().postEasyPostImageTwoUrl(BitmapUtils.compress(bitmap, 75), imgName,
                new JsonCallback(this) {
                    @Override
                    public void onResult(JSONObject response) {

                        LogUtils.debug("api4", "kkk" + response.toString());
                        HttpResponse httpResponse = new HttpResponse(response);
                        if (httpResponse.isSuccess()) {
                            try {
                                // Backslashes are stripped from the returned "all" value before it
                                // is stored.
                                urlList.add(httpResponse.getString("all").replace("\\",""));
                                uploadImageCount++;
                                //完成需要上传图片次数，则传送服务器
                                if (uploadImageCount == BitmapStore.selectedBitmaps.size()) {
                                    // URLs are joined in the order their responses arrived, not
                                    // the order the photos were picked. Example: three successes
                                    // give "u1,u2,u3" with no trailing comma.
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < urlList.size(); i++) {
                                        stringBuffer.append(urlList.get(i));
                                        if (i != urlList.size() - 1) {
                                            stringBuffer.append(",");
                                        }
                                    }
                                    String urlStr = stringBuffer.toString();
                                    commitEvaluate(orderEvaluateBean.getEvaluationContent(), orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), urlStr);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            stopLoading();
                            NoNetworkTip.showToast(EvaluateDetailActivity.this, "上传图片失败，请重试");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        stopLoading();
                        NoNetworkTip.showTip(EvaluateDetailActivity.this, "上传图片失败，请重试");
                    }
                });
    }

    /**
     * Sends the customer id as a string together with the item, order, text and image list. It
     * binds the callback to the publish button and then clears the shared photo store right away,
     * without waiting for the response.
     */
    private void commitEvaluate(String evContent, String itemId, String itemOrderId, String images) {
        int customerId = AppSession.CustomerSession.getCustomerId();
        EasySupportApi.getInstance().submitItemEvaluation("" + customerId, itemId, itemOrderId, evContent, images, callback);
        callback.bindView(rightBtnTv);
        clearImage();
    }

    /**
     * Both success and server error post a RefreshEvent carrying the response result and close the
     * screen. A transport failure in onFailure does neither.
     */
    private HttpCallback callback = new HttpCallback(this, false, false) {

        @Override
        public void onResult(HttpResponse response) throws Exception {
            postRefreshEvaluateList(response.getResult());
            NoNetworkTip.showTip(EvaluateDetailActivity.this, "评论成功！");
        }

        @Override
        public void onError(HttpResponse response) {
            super.onError(response);
            NoNetworkTip.showToast(EvaluateDetailActivity.this, response.getMessage());
            postRefreshEvaluateList(response.getResult());
        }

        @Override
        public void onFailure(int errorCode) {

        }
    };

    /**
     * Notifies EventBus subscribers with the order item id from the response, then closes this
     * screen with its exit animation.
     */
    private void postRefreshEvaluateList(String orderItemId) {
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setContent(orderItemId);
        EventBus.getDefault().post(refreshEvent);
        finishAnimation();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibt_back:
                    clearImage();
                    finishAnimation();
                    break;
                // The progress dialog opened here is dismissed in onActivityResult for ADD_ICON.
                case R.id.iv_showicon:
                    progressDialog = ProgressDialog.show(EvaluateDetailActivity.this, null, "正在加载图片...");
                    Intent intent = new Intent(EvaluateDetailActivity.this, PicActivity.class);
                    intent.putExtra("photo", "editing");
                    startActivityForResult(intent, ADD_ICON, false);
                    break;
                case R.id.iv_deleter:
                    // The delete icon's tag is the grid position set in getView, which is also the
                    // bitmap's index in selectedBitmaps.
                    int positon = (Integer) v.getTag();
                    if (BitmapStore.selectedBitmaps.size() > 0) {
                        Bitmap newBit = BitmapStore.selectedBitmaps.get(positon);
                        BitmapStore.selectedBitmaps.remove(positon);
                        int size = comparisonMap.size();
                        // Matches by bitmap equality, so every path whose decoded bitmap equals
                        // the removed one is dropped from selectedPaths. Otherwise the next load
                        // would decode it again.
                        for (String key : comparisonMap.keySet()) {
                            Bitmap oldBit = comparisonMap.get(key);
                            if (oldBit.equals(newBit) && BitmapStore.selectedPaths.contains(key)) {
                                BitmapStore.selectedPaths.remove(key);
                            }
                        }
                        // Also dropped from the cache, because the loader adds cachedBitmaps back
                        // into the selection.
                        if (BitmapStore.cachedBitmaps.contains(newBit)) {
                            BitmapStore.cachedBitmaps.remove(newBit);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // With no photos left the grid is replaced by the single add icon.
                    if (BitmapStore.selectedBitmaps.size() == 0) {
                        showiconIv.setVisibility(View.VISIBLE);
                        noScrollgridview.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Request codes compared in onActivityResult. SUCSSER is not read in this class.
     */
    private static final int TAKE_PICTURE = 0x000000;
    public static final int ADD_ICON = 0x000003;
    public static final int SUCSSER = 0x000008;

    /**
     * Resets all three shared BitmapStore lists and the path map together, so no list refers to
     * bitmaps the others no longer hold.
     */
    private void clearImage() {
        if (BitmapStore.selectedBitmaps.size() > 0) {
            BitmapStore.selectedBitmaps.clear();
        }
        if (BitmapStore.selectedPaths.size() > 0) {
            BitmapStore.selectedPaths.clear();
        }
        if (BitmapStore.cachedBitmaps.size() > 0) {
            BitmapStore.cachedBitmaps.clear();
        }
        if (comparisonMap.size() > 0) {
            comparisonMap.clear();
        }
    }

    /**
     * Keeps the first occurrence of each element in its original order and rewrites the given list
     * in place. Example: [a, b, a, c] becomes [a, b, c].
     */
    public List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
        return list;
    }

    @SuppressLint("HandlerLeak")
    private class GridAdapter extends BaseAdapter {
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Re-decodes from the shared paths. It is called at setup and again each time the picker
         * returns.
         */
        private void update() {
            loading();
        }

        public GridAdapter(Context context) {
        }

        /**
         * The extra position is the add tile shown after the photos.
         */
        public int getCount() {
            return (BitmapStore.selectedBitmaps.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
            }
            ImageView image = ViewHolder.get(convertView, R.id.item_grida_image);
            ImageView deleteiv = ViewHolder.get(convertView, R.id.iv_deleter);
            deleteiv.setTag(position);
            deleteiv.setOnClickListener(clickListener);
            // This is the add tile. At position 6 or more, meaning six photos are already shown,
            // its image is hidden so no more can be added from the grid.
            if (position == BitmapStore.selectedBitmaps.size()) {
                deleteiv.setVisibility(View.INVISIBLE);
                image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.ic_addicon));
                // Recycled views are not set back to VISIBLE here, so an image hidden on this tile
                // stays hidden when the view is reused.
                if (position >= 6) {
                    image.setVisibility(View.GONE);
                }
            } else {
                deleteiv.setVisibility(View.VISIBLE);
                image.setImageBitmap(BitmapStore.selectedBitmaps.get(position));
            }

            return convertView;
        }

        /**
         * Runs on a new thread. Each path in selectedPaths is decoded and added only if an equal
         * bitmap is not already selected, and the path is recorded in comparisonMap. An
         * IOException stops decoding the remaining paths.
         */
        public void loading() {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    if (BitmapStore.selectedPaths.size() > 0) {
                        try {
                            for (int j = 0; j < BitmapStore.selectedPaths.size(); j++) {
                                String picPath = BitmapStore.selectedPaths.get(j);
                                Bitmap bm = BitmapStore.loadBitmap(picPath);
                                if (!BitmapStore.selectedBitmaps.contains(bm)) {
                                    BitmapStore.selectedBitmaps.add(bm);
                                    comparisonMap.put(picPath, bm);
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // If any cached bitmap is missing from the selection, the whole cache is
                    // appended, not just the missing one.
                    for (int i = 0; i < BitmapStore.cachedBitmaps.size(); i++) {
                        if (!BitmapStore.selectedBitmaps.contains(BitmapStore.cachedBitmaps.get(i))) {
                            BitmapStore.selectedBitmaps.addAll(BitmapStore.cachedBitmaps);
                        }
                    }
                    // Handing off to the handler keeps the view and adapter updates off this
                    // worker thread.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_new_evaluate, R.layout.title_default);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the screen closes and the shared store is cleared. The method returns
        // false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            finishAnimation();
            clearImage();
        }
        return false;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG, "--------requestCode=" + requestCode + ";resultCode=" + resultCode);
        switch (requestCode) {
            case TAKE_PICTURE:
                // The value of path is added only on RESULT_OK and while fewer than six paths are
                // stored.
                if (BitmapStore.selectedPaths.size() < 6 && resultCode == RESULT_OK) {
                    BitmapStore.selectedPaths.add(path);
                }
                break;
            case ADD_ICON:
                // The dialog exists only if the picker was opened from the empty-state icon, so it
                // may be null.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (adapter != null) {
                    adapter.update();
                }
                if (BitmapStore.selectedBitmaps.size() > 0) {
                    showiconIv.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "商品评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "商品评价");
    }

    /**
     * Posted through EventBus after a submit. content is the result string from the response,
     * which postRefreshEvaluateList treats as the order item id.
     */
    public class RefreshEvent {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
