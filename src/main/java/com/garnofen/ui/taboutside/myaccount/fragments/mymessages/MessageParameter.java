package com.garnofen.ui.taboutside.myaccount.fragments.mymessages;

/**
 * The messageStatus values that the message list tabs ask getMessages for: unread messages in
 * YeniMesajlarFragment, read ones in OkunmusMesajlarFragment.
 */
public final class MessageParameter {

    public static final String UNREAD = "Unread";
    public static final String READ = "Read";

    private MessageParameter() {
    }
}
