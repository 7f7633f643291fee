/*
 * Has the same "MT"/"M" JSON shape as LiveMessage, but the payload is typed as plain Object, so
 * Gson serializes whatever runtime object is passed in. Its toString still uses the "LiveMessage"
 * label.
 */
package com.garnofen.services.socket.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.enumerations.MessageType;

public class LiveMessageV2 {

    @SerializedName("MT")
    private MessageType messageType;

    /**
     * Reading JSON back into this field with Gson yields generic maps and primitives, not a
     * ListEvent.
     */
    @SerializedName("M")
    private Object data;

    public LiveMessageV2(MessageType messageType, Object data) {
        this.messageType = messageType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setData(Object data) {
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
}
