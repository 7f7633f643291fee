/*
 * Holds the member that login and member requests return, filled by Gson from the JSON keys named
 * on each field, and carries it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel has no keys, only
 * positions. The twelve boolean flags travel as one array whose index order is shared by both
 * methods. Only the token, the unread count and the two consents have setters. Every other value
 * is fixed once Gson or a Parcel has set it.
 */
package com.garnofen.webapi.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in member as login and member requests return it: identity, session token, balance,
 * login checks (activation, safe password, pending contract) and consents. The personal-data
 * (KVK) consent and the contact permission are read under several names by different screens;
 * each name reads one of these two flags.
 */
public class MemberModel implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("memberId")
    private long memberId;
    @SerializedName("memberNo")
    private long memberNo;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("encryptedMemberId")
    private String encryptedMemberId;
    @SerializedName("token")
    private String token;
    @SerializedName("tc")
    private String tc;
    @SerializedName("name")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("userName")
    private String userName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatar")
    private Avatar avatar;
    @SerializedName("balance")
    private double balance;
    /**
     * Kept as Integer, so a response without the key leaves it null, which callers can tell apart
     * from a count of zero.
     */
    @SerializedName("unreadMessageCount")
    private Integer unreadMessageCount;
    @SerializedName("loginStatus")
    private int loginStatus;
    @SerializedName("verificationValue")
    private String verificationValue;
    @SerializedName("isActive")
    private boolean active;
    @SerializedName("isFailed")
    private boolean failed;
    @SerializedName("isVerified")
    private boolean verified;
    @SerializedName("isSmsLoginEnabled")
    private boolean smsLoginEnabled;
    @SerializedName("isPasswordSafe")
    private boolean passwordSafe;
    @SerializedName("hasPendingContract")
    private boolean pendingContract;
    @SerializedName("isContractRequired")
    private boolean contractRequired;
    @SerializedName("isAgreementRequired")
    private boolean agreementRequired;
    @SerializedName("isShareAllowed")
    private boolean shareAllowed;
    @SerializedName("isMultipleCouponEnabled")
    private boolean multipleCouponEnabled;
    @SerializedName("isPersonalDataProtection")
    private boolean personalDataProtection;
    @SerializedName("isAllowContact")
    private boolean allowContact;

    /**
     * The no-argument constructor gives Gson a plain way to create the object before it sets
     * fields from JSON.
     */
    public MemberModel() {
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public double getBalance() {
        return balance;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEncryptedMemberId() {
        return encryptedMemberId;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getMemberNo() {
        return memberNo;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getTc() {
        return tc;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters change only this instance, and a copy already written to a Parcel keeps the old
     * value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the same field as getUserName, so both spellings always agree.
     */
    public String getUsername() {
        return userName;
    }

    public String getVerificationValue() {
        return verificationValue;
    }

    public boolean hasPendingContract() {
        return pendingContract;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAgreementRequired() {
        return agreementRequired;
    }

    public boolean isContractRequired() {
        return contractRequired;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isMultipleCouponEnabled() {
        return multipleCouponEnabled;
    }

    public boolean isPasswordSafe() {
        return passwordSafe;
    }

    public boolean isShareAllowed() {
        return shareAllowed;
    }

    public boolean isSmsLoginEnabled() {
        return smsLoginEnabled;
    }

    public boolean isVerified() {
        return verified;
    }

    /** The personal-data (KVK) consent. */
    public boolean isPersonalDataProtection() {
        return personalDataProtection;
    }

    public boolean isPersonalDataProtectionAllowed() {
        return personalDataProtection;
    }

    public boolean isPersonalDataProtectionApproved() {
        return personalDataProtection;
    }

    /**
     * This single field backs all five personal-data readers above, so setting it changes what
     * each of them returns.
     */
    public void setPersonalDataProtectionApproved(boolean approved) {
        this.personalDataProtection = approved;
    }

    public boolean isKvkApproved() {
        return personalDataProtection;
    }

    public boolean getKvkAccepted() {
        return personalDataProtection;
    }

    /** The permission to be contacted. */
    public boolean isAllowContact() {
        return allowContact;
    }

    public boolean isContactAllowed() {
        return allowContact;
    }

    public boolean isAllowContactApproved() {
        return allowContact;
    }

    /**
     * This single field backs all seven contact readers, so setting it changes what each of them
     * returns.
     */
    public void setAllowContactApproved(boolean approved) {
        this.allowContact = approved;
    }

    /**
     * This getter and the three below return the contact permission, not the personal-data
     * consent.
     */
    public boolean getKvkInfo() {
        return allowContact;
    }

    public boolean getKvkStatus() {
        return allowContact;
    }

    public boolean getKvkVersion() {
        return allowContact;
    }

    public boolean getKvkType() {
        return allowContact;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must be matched by a read at the same position in the Parcel
        // constructor. Adding or reordering one side alone shifts every later value.
        dest.writeInt(id);
        dest.writeLong(memberId);
        dest.writeLong(memberNo);
        dest.writeString(customerId);
        dest.writeString(encryptedMemberId);
        dest.writeString(token);
        dest.writeString(tc);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(fullName);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
        // writeParcelable records null as well as a value, and the constructor reads it back with
        // Avatar's class loader.
        dest.writeParcelable(avatar, flags);
        dest.writeDouble(balance);
        // writeValue tags the value with its type, so a null count survives the round trip instead
        // of turning into 0.
        dest.writeValue(unreadMessageCount);
        dest.writeInt(loginStatus);
        dest.writeString(verificationValue);
        // The flags are packed in a fixed order that the constructor unpacks by index. For
        // example, personalDataProtection is index 10 and allowContact is index 11 on both sides.
        dest.writeBooleanArray(new boolean[]{active, failed, verified, smsLoginEnabled, passwordSafe,
                pendingContract, contractRequired, agreementRequired, shareAllowed,
                multipleCouponEnabled, personalDataProtection, allowContact});
    }

    /**
     * Rebuilds the member from a Parcel by reading the values in exactly the order writeToParcel
     * wrote them. CREATOR is the only caller shown.
     */
    protected MemberModel(Parcel in) {
        id = in.readInt();
        memberId = in.readLong();
        memberNo = in.readLong();
        customerId = in.readString();
        encryptedMemberId = in.readString();
        token = in.readString();
        tc = in.readString();
        name = in.readString();
        surname = in.readString();
        fullName = in.readString();
        userName = in.readString();
        avatarUrl = in.readString();
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        balance = in.readDouble();
        unreadMessageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        loginStatus = in.readInt();
        verificationValue = in.readString();
        // The array length must equal the twelve flags written, because readBooleanArray throws
        // when the stored length differs from the array passed in.
        boolean[] flags = new boolean[12];
        in.readBooleanArray(flags);
        active = flags[0];
        failed = flags[1];
        verified = flags[2];
        smsLoginEnabled = flags[3];
        passwordSafe = flags[4];
        pendingContract = flags[5];
        contractRequired = flags[6];
        agreementRequired = flags[7];
        shareAllowed = flags[8];
        multipleCouponEnabled = flags[9];
        personalDataProtection = flags[10];
        allowContact = flags[11];
    }

    /**
     * Android calls createFromParcel to rebuild a member from a Parcel, and newArray when it needs
     * an array of members.
     */
    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel source) {
            return new MemberModel(source);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };
}
