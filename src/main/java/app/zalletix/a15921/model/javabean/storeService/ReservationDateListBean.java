/*
 * Holds two int flags, a validity tip, a business-hours text and a list of nested
 * ReservationDateBean days, each giving a date in three text forms. The flags read 0 until set and
 * the list reads null, so a caller reading a bean that was never filled must cope with both.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.ArrayList;

/**
 * The days a service can be booked on, and the store's opening hours.
 */
public class ReservationDateListBean {
    /**
     * Only the int is kept; which values allow booking is not decided here.
     */
    private int isReservation;
    /**
     * Also a primitive int with no meaning attached to particular values in this class.
     */
    private int isNeedServicePersion;
    private String validityTips;
    private String businessHours;
    /**
     * Typed as ArrayList, so the setter needs that concrete class; the list is stored by
     * reference.
     */
    private ArrayList<ReservationDateBean> reservationDateList;

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public int getIsNeedServicePersion() {
        return isNeedServicePersion;
    }

    public void setIsNeedServicePersion(int isNeedServicePersion) {
        this.isNeedServicePersion = isNeedServicePersion;
    }

    public String getValidityTips() {
        return validityTips;
    }

    public void setValidityTips(String validityTips) {
        this.validityTips = validityTips;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public ArrayList<ReservationDateBean> getReservationDateList() {
        return reservationDateList;
    }

    public void setReservationDateList(ArrayList<ReservationDateBean> reservationDateList) {
        this.reservationDateList = reservationDateList;
    }

    /**
     * A day the service can be booked on.
     */
    public static class ReservationDateBean {
        /**
         * date, dateTitle and shortDate are three independent strings; none is built from another
         * here.
         */
        private String date;
        private String dateTitle;
        private String shortDate;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDateTitle() {
            return dateTitle;
        }

        public void setDateTitle(String dateTitle) {
            this.dateTitle = dateTitle;
        }

        public String getShortDate() {
            return shortDate;
        }

        public void setShortDate(String shortDate) {
            this.shortDate = shortDate;
        }
    }
}
