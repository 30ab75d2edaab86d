package com.sylarix.androidframe.customView;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a menu tree: its data, its parent and children, and its place among its siblings.
 */
public class MenuNode {
    private Object data;
    private MenuNode parent;
    private List<MenuNode> children = new ArrayList<MenuNode>();
    private int index;
    private boolean childNode;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public MenuNode getParent() {
        return parent;
    }

    public void setParent(MenuNode parent) {
        this.parent = parent;
    }

    public List<MenuNode> getChildren() {
        return children;
    }

    public void setChildren(List<MenuNode> children) {
        this.children = children == null ? new ArrayList<MenuNode>() : children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * The depth in the tree: 0 for a top node.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChildNode(boolean childNode) {
        this.childNode = childNode;
    }
}
