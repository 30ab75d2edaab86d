/*
 * The outer class has no fields or methods; it only hosts the static nested cardListBean, which
 * holds a card's id, title, picture, member price and item status as text with plain accessors.
 */
package app.zalletix.a15921.model.javabean.storeService;

/**
 * The service cards a search found.
 */
public class SearchCardBean {

    /**
     * A service card found.
     */
    public static class cardListBean {
        /**
         * Being a static nested class, it can be created without any enclosing SearchCardBean
         * object.
         */
        private String cardId;
        private String title;
        private String picUrl;
        /**
         * Only the member price is kept here, as text, with no regular price beside it.
         */
        private String memberPrice;
        private String itemStatus;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }
    }
}
