/*
 * Replaces the chat partner of a peer-to-peer conversation with a contact whose user id is built
 * from the current guider id. Every other contact field is null.
 */
package app.zalletix.sdk.IM;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import app.zalletix.a15921.core.AppSession;

/**
 * 自定义聊天对象
 */
public class CustomYWP2PConversationBody extends YWP2PConversationBody {
    @Override
    public IYWContact getContact() {
        // A new contact object is returned on every call, so nothing is cached.
        return new CustomIYWContact();
    }

    public class CustomIYWContact implements IYWContact{
        @Override
        public String getUserId() {
            // The guider id is read from the session on each call. For example, a guider id of
            // "42" gives "dg_42".
            return "dg_" + AppSession.CustomerSession.getGuiderId();
        }

        @Override
        public String getAppKey() {
            return null;
        }

        @Override
        public String getAvatarPath() {
            return null;
        }

        @Override
        public String getShowName() {
            return null;
        }
    }
}
