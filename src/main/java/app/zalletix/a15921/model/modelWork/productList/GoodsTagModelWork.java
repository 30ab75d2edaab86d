/*
 * Every public getter here funnels into one of two lookups: iconUrl for trade type 1 or 2, or
 * AppUtils.getVipIconUrl for the member icon. Every sizing method funnels into applySize, which
 * reads the width and height settings of that trade type, turns them from dp into pixels with the
 * screen density, and writes them into the LayoutParams it is given. The class keeps no copy of
 * any setting, so each call reads the settings again.
 */
package app.zalletix.a15921.model.modelWork.productList;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.a15921.utils.AppUtils;

/**
 * The badges shown over goods pictures, from the business's settings: the icon of each trade type (1 and
 * 2, e.g. cross-border and bonded; itemTradeType of a goods) with the size it is drawn at (dp), and the
 * paid member's icon. A badge's size goes into the layout of the view that shows it; a size not set leaves
 * the layout's own.
 */
public class GoodsTagModelWork {
    /**
     * Used only to reach the display density in applySize.
     */
    private final Context context;

    public GoodsTagModelWork(Context context) {
        this.context = context;
    }

    /**
     * Any trade type other than 1 reads the type-two key, so a 0 or 3 gets type two's icon.
     */
    private static String iconUrl(int tradeType) {
        return AppUtils.getBusinessSetting(tradeType == 1 ? "tradeTypeOneIconUrl" : "tradeTypeTwoIconUrl");
    }

    private void applySize(int tradeType, ViewGroup.LayoutParams params) {
        // As in iconUrl, any value other than 1 selects the type-two width and height keys.
        String prefix = tradeType == 1 ? "tradeTypeOneIcon" : "tradeTypeTwoIcon";
        float density = context.getResources().getDisplayMetrics().density;
        // An empty or unreadable setting parses to 0, which the check below treats as unset.
        int width = parse(AppUtils.getBusinessSetting(prefix + "Width"));
        int height = parse(AppUtils.getBusinessSetting(prefix + "Height"));
        // Both sizes must be positive. If one is missing, neither is written and the layout keeps
        // its own size; null params are ignored.
        if (params != null && width > 0 && height > 0) {
            // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 1.5 is
            // 22.5, plus 0.5 is 23.0, giving 23 px.
            params.width = (int) (width * density + 0.5f);
            params.height = (int) (height * density + 0.5f);
        }
    }

    /**
     * Reads the setting as a decimal number and drops the fraction: "18.9" gives 18. Empty text
     * gives 0 without parsing, and a non-number such as "abc" gives 0 through the catch.
     */
    private static int parse(String text) {
        try {
            return text.length() == 0 ? 0 : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------ trade type 1

    public String getTypeOneTagUrl() {
        // Each type-one getter returns this same setting; they differ only in name.
        return iconUrl(1);
    }

    public String getFirstTradeIconUrl() {
        return iconUrl(1);
    }

    public String getTradeTypeOneIcon() {
        return iconUrl(1);
    }

    public String getTagUrlType1() {
        return iconUrl(1);
    }

    public String getTradeTypeOneIconUrl() {
        return iconUrl(1);
    }

    public String getFirstTagUrl() {
        return iconUrl(1);
    }

    public String getSaleSignUrl() {
        return iconUrl(1);
    }

    public void setTypeOneTagSize(ViewGroup.LayoutParams params) {
        // Each type-one sizing method delegates to applySize(1, params) unchanged.
        applySize(1, params);
    }

    public void applyFirstTradeLayout(ViewGroup.LayoutParams params) {
        applySize(1, params);
    }

    public void layoutTradeTypeOne(ViewGroup.LayoutParams params) {
        applySize(1, params);
    }

    public void setTradeTypeOneIconSize(ViewGroup.LayoutParams params) {
        applySize(1, params);
    }

    public void applyFirstTagLayout(ViewGroup.LayoutParams params) {
        applySize(1, params);
    }

    public void applyTypeOneTagParams(ViewGroup.LayoutParams params) {
        applySize(1, params);
    }

    public void applyTradeTypeOneIconSize(ViewGroup.LayoutParams params) {
        applySize(1, params);
    }

    public void resizeSaleSign(ViewGroup.LayoutParams params) {
        applySize(1, params);
    }

    // ------------------------------------------------------------ trade type 2

    public String getTypeTwoTagUrl() {
        // Each type-two getter returns the same type-two icon setting.
        return iconUrl(2);
    }

    public String getSecondTradeIconUrl() {
        return iconUrl(2);
    }

    public String getTradeTypeTwoIcon() {
        return iconUrl(2);
    }

    public String getTagUrlType2() {
        return iconUrl(2);
    }

    public String getTradeTypeTwoIconUrl() {
        return iconUrl(2);
    }

    public String getSecondTagUrl() {
        return iconUrl(2);
    }

    public String getPreSaleSignUrl() {
        return iconUrl(2);
    }

    public void setTypeTwoTagSize(ViewGroup.LayoutParams params) {
        // Each type-two sizing method delegates to applySize(2, params) unchanged.
        applySize(2, params);
    }

    public void applySecondTradeLayout(ViewGroup.LayoutParams params) {
        applySize(2, params);
    }

    public void layoutTradeTypeTwo(ViewGroup.LayoutParams params) {
        applySize(2, params);
    }

    public void setTradeTypeTwoIconSize(ViewGroup.LayoutParams params) {
        applySize(2, params);
    }

    public void applySecondTagLayout(ViewGroup.LayoutParams params) {
        applySize(2, params);
    }

    public void applyTypeTwoTagParams(ViewGroup.LayoutParams params) {
        applySize(2, params);
    }

    public void applyTradeTypeTwoIconSize(ViewGroup.LayoutParams params) {
        applySize(2, params);
    }

    public void resizePreSaleSign(ViewGroup.LayoutParams params) {
        applySize(2, params);
    }

    // ------------------------------------------------------------ the paid member's icon

    public String getVipIconUrl() {
        // The member icon comes from AppUtils.getVipIconUrl rather than from a business-setting
        // key; all three member getters return it.
        return AppUtils.getVipIconUrl();
    }

    public String getSvipIcon() {
        return AppUtils.getVipIconUrl();
    }

    public String getMemberTagUrl() {
        return AppUtils.getVipIconUrl();
    }
}
