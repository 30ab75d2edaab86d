package app.zalletix.a15921.model.javabean.integral;

import java.util.List;

/**
 * The customer's sign-in points, as the sign-in screen receives them: the days signed in a row, whether today is
 * signed and what it gave, the customer's points, whether the daily reminder is on, and the points of each day of the
 * round.
 */
public class CustomerSignPointList {
    private int signDays;
    private int isSignToday;
    private int todayPoint;
    private int totalPoint;
    private int isOpenPushTips;
    private List<SignPoint> signPointList;

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getIsSignToday() {
        return isSignToday;
    }

    public void setIsSignToday(int isSignToday) {
        this.isSignToday = isSignToday;
    }

    public int getTodayPoint() {
        return todayPoint;
    }

    public void setTodayPoint(int todayPoint) {
        this.todayPoint = todayPoint;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getIsOpenPushTips() {
        return isOpenPushTips;
    }

    public void setIsOpenPushTips(int isOpenPushTips) {
        this.isOpenPushTips = isOpenPushTips;
    }

    public List<SignPoint> getSignPointList() {
        return signPointList;
    }

    public void setSignPointList(List<SignPoint> signPointList) {
        this.signPointList = signPointList;
    }

    /** A day of the sign-in round: its name, the points it gives, whether it is signed. */
    public static class SignPoint {
        private String dayName;
        private int point;
        private int isSign;

        public String getDayName() {
            return dayName;
        }

        public void setDayName(String dayName) {
            this.dayName = dayName;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }
    }
}
