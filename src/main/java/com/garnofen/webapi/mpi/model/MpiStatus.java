package com.garnofen.webapi.mpi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Garnofen MPI'ın gönderdiği kodlar.
 *
 * Status kodları ve anlamları:
 * -1: bilinmeyen
 * 0: geçersiz kupon
 * 1: boşta
 * 2: satılmış
 * 3: silinmiş
 * 4: sorgulanmamış
 * 5: ayrılmış
 * 6: doğrulanmış
 * 7: giriş yapılmamış
 * 8: hata
 * 9: rezerve edilemez
 * 10: serbest bırakılmış
* */
public enum MpiStatus {
    /**
     * Each JSON string maps to the constant with the same number. The ordinal is one higher than
     * getValue(): UNKNOWN is ordinal 0, and RESERVED is ordinal 6 with value 5.
     */
    @SerializedName("-1") UNKNOWN(-1),
    @SerializedName("0") DISABLED(0),
    @SerializedName("1") UNSOLD(1),
    @SerializedName("2") SOLD(2),
    @SerializedName("3") DELETED(3),
    @SerializedName("4") NOT_CONTROLLED(4),
    @SerializedName("5") RESERVED(5),
    @SerializedName("6") VERIFIED(6),
    @SerializedName("7") NOT_LOGGED_IN(7),
    @SerializedName("8") RAISED_ERROR(8),
    @SerializedName("9") CANNOT_RESERVE(9),
    @SerializedName("10") RELEASED(10);

    private final int value;

    MpiStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
