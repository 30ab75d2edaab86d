// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library:BaseRecyclerViewAdapterHelper), which no registry serves here.
package com.chad.library.adapter.base.entity;

/** A row of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the row's layout. */
public interface MultiItemEntity {

    int getItemType();
}
