/*
 * Adds to the base list view holder an int slot for the item's position in its adapter, set
 * through setDataPosition and read back through getmPosition.
 */
package app.zalletix.a15921.view.bargain.productlist;

import android.support.annotation.IntRange;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MyBarginViewHolder extends BaseViewHolder {
    /**
     * mPosition 用来存数据项在Adapter中的位置
     */
    private int mPosition;

    public MyBarginViewHolder(View view) {
        super(view);
    }

    public void setDataPosition(@IntRange(from = 0) int position) {
        mPosition = position;
    }

    public int getmPosition() {
        return mPosition;
    }
}
