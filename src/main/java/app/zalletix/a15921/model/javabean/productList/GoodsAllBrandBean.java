/*
 * Holds a brand's id, name, logo and item total as strings, plus sortLetters and a checked flag
 * that callers can change. GroupBrandBean gathers lists of these under a letter key.
 */
package app.zalletix.a15921.model.javabean.productList;

/**
 * A brand of goods, as the brand lists and filters show it.
 */
public class GoodsAllBrandBean {
    private String brandId;
    private String brandName;
    private String brandLogo;
    /**
     * Kept as a String, so any arithmetic on the total needs parsing by the caller first.
     */
    private String totalItemNum;
    /**
     * Plain text with no checks applied here; this class neither derives it from brandName nor
     * keeps it in step with brandName.
     */
    private String sortLetters;
    /**
     * False until setChecked is called, because boolean fields default to false.
     */
    private boolean checked;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
