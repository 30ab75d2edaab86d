package com.sylarix.module.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons shown when a row of a {@link SwipeMenuListView} is swiped open, in order. */
public class SwipeMenu {
    private final Context context;
    /**
     * Items keep the order they are added in; getMenuItems hands out this list itself, so changing
     * it changes the menu.
     */
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
