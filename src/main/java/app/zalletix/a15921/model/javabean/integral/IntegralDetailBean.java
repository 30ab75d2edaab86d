package app.zalletix.a15921.model.javabean.integral;

/**
 * An entry of the customer's points detail.
 */
public class IntegralDetailBean {
}
