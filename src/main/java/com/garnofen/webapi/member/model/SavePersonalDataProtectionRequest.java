package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of saving the personal-data (KVK) consent and contact permission, with the screen the
 * member gave them on. A consent the screen did not ask is null and left out.
 */
public class SavePersonalDataProtectionRequest {

    @SerializedName("isPersonalDataProtection")
    private Boolean personalDataProtection;
    @SerializedName("isAllowContact")
    private Boolean allowContact;
    @SerializedName("from")
    private String from;

    public SavePersonalDataProtectionRequest(Boolean personalDataProtection, Boolean allowContact, String from) {
        this.personalDataProtection = personalDataProtection;
        this.allowContact = allowContact;
        this.from = from;
    }
}
