package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * A contract text (HTML) and, for the membership contract, the full agreement text shown from it.
 */
public class Contract {

    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("allAgreement")
    private String allAgreement;

    public String getAllAgreement() {
        return allAgreement;
    }

    public String getContent() {
        return content;
    }

    /**
     * The contract's HTML, the same text as getContent.
     */
    public String getHtml() {
        return content;
    }

    public int getId() {
        return id;
    }
}
