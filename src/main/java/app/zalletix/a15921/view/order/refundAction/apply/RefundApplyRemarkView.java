/*
 * Gathers the customer's remark text and, for a goods return only, up to three pictures. Tapping
 * the add icon opens PicActivity for a result from the host activity. The host must pass that
 * result to onActivityResult, which reads the picks from the shared static
 * BitmapStore.selectedPaths, loads them as bitmaps and redraws the thumbnails. The presenter reads
 * getReasonRemark and getPicList when the form is submitted. initView and destroy both clear the
 * shared path list.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.utils.BitmapStore;
import app.zalletix.a15921.view.evaluate.PicActivity;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 退款/退货申请页面的说明模块: the customer's remark and, for a goods return, the pictures of the goods, picked
 * with the picture picker.
 */
public class RefundApplyRemarkView extends LinearLayout {
    /** The request with which the picture picker is opened. */
    public static final int REQUEST_PICTURES = 0x101;
    /**
     * The cap is used twice: loading stops at three bitmaps, and the add icon hides at three.
     */
    private static final int MAX_PICTURES = 3;

    private TextView remarkTitleTv;
    private EditText remarkEt;
    private View picturesLl;
    private LinearLayout picturesContainer;
    private ImageView addPictureIv;
    /**
     * getPicList returns this field itself, so the caller sees any later reloads.
     */
    private ArrayList<Bitmap> pictures = new ArrayList<>();

    public RefundApplyRemarkView(Context context) {
        this(context, null);
    }

    public RefundApplyRemarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_refund_apply_remark, this);
        remarkTitleTv = (TextView) findViewById(R.id.refund_remark_title_tv);
        remarkEt = (EditText) findViewById(R.id.refund_remark_et);
        picturesLl = findViewById(R.id.refund_pictures_ll);
        picturesContainer = (LinearLayout) findViewById(R.id.refund_pictures_container_ll);
        addPictureIv = (ImageView) findViewById(R.id.refund_add_picture_iv);
        addPictureIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host context must be an Activity, or the cast below throws. The result goes
                // to that activity, not to this view, which is why onActivityResult has to be
                // forwarded.
                Intent intent = new Intent(getContext(), PicActivity.class);
                intent.putExtra("photo", "editing");
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICTURES);
            }
        });
    }

    public void destroy() {
        addPictureIv.setOnClickListener(null);
        // The path list is static and shared, so clearing it stops a later picker session from
        // starting with this screen's picks.
        BitmapStore.selectedPaths.clear();
    }

    public void initView(OrderBean orderBean, int actionType) {
        boolean returnGoods = RefundApplyUtils.isReturnGoods(actionType);
        remarkTitleTv.setText(returnGoods ? "退货说明" : "退款说明");
        remarkEt.setHint("选填，最多200字");
        // Only action types 2 and 3 with a non-null order prefill the remark from the order. Other
        // types start with an empty field.
        if ((actionType == 2 || actionType == 3) && orderBean != null) {
            remarkEt.setText(StringUtils2.nullToEmpty(orderBean.getRefundRemark()));
        }
        picturesLl.setVisibility(returnGoods ? VISIBLE : GONE);
        // Resets the picker's selection. The pictures already loaded are not cleared, so
        // showPictures still draws them.
        BitmapStore.selectedPaths.clear();
        showPictures();
    }

    public String getReasonRemark() {
        return remarkEt.getText().toString().trim();
    }

    public ArrayList<Bitmap> getPicList() {
        return pictures;
    }

    /** Takes in the pictures picked with the picture picker. */
    public void onActivityResult(Intent data, int requestCode) {
        // Other request codes are ignored. The data intent is never read, because the picks come
        // from BitmapStore.selectedPaths.
        if (requestCode != REQUEST_PICTURES) {
            return;
        }
        // The list is rebuilt from the whole selection each time instead of appended to. For
        // example, with paths p1 to p5 where p2 fails to load, the list becomes p1, p3 and p4.
        pictures.clear();
        for (String path : BitmapStore.selectedPaths) {
            if (pictures.size() >= MAX_PICTURES) {
                break;
            }
            try {
                Bitmap bitmap = BitmapStore.loadBitmap(path);
                if (bitmap != null) {
                    pictures.add(bitmap);
                }
            } catch (IOException e) {
                // A path that fails to load is skipped, and the loop goes on with the next one.
                e.printStackTrace();
            }
        }
        showPictures();
    }

    private void showPictures() {
        // Old thumbnails are removed first, so repeated calls do not draw duplicates.
        picturesContainer.removeAllViews();
        // Each thumbnail is a 70dp square, converted to pixels for the screen density, with a 10dp
        // gap to its right.
        int size = DensityUtils.dip2px(getContext(), 70);
        for (Bitmap bitmap : pictures) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dip2px(getContext(), 10);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
            picturesContainer.addView(imageView);
        }
        // The add icon shows only while fewer than three pictures are loaded.
        addPictureIv.setVisibility(pictures.size() < MAX_PICTURES ? VISIBLE : GONE);
    }
}
