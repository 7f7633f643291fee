package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page (up to ten) of a member's message headers.
 */
public class Messages {

    @SerializedName("messageList")
    private ArrayList<Message> messageList;

    public ArrayList<Message> getMessageList() {
        return messageList;
    }
}
