// Stand-in for Alibaba's IM SDK (com.alibaba.mobileim, OpenIM), which no registry serves here.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

/** The body of a one-to-one conversation: the contact talked with. */
public abstract class YWP2PConversationBody {

    public abstract IYWContact getContact();
}
