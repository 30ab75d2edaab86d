package app.zalletix.a15921.model.javabean.integral;

/**
 * The customer's sign-in points, as the sign-in screen receives them.
 */
public class CustomerSignPointList {
}
