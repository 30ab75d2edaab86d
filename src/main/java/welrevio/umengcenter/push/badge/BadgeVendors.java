/*
 * Manufacturer name constants that BadgeNumberManager compares, ignoring case, with
 * Build.MANUFACTURER to choose a badge strategy; of these, BadgeNumberManager reads only huawei,
 * xiaomi, vivo and oppo.
 */
package welrevio.umengcenter.push.badge;

public class BadgeVendors {
    //华为
    public static final String huawei = "";

    //小米
    public static final String xiaomi = "";
    public static final String otherVendor = "";
    //索尼
    public static final String sony = "Sony";
    //oppo
    public static final String oppo = "OPPO";
    //vivo
    public static final String vivo = "vivo";
    //三星
    public static final String samsung = "samsung";
    //htc
    public static final String htc = "";
    //乐视
    public static final String letv = "Letv";
    //魅族
    public static final String meizu = "";
    //联想
    public static final String yuLong = "YuLong";
    public static final String lenovo = "LENOVO";
}
