// Stand-in for Alibaba's IM SDK (com.alibaba.mobileim, OpenIM), which no registry serves here.
package com.alibaba.mobileim.contact;

/** A person one chats with: the IM user id, the app key of their account, avatar and shown name. */
public interface IYWContact {

    String getUserId();

    String getAppKey();

    String getAvatarPath();

    String getShowName();
}
