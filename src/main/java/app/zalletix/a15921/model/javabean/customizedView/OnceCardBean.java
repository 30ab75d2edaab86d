/*
 * Describes a card module: an id, style, title, show-more flag, item count, link, advertisement
 * and a list of ModularDataListBean cards. Most fields use plain accessors. isShowMore and
 * itemTotal are set from text but stored and returned as int, because their setters convert
 * incoming strings. On unexpected text both fall back to 0.
 */
package app.zalletix.a15921.model.javabean.customizedView;

import java.util.List;

/**
 * A card module of a page (once cards of the store services), with its ad and its cards.
 */
public class OnceCardBean {
    private String modularId;
    private int modularStyle;
    private String modularTitle;
    /**
     * isShowMore and itemTotal have int getters but String setters. Both ints read 0 before any
     * setter runs.
     */
    private int isShowMore;
    private int itemTotal;
    private String linkId;
    private String linkValue;
    private int advertisementType;
    private String advertisementPicUrl;
    private List<ModularDataListBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Only the exact text "1" gives 1; "0", "true", " 1" and null all give 0. Calling equals on
     * the literal keeps a null argument from throwing.
     */
    public void setIsShowMore(String isShowMore) {
        this.isShowMore = "1".equals(isShowMore) ? 1 : 0;
    }

    /**
     * Parses decimal text, so "12" gives 12 and "-3" gives -3. Null, "", "12.0", " 12" and
     * "3000000000" (beyond int range) throw NumberFormatException. The exception is caught and the
     * total becomes 0, replacing any earlier value.
     */
    public void setItemTotal(String itemTotal) {
        try {
            this.itemTotal = Integer.parseInt(itemTotal);
        } catch (NumberFormatException e) {
            this.itemTotal = 0;
        }
    }

    /**
     * A card of a card module.
     */
    public static class ModularDataListBean {
        private String cardId;
        private String title;
        private String picUrl;
        /**
         * price and memberPrice are both kept as text, so any comparison between them needs
         * parsing first.
         */
        private String price;
        private String memberPrice;
        /**
         * Card status is text and is not interpreted here.
         */
        private String status;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
