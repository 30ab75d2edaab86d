/*
 * Wraps one list of nested ReservationTimeBean slots, each with a time text, a member price text,
 * an int type, an int booking flag and a reason text. No slot's flag or reason is computed here;
 * they hold whatever the setters were given.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.ArrayList;

/**
 * The times of a day a service can be booked at.
 */
public class ReservationTimeListBean {
    /**
     * Null until set; the ArrayList type makes the setter require that concrete class.
     */
    private ArrayList<ReservationTimeBean> reservationTimeList;

    public ArrayList<ReservationTimeBean> getReservationTimeList() {
        return reservationTimeList;
    }

    public void setReservationTimeList(ArrayList<ReservationTimeBean> reservationTimeList) {
        this.reservationTimeList = reservationTimeList;
    }

    /**
     * A time the service can be booked at, its price, and why it can't be booked if it can't.
     */
    public static class ReservationTimeBean {
        private String time;
        private String memberPrice;
        /**
         * Both int fields read 0 when never set; the code attaches no meaning to particular
         * values.
         */
        private int timeType;
        private int isReservation;
        /**
         * Reason is independent of isReservation; nothing clears it when the flag changes.
         */
        private String reason;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public int getIsReservation() {
            return isReservation;
        }

        public void setIsReservation(int isReservation) {
            this.isReservation = isReservation;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
