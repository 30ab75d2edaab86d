/*
 * Lets the user pick up to six device images, grouped by folder, and hands the choice to
 * PublishedEvaluateActivity. Once storage permission is granted, LoadImagesTask reads thumbnails
 * and images from the media store on a background thread. It groups them into ImageBucket entries
 * keyed by bucket id, drops empty folders and shows the first folder in a GridView whose first
 * cell opens the camera. The folder popup swaps the grid to another folder, and tapping an image
 * opens a full-screen ViewPager preview of the chosen folder. Choices live in the grid adapter's
 * map and in selectTotal until the done button merges them into BitmapStore.selectedPaths.
 */
package app.zalletix.a15921.view.evaluate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.evaluate.ImageBucket;
import app.zalletix.a15921.model.javabean.evaluate.ImageItem;
import app.zalletix.a15921.utils.BitmapStore;
import app.zalletix.a15921.view.RealBaseActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.image.PhotoCropUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own page-change listener, so the preview pager can update the "n/total"
 * counter text in tv_num.
 */
public class PicActivity extends RealBaseActivity implements ViewPager.OnPageChangeListener {
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    private static final String TAG = "PicActivity";
    public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 0x05;
    public static final int REQUEST_CODE_GETIMAGE_BYCROP = 0x06;
    public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0x07;
    public static final int TO_PHOTO = 6;
    /**
     * Static, so every instance writes the same field; initView sets it from the launcher
     * drawable.
     */
    public static Bitmap bitmap;
    public GridView gridView;
    public ImageGridAdapter adapter;
    public TextView bt;
    public String tagIds;
    public String groupId;
    private TextView tv_back;
    /**
     * Holds the "photo" intent extra. The values "photo" and "sendAllPhoto" decide whether bitmaps
     * are decoded and which extra is passed on. The done button calls equals on it, so callers
     * must supply the extra.
     */
    private String isPhoto;
    private Bitmap photo;
    private String protraitPath;
    private Uri origUri;
    private Uri cropUri;
    private ImageBucketAdapter mLvAdapter;
    private TextView id_choose_dir;
    private RelativeLayout mBottomLy;
    private int mScreenHeight;
    private PopupWindows popupWindows;
    private ContentResolver cr;
    private ViewPager viewPager;
    private RelativeLayout container;
    /**
     * Index into bucketList of the folder chosen in the popup; initPage previews that folder. The
     * default of 0 matches the first folder that LoadImagesTask shows.
     */
    private int itemPosition = 0;
    private TextView tv_num;
    /**
     * Non-empty folders shown in the popup list. The same list object is handed to
     * ImageBucketAdapter and later filled in place by LoadImagesTask.
     */
    ArrayList<ImageBucket> bucketList = new ArrayList<>();
    ArrayList<ImageItem> itemList = new ArrayList<>();
    HashMap<String, String> thumbnailList = new HashMap<>();//缩略图路径
    List<HashMap<String, String>> albumList = new ArrayList<>();//相册路径
    /**
     * Keyed by media-store bucket id so each folder gets a single ImageBucket; getImagesBucketList
     * copies its values out in hash order.
     */
    HashMap<String, ImageBucket> bucketLists = new HashMap<>();//文件夹

    /**
     * Set once a media scan finishes; getImagesBucketList(false) rescans only while this is false.
     */
    boolean hasBuildImagesBucketList = false;

