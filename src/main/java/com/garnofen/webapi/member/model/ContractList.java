package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The contracts a member must accept (the first is shown) and the consents the member has given.
 */
public class ContractList {

    @SerializedName("contracts")
    public List<Contract> contracts;

    @SerializedName("personalDataApproved")
    public boolean personalDataApproved;

    @SerializedName("allowContactApproved")
    private boolean allowContactApproved;

    public boolean isAllowContactApproved() {
        return allowContactApproved;
    }
}
