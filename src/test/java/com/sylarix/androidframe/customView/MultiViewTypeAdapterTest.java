/*
 * Checks that MultiViewTypeAdapter turns each model into a header, getCenterItemsCount centre rows
 * and a footer, and that getView maps a flat position to the matching callback. RowsAdapter builds
 * every row through row(). That method keeps a convertView of the right kind. Otherwise it passes
 * the view to releaseItem and asks getItemFromCache for one of the wanted kind.
 */
package com.sylarix.androidframe.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The after-sale list shows each refund as a header, its goods and a footer through MultiViewTypeAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiViewTypeAdapterTest {

    /** Rows as ServiceAfterSaleAdapter builds them: a view of the wrong kind is parked and one of the right kind reused. */
    private static class RowsAdapter extends MultiViewTypeAdapter<Integer> {
        RowsAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int getCenterItemsCount(int headerItemPosition) {
            // Each model is the number of centre rows under its header, so the models 2, 0, 1 give
            // 2, 0 and 1 centre rows.
            return getModels().get(headerItemPosition);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            return row(0, "h" + position, convertView);
        }

        @Override
        public View getCenterItemView(int headerItemPosition, int centerItemPosition, View convertView, ViewGroup parent) {
            return row(1, "c" + headerItemPosition + "." + centerItemPosition, convertView);
        }

        @Override
        public View getFooterView(int position, View convertView, ViewGroup parent) {
            return row(2, "f" + position, convertView);
        }

        private View row(int type, String text, View convertView) {
            // The tag at Integer.MIN_VALUE is read as the row's kind (0 header, 1 centre, 2
            // footer) but never set here. So the adapter must set it on the views it hands back,
            // or a non-null convertView would fail when the null tag is unboxed.
            if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != type) {
                // releaseItem is also called with null when no convertView came in.
                releaseItem(convertView);
                // A new TextView is made only when the cache has no view of this kind.
                convertView = getItemFromCache(type);
                if (convertView == null) {
                    convertView = new TextView(getContext());
                }
            }
            ((TextView) convertView).setText(text);
            return convertView;
        }
    }

    @Test
    public void eachModelIsAHeaderItsCentreItemsAndAFooterAndRowViewsAreReusedByKind() {
        RowsAdapter adapter = new RowsAdapter();
        adapter.setModels(Arrays.asList(2, 0, 1));
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // The 2 + 0 + 1 centre rows, plus 3 headers and 3 footers, give 9 rows.
        assertEquals(9, adapter.getCount());
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, parent)).getText().toString());
        }
        assertEquals(Arrays.asList("h0", "c0.0", "c0.1", "f0", "h1", "f1", "h2", "c2.0", "f2"), rows);
        // Position 6 is h2, the header of the third model, and getItem gives that model, 1.
        assertEquals(Integer.valueOf(1), adapter.getItem(6));

        View header = adapter.getView(0, null, parent);
        // The header view is of the wrong kind for a centre row, so it is released. No centre view
        // is cached yet, so a new TextView is made.
        View centre = adapter.getView(1, header, parent);
        assertEquals("c0.0", ((TextView) centre).getText().toString());
        // Position 4 is h1. The centre view is the wrong kind and is released, and the header
        // released in the step above is taken from the cache, so the same view comes back, now
        // reading h1.
        assertSame(header, adapter.getView(4, centre, parent));
        assertEquals("h1", ((TextView) header).getText().toString());
    }
}
