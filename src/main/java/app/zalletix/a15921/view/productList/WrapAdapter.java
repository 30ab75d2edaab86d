/*
 * Puts the fixed views and the wrapped adapter into one position space: headers first, then the
 * wrapped rows, then footers. Each header and footer gets its own negative view type, derived from
 * its index, and onCreateViewHolder maps that type back to the view. The wrapped adapter is only
 * called for the middle positions, with the header count subtracted. Adding a header or footer
 * refreshes the whole list.
 */
package app.zalletix.a15921.view.productList;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter T with header views before its rows and footer views after them. In a grid
 * the headers and footers take the whole width ({@link #adjustSpanSize}).
 */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types count down from -1000 by index and footer types from -2000, so header 0 is
     * -1000 and footer 1 is -2001. This holds only while there are fewer than 1000 headers and the
     * wrapped adapter's types stay above -1000.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private final T adapter;
    private final List<View> headerViews = new ArrayList<View>();
    private final List<View> footerViews = new ArrayList<View>();

    public WrapAdapter(T adapter) {
        this.adapter = adapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    private boolean isHeader(int position) {
        return position < headerViews.size();
    }

    private boolean isFooter(int position) {
        // Example: with 2 headers and 5 rows, positions 7 and up are footers.
        return position >= headerViews.size() + adapter.getItemCount();
    }

    /** In a grid, lets the headers and footers span all the columns. */
    public void adjustSpanSize(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take every span; each wrapped row takes one.
                    return isHeader(position) || isFooter(position) ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Position 0 gives -1000 and position 1 gives -1001.
            return TYPE_HEADER - position;
        }
        if (isFooter(position)) {
            // With 2 headers and 5 rows, position 8 is footer index 1 and gets -2001.
            return TYPE_FOOTER - (position - headerViews.size() - adapter.getItemCount());
        }
        return adapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types from -1000 down to -1999 are headers. The index is TYPE_HEADER minus the type, so
        // -1001 gives index 1.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new FixedViewHolder(headerViews.get(TYPE_HEADER - viewType));
        }
        // Types at or below -2000 are footers, indexed the same way from -2000.
        if (viewType <= TYPE_FOOTER) {
            return new FixedViewHolder(footerViews.get(TYPE_FOOTER - viewType));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders show their fixed views as they are, so nothing is bound for
        // them.
        if (!isHeader(position) && !isFooter(position)) {
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    /** The holder of a header or footer view. */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // A view without layout params gets full-width, content-height params so that it lays
            // out as a row.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
