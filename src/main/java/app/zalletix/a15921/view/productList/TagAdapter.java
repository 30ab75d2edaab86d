package app.zalletix.a15921.view.productList;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a {@link TagFlowLayout}: a list of data and the view made for each.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The view of the tag at the position, for its data item. */
    public abstract View getView(TagFlowLayout parent, int position, Object item);
}
