/*
 * Builds a full-screen popup of one or two menu lists above a shade, and turns a click on a menu
 * item into a choice for its ExpandTabView tab. Two MenuAdapter instances hold each list's items
 * and chosen index, while subclasses supply the item texts and sub-items. A first-menu click
 * either loads the item's sub-items into the second list or, when there are none, ends the choice;
 * a second-menu click always ends it. choose writes the text onto the tab, dismisses the window,
 * which unchecks the tab through the dismiss listener ExpandTabView sets, and then calls refresh,
 * so refresh sees the final selection.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The window of an {@link ExpandTabView} tab: a first menu and, when enabled, a second menu of the chosen
 * first item's sub-items, over a shade that closes the window when touched. Choosing an item that has no
 * sub-items puts its text on the tab, closes the window and calls {@link #refresh}. Subclasses give the
 * items' texts and the sub-items.
 */
public abstract class DefaultExpandPopWindow extends PopupWindow {
    private static final int SELECTED_COLOR = Color.parseColor("#FF5252");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final ToggleButton tab;
    private final LinearLayout root;
    private final ListView secondList;
    private final MenuAdapter firstAdapter;
    private final MenuAdapter secondAdapter;
    /**
     * Gates both the sub-item lookup on first-menu clicks and the second list's visibility; it is
     * set only through setSecondMenuEnable.
     */
    private boolean secondMenuEnable;

    public DefaultExpandPopWindow(Context context, ToggleButton tab) {
        super(context);
        this.tab = tab;
        // Filling the whole screen lets the shade under the menus catch touches outside them.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout menus = new LinearLayout(context);
        menus.setOrientation(LinearLayout.HORIZONTAL);
        menus.setBackgroundColor(Color.WHITE);

        firstAdapter = new MenuAdapter(true);
        secondAdapter = new MenuAdapter(false);
        ListView firstList = new ListView(context);
        firstList.setAdapter(firstAdapter);
        secondList = new ListView(context);
        secondList.setAdapter(secondAdapter);
        // Hidden (GONE) until the second menu is enabled, so the first list takes the row's full
        // width.
        secondList.setVisibility(View.GONE);
        // Both menus are half the display's height, so 1920 gives 960; the shade fills the space
        // that remains below by weight.
        int menuHeight = Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        menus.addView(firstList, new LinearLayout.LayoutParams(0, menuHeight, 1));
        menus.addView(secondList, new LinearLayout.LayoutParams(0, menuHeight, 1));
        root.addView(menus, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View shade = new View(context);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the choice as the user's and highlights the clicked row before deciding
                // whether the choice is complete.
                firstAdapter.setIsItemOnClick(true);
                firstAdapter.setSelectedId(position);
                // With the second menu off, sub-items are never looked up, so every first-menu
                // click ends the choice.
                List<?> subItems = secondMenuEnable ? getSecondMenuItems(firstAdapter.getItem(position)) : null;
                if (subItems != null && !subItems.isEmpty()) {
                    secondAdapter.setItems(subItems);
                    // New sub-items start with nothing highlighted, and the window stays open
                    // until one of them is clicked.
                    secondAdapter.setSelectedId(-1);
                } else {
                    // Clearing the second list keeps the sub-items of another first item from
                    // showing.
                    secondAdapter.setItems(null);
                    choose(onGetFirstMenuItemText(position));
                }
            }
        });
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                secondAdapter.setIsItemOnClick(true);
                secondAdapter.setSelectedId(position);
                choose(onGetSecondMenuItemText(position));
            }
        });
    }

    public abstract String onGetFirstMenuItemText(int position);

    public String onGetSecondMenuItemText(int position) {
        return "";
    }

    /**
     * The sub-items of a first-menu item (none by default).
     */
    public List getSecondMenuItems(Object first) {
        return null;
    }

    /**
     * Called after an item was chosen.
     */
    public abstract void refresh();

    public MenuAdapter getFirstMenuAdapter() {
        return firstAdapter;
    }

    public MenuAdapter getSecondMenuAdapter() {
        return secondAdapter;
    }

    /**
     * The first menu's items; the one whose text is the name is chosen (else the first).
     */
    public void setFirstMenuItems(List<?> items, String selectedName) {
        firstAdapter.setItems(items);
        int selected = 0;
        for (int i = 0; i < firstAdapter.getCount(); i++) {
            // A name that is null or empty matches nothing and leaves the first item chosen; among
            // equal texts the last match wins; texts All, Food, Toys with the name Toys give 2.
            if (selectedName != null && selectedName.length() > 0 && selectedName.equals(onGetFirstMenuItemText(i))) {
                selected = i;
            }
        }
        // An empty list gets -1 so that getSelectedItem returns null.
        firstAdapter.setSelectedId(firstAdapter.getCount() == 0 ? -1 : selected);
    }

    public void setSecondMenuEnable(boolean enable) {
        this.secondMenuEnable = enable;
        secondList.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * The colour of the shade below the menus.
     */
    public void setContentBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    private void choose(String text) {
        ExpandTabView.setTabText(tab, text);
        // Dismiss comes before refresh, so the window is closed and the tab unchecked by the time
        // refresh runs.
        dismiss();
        refresh();
    }

    /**
     * The items of a menu and which one is chosen.
     */
    public class MenuAdapter extends BaseAdapter {
        /**
         * Picks which text method getView asks: the first menu's or the second's.
         */
        private final boolean first;
        private List<?> items = new ArrayList<Object>();
        private int selectedId;
        private boolean isItemOnClick;

        MenuAdapter(boolean first) {
            this.first = first;
            // The first menu starts with its first row chosen, the second with none.
            this.selectedId = first ? 0 : -1;
        }

        void setItems(List<?> items) {
            // Null becomes an empty list, so getCount and getView never work on a null list.
            this.items = items == null ? new ArrayList<Object>() : items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getSelectedId() {
            return selectedId;
        }

        public void setSelectedId(int selectedId) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }

        /**
         * The chosen item, or null.
         */
        public Object getSelectedItem() {
            // Bounds are checked because selectedId may be -1, or may be past the end of a shorter
            // list set later by setItems, which leaves it unchanged.
            return selectedId >= 0 && selectedId < items.size() ? items.get(selectedId) : null;
        }

        /**
         * Whether the choice was made by the user's click.
         */
        public boolean getIsItemOnClick() {
            return isItemOnClick;
        }

        /**
         * Only the click handlers set this to true, and it stays true until it is set false here.
         */
        public void setIsItemOnClick(boolean isItemOnClick) {
            this.isItemOnClick = isItemOnClick;
        }

        /**
         * Chooses the item in code.
         */
        public void setSelection(int position) {
            // Unlike a click, it leaves isItemOnClick as it was.
            setSelectedId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when it is a text view; the row at selectedId gets the
            // highlight colour.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setText(first ? onGetFirstMenuItemText(position) : onGetSecondMenuItemText(position));
            text.setTextColor(position == selectedId ? SELECTED_COLOR : NORMAL_COLOR);
            return text;
        }
    }
}
