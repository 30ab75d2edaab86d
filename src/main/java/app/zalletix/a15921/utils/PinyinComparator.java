package app.zalletix.a15921.utils;

import java.util.Comparator;

import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;

/**
 * Orders brands by the first letter of their names' pinyin (A-Z), with the brands under "#" last.
 */
public class PinyinComparator implements Comparator<GoodsAllBrandBean> {

    @Override
    public int compare(GoodsAllBrandBean left, GoodsAllBrandBean right) {
        String a = left.getSortLetters();
        String b = right.getSortLetters();
        if ("#".equals(a) && !"#".equals(b)) {
            return 1;
        }
        if ("#".equals(b) && !"#".equals(a)) {
            return -1;
        }
        return a.compareTo(b);
    }
}
