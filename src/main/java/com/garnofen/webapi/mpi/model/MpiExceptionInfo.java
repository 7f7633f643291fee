/*
 * Carries an MPI error as three strings mapped from the short JSON keys C, UM and AI: a code, a
 * message for the user and extra detail. MpiTransactionRequest embeds it, and it is copied through
 * a Parcel by writing and reading the three strings in the same order.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MpiExceptionInfo implements Parcelable {

    /** MPI mesaj kodu. */
    @SerializedName("C") private String code;

    /** Kullanıcıya gösterilecek açıklama mesajı. */
    @SerializedName("UM") private String userMessage;

    /** Olası diğer açıklama mesajları. */
    @SerializedName("AI") private String additionalInfo;

    public MpiExceptionInfo() {
    }

    // GETTERS

    /** MPI mesaj kodu. */
    public String getCode() { return code; }

    /** Kullanıcıya gösterilecek açıklama mesajı. */
    public String getUserMessage() { return userMessage; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written in declaration order and read back in that same order, and null
        // strings come back as null; additionalInfo travels too, although it has no getter.
        dest.writeString(this.code);
        dest.writeString(this.userMessage);
        dest.writeString(this.additionalInfo);
    }

    public static final Creator<MpiExceptionInfo> CREATOR = new Creator<MpiExceptionInfo>() {
        @Override public MpiExceptionInfo createFromParcel(Parcel source) { return new MpiExceptionInfo(source); }

        @Override public MpiExceptionInfo[] newArray(int size) { return new MpiExceptionInfo[size]; }
    };

    protected MpiExceptionInfo(Parcel in) {
        this.code = in.readString();
        this.userMessage = in.readString();
        this.additionalInfo = in.readString();
    }
}
