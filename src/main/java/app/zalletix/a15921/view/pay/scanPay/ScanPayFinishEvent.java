package app.zalletix.a15921.view.pay.scanPay;

/**
 * 关闭二维码页面的事件
 */

public class ScanPayFinishEvent {
}
