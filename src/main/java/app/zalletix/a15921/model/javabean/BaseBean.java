package app.zalletix.a15921.model.javabean;

/**
 * A row the search lists show: the text it stands for.
 */
public abstract class BaseBean {
    public abstract String getContent();
}
