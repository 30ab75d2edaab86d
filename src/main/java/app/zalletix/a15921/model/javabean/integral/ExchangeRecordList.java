package app.zalletix.a15921.model.javabean.integral;

/**
 * A page of the customer's points exchanges, as the exchange record screen receives it.
 */
public class ExchangeRecordList {
}
