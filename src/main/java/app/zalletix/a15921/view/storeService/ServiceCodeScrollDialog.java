/*
 * A dialog that pages sideways through service codes with a ViewPager, one inflated page per code,
 * and a counter such as "2/5" kept in step by the page-change listener. showDialog swaps in the
 * list, rebuilds the pages, jumps to the given position and shows the dialog. The adapter reads
 * mCodes directly, so the list given there is what the pages show.
 */
package app.zalletix.a15921.view.storeService;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that shows a service order's codes one page each (its QR code, bar code and number), scrolled
 * sideways from one to the next, opened at the code tapped.
 */
public class ServiceCodeScrollDialog extends Dialog {
    private ViewPager codeVp;
    private TextView pageTv;
    /**
     * Starts empty, so the adapter's count is 0 before the first showDialog.
     */
    private List<ServiceCodeBean> mCodes = new ArrayList<>();
    private CodePagerAdapter mAdapter;

    public ServiceCodeScrollDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_service_code_scroll);
        codeVp = (ViewPager) findViewById(R.id.code_vp);
        pageTv = (TextView) findViewById(R.id.page_tv);
        mAdapter = new CodePagerAdapter();
        codeVp.setAdapter(mAdapter);
        codeVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog(ArrayList<ServiceCodeBean> codes, int position) {
        // The caller's list is kept by reference, not copied.
        mCodes = codes;
        mAdapter.notifyDataSetChanged();
        // ViewPager does not fire onPageSelected when the item is already current, such as
        // position 0 on a first show, so the counter is set directly on the next line.
        codeVp.setCurrentItem(position, false);
        showPage(position);
        show();
    }

    private void showPage(int position) {
        // Positions are zero-based, so position 1 of 5 codes reads "2/5".
        pageTv.setText((position + 1) + "/" + mCodes.size());
    }

    private class CodePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCodes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and then added explicitly below, because the page must be
            // in the container by the time instantiateItem returns.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_service_code_page, container, false);
            ServiceCodeBean code = mCodes.get(position);
            ((TextView) page.findViewById(R.id.code_title_tv)).setText(StringUtils2.nullToEmpty(code.getTitle()));
            ((TextView) page.findViewById(R.id.code_tv)).setText(StringUtils2.nullToEmpty(code.getServiceCode()));
            ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(code.getServiceQrCodeUrl()), (ImageView) page.findViewById(R.id.qrcode_iv));
            ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(code.getServiceBarCodeUrl()), (ImageView) page.findViewById(R.id.barcode_iv));
            container.addView(page);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a new
            // code list never shows pages of the old one.
            return POSITION_NONE;
        }
    }
}
