/*
 * Groups a shop name and logo, a title, a count and a list of RecommCardBean items behind plain
 * accessors. The count and the list are set independently, so nothing ties total to the list's
 * size.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * The service card area of the shop: its name and logo and a page of its cards.
 */
public class CardAreaDefaultListBean {
    private String tmallShopName;
    private String tmallShopLogo;
    private String title;
    /**
     * Total is text, not a number, so callers must parse it before any arithmetic or comparison.
     */
    private String total;
    private List<RecommCardBean> cardList;

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RecommCardBean> getCardList() {
        return cardList;
    }

    /**
     * Stores the given list object itself, not a copy.
     */
    public void setCardList(List<RecommCardBean> cardList) {
        this.cardList = cardList;
    }
}
