/*
 * Pairs an int count that reads 0 until set with a list of MyCardBean entries stored by reference;
 * neither value is checked against the other.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A page of the service cards the customer holds.
 */
public class MyCardListBean {
    private int total;
    private List<MyCardBean> cardList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyCardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<MyCardBean> cardList) {
        this.cardList = cardList;
    }
}
