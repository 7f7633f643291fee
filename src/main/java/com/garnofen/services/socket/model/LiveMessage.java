/*
 * Gson model for one live-score socket message: the "MT" key maps to a MessageType and the "M" key
 * maps to a ListEvent payload. Gson builds it by reflection through the no-argument constructor.
 * Code that creates messages can use the two-argument constructor or the setters instead.
 */
package com.garnofen.services.socket.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.ListEvent;
import com.garnofen.webapi.livescore.model.enumerations.MessageType;

/**
 * Canli event modeli.
 */
public class LiveMessage {

    @SerializedName("MT")
    private MessageType messageType;

    @SerializedName("M")
    private ListEvent data;

    public LiveMessage() {
    }

    public ListEvent getData() {
        return data;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setData(ListEvent data) {
        this.data = data;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    @Override
    public String toString() {
        return "LiveMessage{" +
                "messageType=" + messageType +
                ", data=" + data +
                '}';
    }

    public LiveMessage(MessageType messageType, ListEvent data) {
        this.messageType = messageType;
        this.data = data;
    }
}
