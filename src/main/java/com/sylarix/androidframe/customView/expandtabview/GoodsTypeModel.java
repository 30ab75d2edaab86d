package com.sylarix.androidframe.customView.expandtabview;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods category of the first level, as the server sends it: its id, name, goods count and sub-categories.
 */
public class GoodsTypeModel implements Serializable {
    private String id;
    private String name;
    private int total;
    private ArrayList<SubGoodsTypeModel> subGoodsTypes;

    /**
     * A category of the second level.
     */
    public static class SubGoodsTypeModel implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<SubGoodsTypeModel> getSubGoodsTypes() {
        return subGoodsTypes;
    }
}
