package com.sylarix.androidframe.customView.topListEndView;

/**
 * A list row that shows an item in three parts: its head, its list of lines and its foot.
 */
public interface HeadListFootViewHolder<T> {

    void setHeadView(T item);

    void setListItemView(T item);

    void setFootView(T item);
}
