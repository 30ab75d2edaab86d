package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that shows each model as several rows: a header, its centre items and a footer. Rows come
 * from the subclass; every row view is tagged (key {@link Integer#MIN_VALUE}) with its kind (0 header,
 * 1 centre item, 2 footer), and a view of the wrong kind handed back for reuse can be parked with
 * {@link #releaseItem} and taken again with {@link #getItemFromCache}.
 */
public abstract class MultiViewTypeAdapter<T> extends U1CityAdapter<T> {
    private static final int TYPE_KEY = Integer.MIN_VALUE;
    private static final int HEADER = 0;
    private static final int CENTER = 1;
    private static final int FOOTER = 2;

    private final SparseArray<List<View>> cache = new SparseArray<List<View>>();

    public MultiViewTypeAdapter(Context context) {
        super(context);
    }

    /**
     * How many centre items the model at this position has.
     */
    public abstract int getCenterItemsCount(int headerItemPosition);

    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public abstract View getCenterItemView(int headerItemPosition, int centerItemPosition, View convertView, ViewGroup parent);

    public abstract View getFooterView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        List<T> models = getModels();
        for (int i = 0; models != null && i < models.size(); i++) {
            count += getCenterItemsCount(i) + 2;
        }
        return count;
    }

    @Override
    public T getItem(int position) {
        int[] row = locate(position);
        return row == null ? null : getModels().get(row[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] row = locate(position);
        View view;
        if (row[1] == HEADER) {
            view = getHeaderView(row[0], convertView, parent);
        } else if (row[1] == CENTER) {
            view = getCenterItemView(row[0], row[2], convertView, parent);
        } else {
            view = getFooterView(row[0], convertView, parent);
        }
        view.setTag(TYPE_KEY, row[1]);
        return view;
    }

    /**
     * Parks a row view for reuse by a row of its kind; null is ignored.
     */
    public void releaseItem(View view) {
        if (view == null || !(view.getTag(TYPE_KEY) instanceof Integer)) {
            return;
        }
        int type = (Integer) view.getTag(TYPE_KEY);
        List<View> views = cache.get(type);
        if (views == null) {
            views = new ArrayList<View>();
            cache.put(type, views);
        }
        views.add(view);
    }

    /**
     * A parked row view of the kind, or null.
     */
    public View getItemFromCache(int type) {
        List<View> views = cache.get(type);
        return views == null || views.isEmpty() ? null : views.remove(views.size() - 1);
    }

    /** {model index, kind, centre item index} of a row. */
    private int[] locate(int position) {
        List<T> models = getModels();
        int start = 0;
        for (int i = 0; models != null && i < models.size(); i++) {
            int centers = getCenterItemsCount(i);
            if (position == start) {
                return new int[]{i, HEADER, 0};
            }
            if (position <= start + centers) {
                return new int[]{i, CENTER, position - start - 1};
            }
            if (position == start + centers + 1) {
                return new int[]{i, FOOTER, 0};
            }
            start += centers + 2;
        }
        return null;
    }
}