    /**
     * Shared by the back and folder-chooser views and dispatched on the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finishAnimation();
                    break;
                case R.id.id_choose_dir:
                    //展示图片list
                    popupWindows.showDown(mBottomLy);
                    break;
                default:
                    break;
            }

        }
    };
    private LayoutInflater inflater;
    private View viewlayout;
    private List<View> views = new ArrayList<>();
    /**
     * Grid position of the tapped image. Grid position 0 is the camera cell, so idposition - 1 is
     * the matching pager index.
     */
    private int idposition;
    private AllPopupWindows allPopupWindows;
    private ArrayList<ImageItem> imagesLists = new ArrayList<>();
    /**
     * Running count of chosen photos, checked against the limit of 6. The adapter's first getView
     * seeds it from the BitmapStore counts, and each checkbox tap moves it up or down by one.
     */
    private int selectTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pic, 0);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);// 首次加载控制
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen height in pixels sizes both popups: 70 percent for the folder list and the full
        // height for the preview.
        mScreenHeight = dm.heightPixels;
        // Must come after mScreenHeight is read, since the constructor uses it. The constructor
        // also creates mLvAdapter over bucketList, which stays empty until LoadImagesTask fills
        // it.
        popupWindows = new PopupWindows(this);
        id_choose_dir = (TextView) findViewById(R.id.id_choose_dir);
        tv_back = (TextView) findViewById(R.id.tv_back);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        bt = (TextView) findViewById(R.id.bt);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//不显示GridView的背景
        // Stays hidden until LoadImagesTask.onPostExecute sets the adapter and shows it.
        gridView.setVisibility(View.INVISIBLE);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_zalletix);
    }

    @Override
    public void initData() {
        super.initData();
        isPhoto = getIntent().getStringExtra("photo");
        setListener();
        // From API 16 up the scan waits for the storage permission callback. If permission is
        // refused, onfail does nothing and the grid stays hidden with no adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PermissionHelper.getInstance().requestPermission(this, new PermissionCallBack() {
                @Override
                public void onSuccess(String permission) {
                    new LoadImagesTask().execute();
                }

                @Override
                public void onfail(String permission) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            new LoadImagesTask().execute();
        }
    }

    /**
     * Uses views found in initView, so it must run after initView.
     */
    public void setListener() {
        tv_back.setOnClickListener(clickListener);
        id_choose_dir.setOnClickListener(clickListener);
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Collects the distinct paths from the adapter's map. Keys and values are both the
                // path, so the contains check only matters if one path sits under two keys.
                ArrayList<String> list = new ArrayList<>();
                list.clear();
                for (String path : adapter.map.values()) {

                    if (!list.contains(path)) {
                        list.add(path);
                    }
                }
                // Copies paths into BitmapStore.selectedPaths until it holds 6, skipping those
                // already there. For example, with 4 stored and 3 new, only the first 2 in map
                // order are added.
                for (int i = 0; i < list.size(); i++) {
                    if (BitmapStore.selectedPaths.size() < 6) {
                        if (!BitmapStore.selectedPaths.contains(list.get(i))) {
                            String path = list.get(i);
                            BitmapStore.selectedPaths.add(path);
                            // Bitmaps are decoded only for the two publish modes. On IOException
                            // the stack trace is printed and the loop goes on, with the path
                            // already recorded.
                            if (isPhoto.equals("photo") || isPhoto.equals("sendAllPhoto")) {

                                try {
                                    BitmapStore.selectedBitmaps.add(BitmapStore
                                            .loadBitmap(path));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // finishOnPick is a one-shot flag and is cleared right after it is used.
                if (BitmapStore.finishOnPick) {
                    finishAnimation();
                    BitmapStore.finishOnPick = false;
                }
                // "photo" and "sendAllPhoto" each open the publish screen with their own extra and
                // boolean argument. Any other value just finishes.
                if (isPhoto.equals("photo")) {
                    Intent in = new Intent(PicActivity.this,
                            PublishedEvaluateActivity.class);
                    in.putExtra("photos", "photopic");
                    startActivity(in, false);
                } else if (isPhoto.equals("sendAllPhoto")) {
                    Intent in = new Intent(PicActivity.this,
                            PublishedEvaluateActivity.class);
                    in.putExtra("photos", "sendAllPhoto");
                    startActivity(in, true);
                }
                finish();

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogUtils.e(TAG, "-----------positio###n---------" + position);
                // Position 0 is the camera cell because every list given to the grid gets a
                // "firest" marker item at index 0 first.
                if (position == 0) {
                    PermissionHelper.getInstance().requestPermission(PicActivity.this, new PermissionCallBack() {
                        @Override
                        public void onSuccess(String permission) {

                            Intent openCameratIntent = new Intent(
                                    PicActivity.this,
                                    CustomerCameraActivity.class);
                            openCameratIntent.putExtra("AddbyCamera",
                                    "addbyCamera");
                            startActivity(openCameratIntent, true);
                        }

                        @Override
                        public void onfail(String permission) {

                        }
                    }, Manifest.permission.CAMERA);

                } else {
                    // idposition must be set before initPage, which places the pager from it.
                    // AllPopupWindows must be built after initPage because its constructor takes
                    // the newly inflated viewlayout.
                    idposition = position;
                    initPage();
                    allPopupWindows = new AllPopupWindows(getApplicationContext());
                    allPopupWindows.showDown(view);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumList = null;
        photo = null;
        System.gc();
    }

    /**
     * Rebuilds the whole preview on each tap. It copies the chosen folder's images without the
     * leading marker, makes one page view per image and binds MyAdapter. For example, tapping grid
     * position 3 in a folder of 10 images opens pager page 2 with the text "3/10".
     */
    private void initPage() {
        inflater = getLayoutInflater();
        viewlayout = inflater.inflate(R.layout.activity_photon, null);
        tv_num = (TextView) viewlayout.findViewById(R.id.tv_num);
        Button photo_bt_exit = (Button) viewlayout.findViewById(R.id.photo_bt_exit);
        photo_bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allPopupWindows.dismiss();
            }
        });
        container = (RelativeLayout) viewlayout.findViewById(R.id.container);
        viewPager = (ViewPager) viewlayout.findViewById(R.id.viewpager);
        // imagesLists is shared with MyAdapter and getFile1, so it is refilled in place. Dropping
        // the marker keeps each pager index equal to the grid position minus one.
        imagesLists.clear();//cleak the arraylist
        imagesLists.addAll(bucketList.get(itemPosition).imageList);
        if (imagesLists.size() > 0) {
            if (imagesLists.get(0).getImageId().equals("firest")) {
                imagesLists.remove(0);
            }
        }

        views.clear();
        // Counting from 1 only makes imagesLists.size() views; the index is not used inside the
        // loop.
        for (int i = 1; i <= imagesLists.size(); i++) {
            View view = inflater.inflate(R.layout.guide_item, null);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    allPopupWindows.dismiss();

                }
            });
            views.add(view);
        }
        // Keeps three pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(3); // 设置幕后item的缓存数目
        viewPager.setPageMargin(10); // 设置page间间距，自定义的时候较为有用，可以透出背后的背景
        // Touches on the container outside the pager are forwarded to it, so swipes in the page
        // margins still turn pages.
        container.setOnTouchListener(new View.OnTouchListener() {// 将Touch事件下传
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(idposition - 1);// 用于选择图片，点击时定位到当前页
        tv_num.setText(idposition + "/" + imagesLists.size());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (viewPager != null) {
            viewPager.invalidate();// 刷新当前View
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at zero and the counter at one, which matches the
        // "idposition/size" text set in initPage.
        tv_num.setText((position + 1) + "/" + imagesLists.size());
    }

    /**
     * Returns the path of preview image i, or null when i is past the end; a negative i still
     * reaches get and throws.
     */
    public String getFile1(int i) {

        if (i >= imagesLists.size()) {
            return null;
        } else {
            return imagesLists.get(i).getImagePath();
        }

    }

    /**
     * Shown when a seventh photo is checked. The dialog is shown first so its window exists before
     * setContentView swaps in the custom layout.
     */
    private void showTipDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_common_tip, null);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView message = (TextView) view.findViewById(R.id.tvmsg);
        message.setText("最多只能上传6张照片哦~");
        ok.setTextColor(Color.parseColor("#0072FE"));
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GETIMAGE_BYCAMERA:
                // Only the camera request code is handled, and the captured path is added only
                // while fewer than 6 paths are stored.
                if (BitmapStore.selectedPaths.size() < 6) {
                    if (resultCode == RESULT_OK) {
                        PhotoCropUtils.startCrop(this, origUri, cropUri, 3);
                        File file = new File(protraitPath);
                        BitmapStore.selectedPaths.add(file.getPath());
                        finishAnimation();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 扫描媒体库，按文件夹构建图片集
     */
    void buildImagesBucketList() {
        // Thumbnails are read first so each image item can be linked to its thumbnail through the
        // media id. A non-image file still creates its folder entry but adds no item, leaving
        // count at 0; LoadImagesTask removes such folders.
        long startTime = System.currentTimeMillis();
        // 获取所有缩略图路径
        getThumbnail();
        // 构造相册索引

        String columns[] = new String[]{Media._ID, Media.BUCKET_ID,
                Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME,
                Media.TITLE, Media.SIZE, Media.BUCKET_DISPLAY_NAME};
        // 得到一个游标
        Cursor cur = cr.query(Media.EXTERNAL_CONTENT_URI, columns, null, null,
                null);
        // If the query returns no rows, the map stays as it was and the build is still marked
        // done.
        if (cur.moveToFirst()) {
            // 获取指定列的索引
            int photoIDIndex = cur.getColumnIndexOrThrow(Media._ID);
            int photoPathIndex = cur.getColumnIndexOrThrow(Media.DATA);
            int photoNameIndex = cur.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cur.getColumnIndexOrThrow(Media.BUCKET_ID);

            do {
                // 获取图片ID
                String _id = cur.getString(photoIDIndex);
                // 获取图片路径、文件夹名称和文件夹ID
                String path = cur.getString(photoPathIndex);
                String name = cur.getString(photoNameIndex);
                String bucketId = cur.getString(bucketIdIndex);

                if (null == bucketLists) {
                    return;
                }
                ImageBucket bucket = bucketLists.get(bucketId);
                File file = new File(path);
                // File.length returns 0 both for a missing file and for an empty one, so both are
                // skipped.
                if (file.length() == 0) {//注意：file.length()=0说明图片被删除了

                } else {
                    if (null == bucket) {
                        bucket = new ImageBucket();
                        bucketLists.put(bucketId, bucket);
                        bucket.imageList = new ArrayList<>();
                        bucket.bucketName = name;
                    }
                    if (FileUtils.isImageFile(path)) {
                        bucket.count++;

                        ImageItem imageItem = new ImageItem();
                        imageItem.setImageId(_id);
                        imageItem.setImagePath(path);
                        // Looks the thumbnail up by the image id as a string, the same key form
                        // getThumbnailColumnData writes with "" + image_id. Yields null when no
                        // thumbnail row exists.
                        imageItem.setThumbnailPath(thumbnailList.get(_id));
                        bucket.imageList.add(imageItem);
                    }
                }
            } while (cur.moveToNext());
        }

        for(Map.Entry<String,ImageBucket> entry : bucketLists.entrySet()){
            ImageBucket bucket = entry.getValue();
            for (int i = 0; i < bucket.imageList.size(); ++i) {
                ImageItem image = bucket.imageList.get(i);
            }
        }
        hasBuildImagesBucketList = true;
    }

    /**
     * 得到缩略图
     */
    private void getThumbnail() {
        String[] projection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        getThumbnailColumnData(cursor);
    }

    /**
     * 从数据库中得到缩略图
     */
    private void getThumbnailColumnData(Cursor cur) {
        // Maps each image id to a thumbnail file path. Later rows for the same image overwrite
        // earlier ones, so the last thumbnail listed wins.
        if (cur.moveToFirst()) {
            int image_id;
            String image_path;
            int image_idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do {
                // Get the field values
                image_id = cur.getInt(image_idColumn);
                image_path = cur.getString(dataColumn);

                thumbnailList.put("" + image_id, image_path);
            } while (cur.moveToNext());
        }

    }

    /**
     * 获取图片集，需要刷新或尚未创建时先构建
     */
    public ArrayList<ImageBucket> getImagesBucketList(boolean refresh) {
        // Reduces to refresh || !hasBuildImagesBucketList. A fresh list comes back each call, but
        // the buckets inside are the shared map values. So changes to their imageList, such as the
        // inserted marker, show up in later calls.
        if (refresh || (!refresh && !hasBuildImagesBucketList)) {
            buildImagesBucketList();
        }
        ArrayList<ImageBucket> tmpList = new ArrayList<>();
        for(Map.Entry<String,ImageBucket> entry : bucketLists.entrySet()){
            tmpList.add(entry.getValue());
        }
        return tmpList;
    }

    /**
     * 文件夹切换的监听
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            LogUtils.e(TAG, "position=" + position);
            // initPage later reads bucketList.get(itemPosition), so this relies on the popup rows
            // following bucketList order.
            itemPosition = position;
            ImageBucket imagelist = mLvAdapter.getItem(position);

            if (null != imagelist) {
                ArrayList<ImageItem> itemBuckists = imagelist.imageList;
                // Puts the "firest" marker, carrying the first image's path, at index 0 of the
                // folder's own list. The marker stays in that list, so this check stops a second
                // insert when the folder is picked again.
                if (!itemBuckists.get(0).getImageId().equals("firest")) {
                    ImageItem FarImageItem = new ImageItem();
                    FarImageItem.setImageId("firest");
                    FarImageItem.setImagePath(itemBuckists.get(0).getImagePath());
                    itemBuckists.add(0, FarImageItem);
                }
                // The new adapter starts with an empty selection map and no TextCallback. Its
                // count updates therefore reach the button only through the bt.setText call in the
                // checkbox handler.
                adapter = new ImageGridAdapter(PicActivity.this, itemBuckists);
                gridView.setAdapter(adapter);
                popupWindows.dismiss();
            }
        }
    };

    /**
     * 切换文件夹的弹出窗
     */
    public class PopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext) {

            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.list_dir, null);

            ListView lv = (ListView) view.findViewById(R.id.lv_dir);
            lv.setOnItemClickListener(mItemClickListener);
            mLvAdapter = new ImageBucketAdapter(PicActivity.this, bucketList);
            lv.setAdapter(mLvAdapter);
            setAnimationStyle(R.style.anim_popup_dir);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // On a 1920-pixel-tall screen this makes the folder list (int)(1920 * 0.7) = 1344
            // pixels high.
            setHeight((int) (mScreenHeight * 0.7));
            // A non-null background drawable lets outside touches and the back key close the popup
            // on older platform versions.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
        }

        /**
         * 显示popupWindow
         */
        public void showDown(View parent) {
            showAsDropDown(parent, 0, 0);
        }

    }

    /**
     * 全屏预览图片的PopupWindow
     */
    public class AllPopupWindows extends PopupWindow {
        /**
         * Wraps viewlayout, so initPage must run first. Outside touches are turned off, so only
         * the exit button, a page tap or an image tap closes it.
         */
        public AllPopupWindows(Context mContext) {

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(mScreenHeight);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(viewlayout);

        }

        /**
         * 显示popupWindow
         */
        public void showDown(View parent) {
            showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
        }
    }


    /**
     * 展示遍历后的数据
     */
    class LoadImagesTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            // The resolver is set here because buildImagesBucketList and getThumbnail query
            // through cr.
            cr = getContentResolver();
            if (null != bucketList) {
                bucketList.clear();
                bucketList.addAll(getImagesBucketList(false));
                // Removes folders with no images. Stepping i back re-checks the item that slid
                // into the removed slot; for example, with counts [0, 0, 5], both zeros are
                // removed and i ends on the 5.
                for (int i = 0; i < bucketList.size(); i++) {
                    ImageBucket bucketLists = bucketList.get(i);
                    if (bucketLists.count == 0) {
                        bucketList.remove(i);
                        i--;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after the scan. itemList receives a copy of the first folder's
            // items, so the marker inserted here does not enter that folder's own list; initPage
            // strips a marker only if one is present.
            gridView.setVisibility(View.VISIBLE);
            if (bucketList.size() > 0) {
                itemList.addAll(bucketList.get(0).imageList);
            }
            if (itemList.size() > 0) {
                if (!itemList.get(0).getImageId().equals("firest")) {
                    ImageItem FarImageItem = new ImageItem();
                    FarImageItem.setImageId("firest");
                    FarImageItem.setImagePath(itemList.get(0).getImagePath());
                    itemList.add(0, FarImageItem);
                }
            }
            adapter = new ImageGridAdapter(PicActivity.this, itemList);
            gridView.setAdapter(adapter);
            // Only this first adapter gets a callback; it writes the same "完成(n)" text that the
            // checkbox handler writes.
            adapter.setTextCallback(new TextCallback() {
                public void onListen(int count) {
                    bt.setText("完成" + "(" + count + ")");
                }
            });
        }

    }

    /**
     * 展示图片适配器
     */
    class ImageGridAdapter extends BaseAdapter {
        final String TAG = getClass().getSimpleName();
        public LinkedHashMap<String, String> map = new LinkedHashMap<>();
        /**
         * Makes the seeding of selectTotal from BitmapStore happen only once per adapter, in the
         * first getView call that finds stored paths.
         */
        boolean isFarist = true;
        private TextCallback textcallback = null;
        private Activity act;
        private List<ImageItem> dataList;
        private Handler mHandler;
        private int positions;
        private boolean isSelected;


        public ImageGridAdapter(RealBaseActivity act, ArrayList<ImageItem> list) {
            this.act = act;
            dataList = list;

        }

        public void setTextCallback(TextCallback listener) {
            textcallback = listener;
        }

        public int getCount() {
            return (null == dataList) ? 0 : dataList.size();
        }

        public ImageItem getItem(int position) {
            return dataList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ImageViewHolder holder;

            if (convertView == null) {
                holder = new ImageViewHolder();
                convertView = View.inflate(act, R.layout.item_image_grid, null);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.cb_checkBox);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.text = (TextView) convertView
                        .findViewById(R.id.item_image_grid_text);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            final ImageViewHolder captured = holder;
            final ImageItem item = dataList.get(position);

            holder.checkBox.bringToFront();
            // Cell 0 always shows the camera icon with no checkbox, whatever path the marker item
            // carries.
            if (position == 0) {
                holder.image.setImageResource(R.drawable.ic_phto);
                holder.image.setColorFilter(null);
                holder.checkBox.setVisibility(View.INVISIBLE);

            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(item.getImagePath())) {
                    ImageLoader.getInstance().loadImage(item.getImagePath(),
                            holder.image);
                } else {
                    ImageLoader.getInstance().loadImage(item.getThumbnailPath(),
                            holder.image);
                }
            }
            // existingPhotos count toward the total, so the limit of 6 includes photos already
            // attached. For example, 2 stored paths and 1 existing photo give 3.
            if (BitmapStore.selectedPaths.size() > 0 && isFarist) {
                if (textcallback != null)
                    textcallback.onListen(BitmapStore.selectedPaths.size()
                            + BitmapStore.existingPhotos.size());
                selectTotal = BitmapStore.selectedPaths.size()
                        + BitmapStore.existingPhotos.size();
                isFarist = false;
            }

            // Marks items whose path contains a stored path (a substring match) and copies the
            // stored paths into map, so the done button keeps them.
            for (int i = 0; i < BitmapStore.selectedPaths.size(); i++) {
                String path = BitmapStore.selectedPaths.get(i);
                if (item.getImagePath().contains(path)) {
                    item.setSelected(true);
                }

                if (!map.containsValue(path)) {
                    map.put(path, path);
                }
            }

            // The listener is replaced on each bind and captures this position's item and holder,
            // because views are recycled.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String path = dataList.get(position).getImagePath();
                    // Below 6 each tap toggles the selection from the item's own state. At 6, the
                    // checkbox has already flipped by the time onClick runs, so an unchecked box
                    // means the user deselected. A box that was just checked instead shows the tip
                    // and is reverted.
                    if (selectTotal < 6) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                            captured.image.setColorFilter(Color
                                    .parseColor("#77000000"));
                            map.put(path, path);
                            selectTotal++;
                        } else {
                            item.setSelected(false);
                            captured.image.setColorFilter(null);
                            captured.text.setBackgroundColor(Color.TRANSPARENT);
                            map.remove(path);
                            BitmapStore.selectedPaths.remove(path);
                            selectTotal--;
                        }
                    } else {
                        if (!captured.checkBox.isChecked()) {
                            item.setSelected(false);
                            captured.image.setColorFilter(null);
                            captured.text.setBackgroundColor(Color.TRANSPARENT);
                            map.remove(path);
                            BitmapStore.selectedPaths.remove(path);
                            selectTotal--;
                        } else {
                            showTipDialog();
                            captured.checkBox.setChecked(false);
                        }
                    }
                    if (null != textcallback) {
                        textcallback.onListen(selectTotal);
                    }
                    bt.setText("完成" + "(" + selectTotal + ")");
                }
            });
            // Set after the listener is attached; setChecked does not fire an OnClickListener, so
            // binding does not change the count.
            holder.checkBox.setChecked(item.isSelected());
            return convertView;
        }

        class ImageViewHolder {
            private ImageView image;
            private CheckBox checkBox;
            private TextView text;
        }

    }

    /**
     * Reports the selected count from the grid adapter back to the activity's done button.
     */
    private interface TextCallback {
        void onListen(int count);
    }

    /**
     * Pages come from the prebuilt views list. instantiateItem returns the view itself, which is
     * why isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = views.get(position);
            ImageView contentUI = (ImageView) v.findViewById(R.id.icon);
            contentUI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allPopupWindows.dismiss();
                }
            });
            contentUI.setBackgroundColor(Color.BLACK);
            // A view is added only for an index inside imagesLists. initPage builds exactly one
            // view per image, so the two lists have the same size.
            if (position < imagesLists.size()) {
                String Url = imagesLists.get(position).getImagePath();
                ImageLoader.getInstance().loadImage(Url, contentUI);
                container.addView(v);
            }
            return views.get(position);
        }

    }


}
