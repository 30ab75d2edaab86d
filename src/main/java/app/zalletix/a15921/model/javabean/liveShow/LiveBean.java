package app.zalletix.a15921.model.javabean.liveShow;

import java.io.Serializable;

/**
 * A live show passed to the live trailer page.
 */
public class LiveBean implements Serializable {
}
