/*
 * Expandable list adapter that shows goods categories as groups and their sub-categories as
 * children, each as a name only. Counts and labels are read straight from the list given to the
 * constructor, and positions double as ids. Each row view is inflated fresh on every call rather
 * than reused.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;

import java.util.ArrayList;
import java.util.List;

public class BrandItemCategoryAdapter extends BaseExpandableListAdapter {
    private Context mContext;

    /**
     * May be null; getGroupCount then reports 0 groups, so the other methods are not reached for
     * it.
     */
    private List<GoodsTypeModel> lst = null;

    public BrandItemCategoryAdapter(Context mContext,
                          List<GoodsTypeModel> lst) {
        this.mContext = mContext;
        this.lst = lst;
    }

    public int getGroupCount() {
        return lst == null ? 0 : lst.size();
    }

    public int getChildrenCount(int groupPosition) {
        // A null group entry or a null sub-category list both count as 0 children.
        GoodsTypeModel goodsTypeModel = lst.get(groupPosition);
        if (goodsTypeModel != null) {
            ArrayList<GoodsTypeModel.SubGoodsTypeModel> subGoodsTypeModel = goodsTypeModel
                    .getSubGoodsTypes();
            return subGoodsTypeModel == null ? 0 : subGoodsTypeModel.size();
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        GoodsTypeModel goodsTypeModel = lst.get(groupPosition);
        if (goodsTypeModel != null) {
            // Returns the group's name, or null for a null entry.
            return goodsTypeModel.getName();
        }
        return null;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for children counted by getChildrenCount, so the group and its sub-list are
        // non-null here.
        return lst.get(groupPosition).getSubGoodsTypes().get(childPosition).getName();
    }

    public long getGroupId(int groupPosition) {
        // Ids are plain positions; a child id is its childPosition alone, with no group part.
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // inflate the group view
        // groupView contains the group name text and the expand arrow icon
        RelativeLayout groupView = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.item_brand_category_parent, null);

        // if this group has child, show the flag icon;
        int childrenCount = getChildrenCount(groupPosition);
        ImageView parentGo = (ImageView) groupView.findViewById(R.id.ic_parent_go);
        // The arrow shows only when the group has children: up when expanded, down when collapsed.
        if (childrenCount > 0) {
            if (isExpanded) {
                parentGo.setImageResource(R.drawable.ic_arrow_up);
            } else {
                parentGo.setImageResource(R.drawable.ic_arrow_down);
            }
        } else {
            // Resource 0 clears the icon for groups without children.
            parentGo.setImageResource(0);
        }

        // set group item content

        ((TextView) groupView.findViewById(R.id.tv_parent_name)).setText(getGroup(
                groupPosition).toString());

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // inflate the child view
        // childView contains one textview which shows child content
        RelativeLayout childView = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.item_brand_category_child, null);

        // setting child item content
        ((TextView) childView.findViewById(R.id.tv_child_name)).setText(getChild(groupPosition,
                childPosition).toString());
        View line = childView.findViewById(R.id.line);

        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }
}
