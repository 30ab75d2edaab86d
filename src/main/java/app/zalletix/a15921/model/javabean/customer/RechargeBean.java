package app.zalletix.a15921.model.javabean.customer;

/**
 * A recharge card, by its balance.
 */
public class RechargeBean {
    private String cardBalance;

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
}
