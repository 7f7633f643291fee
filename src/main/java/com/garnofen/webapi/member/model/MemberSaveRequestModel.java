/*
 * Sign-up or profile body for saveOrUpdateV3, filled through setters and read back only by Gson,
 * which reaches the private fields directly. There are no getters, so from Java the object is
 * write-only.
 */
package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberSaveRequestModel implements Serializable {

    @SerializedName("userName")
    private String userName;

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    @SerializedName("tcNo")
    private String tcNo;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    /**
     * passwordAgain is sent as given; nothing here compares it with password.
     */
    @SerializedName("passwordAgain")
    private String passwordAgain;

    @SerializedName("mobilePhoneNumber")
    private String mobilePhoneNumber;

    /**
     * Primitive booleans serialize as false when never set, so an untouched model still sends
     * allowContract as false.
     */
    @SerializedName("allowContract")
    private boolean allowContract;

    /**
     * Null unless setDeviceInfo is called; by default Gson leaves null objects out of the JSON.
     */
    @SerializedName("deviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * The JSON name keeps the is prefix through SerializedName, while the setter drops it as
     * setPersonalDataProtect.
     */
    @SerializedName("isPersonalDataProtect")
    private boolean isPersonalDataProtect;

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordAgain(String passwordAgain) {
        this.passwordAgain = passwordAgain;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTcNo(String tcNo) {
        this.tcNo = tcNo;
    }

    public void setAllowContract(boolean allowContract) {
        this.allowContract = allowContract;
    }

    public void setPersonalDataProtect(boolean personalDataProtect) {
        isPersonalDataProtect = personalDataProtect;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
