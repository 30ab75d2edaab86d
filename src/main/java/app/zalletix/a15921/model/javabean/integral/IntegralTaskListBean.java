package app.zalletix.a15921.model.javabean.integral;

/**
 * The customer's points tasks, as the task screen receives them.
 */
public class IntegralTaskListBean {
}
