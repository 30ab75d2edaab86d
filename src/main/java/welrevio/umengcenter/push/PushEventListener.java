package welrevio.umengcenter.push;

import com.umeng.message.entity.UMessage;

/**
 * Hears each push message as its notification is made.
 */
public interface PushEventListener {

    void pushEvent(UMessage msg);
}
