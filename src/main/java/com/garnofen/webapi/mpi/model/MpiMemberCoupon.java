/*
 * Models one member coupon as Gson reads it from JSON: its id, serial and number, the draw it
 * belongs to, when it was played, money and share values kept as strings, and result and type
 * values with their display labels. writeToParcel and the Parcel constructor form a pair. They
 * must list the fields in exactly the same order and with matching types, because a Parcel is read
 * back by position.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MpiMemberCoupon implements Parcelable{

    /** Üye kuponunun id'si. */
    @SerializedName("id") private Integer id;

    /** Ait olduğu kuponun seri'si. */
    @SerializedName("serial") private String serial;

    /** Kupon numarası burada yazıyor. */
    @SerializedName("couponNo") private String couponNo;

    @SerializedName("drawLabel") private String drawLabel;

    @SerializedName("drawDate") private String drawDate;

    /** Çekilen (yapılan) zaman, tarih */
    @SerializedName("playedDate") private String playedDate;

    /** Çekilen (yapılan) zaman, saat. */
    @SerializedName("playedTime") private String playedTime;

    /**
     * Amount, prize, share and count values are kept as strings, so any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("amount") private String amount;

    @SerializedName("prizeAmount") private String prizeAmount;

    @SerializedName("couponResultLabel") private String couponResultLabel;

    @SerializedName("couponResult") private MpiCouponResult couponResult;

    @SerializedName("couponType") private MpiCouponType couponType;

    @SerializedName("couponTypeLabel") private String couponTypeLabel;

    @SerializedName("sharedCount") private String sharedCount;

    @SerializedName("quota") private String quota;

    @SerializedName("shareAmount") private String shareAmount;

    public String getCouponNo() {
        return couponNo;
    }

    public MpiCouponResult getCouponResult() {
        return couponResult;
    }

    public String getCouponResultLabel() {
        return couponResultLabel;
    }

    public MpiCouponType getCouponType() {
        return couponType;
    }

    public String getCouponTypeLabel() {
        return couponTypeLabel;
    }

    /**
     * Exposes the id field, which stays null when the JSON had no id.
     */
    public Integer getCouponId() {
        return id;
    }

    public String getPrizeAmount() {
        return prizeAmount;
    }

    public String getQuota() {
        return quota;
    }

    public String getShareAmount() {
        return shareAmount;
    }

    public String getSharedCount() {
        return sharedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before the id: 0 means null and nothing follows, while 1 means an
        // int follows. For id 42 the parcel gets byte 1 and then int 42; writeInt alone could not
        // carry a null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(this.serial);
        dest.writeString(this.couponNo);
        dest.writeString(this.drawLabel);
        dest.writeString(this.drawDate);
        dest.writeString(this.playedDate);
        dest.writeString(this.playedTime);
        dest.writeString(this.amount);
        dest.writeString(this.prizeAmount);
        dest.writeString(this.couponResultLabel);
        dest.writeString(this.couponTypeLabel);
        dest.writeString(this.sharedCount);
        dest.writeString(this.quota);
        dest.writeString(this.shareAmount);
        // The two enum values go last, after all the strings. The constructor reads them at the
        // same place, so any new field must be added at the same position on both sides.
        dest.writeValue(this.couponResult);
        dest.writeValue(this.couponType);
    }

    public static final Creator<MpiMemberCoupon> CREATOR = new Creator<MpiMemberCoupon>() {
        public MpiMemberCoupon createFromParcel(Parcel in) {
            return new MpiMemberCoupon(in);
        }

        public MpiMemberCoupon[] newArray(int size) {
            return new MpiMemberCoupon[size];
        }
    };

    protected MpiMemberCoupon(Parcel in) {
        // Mirrors the presence byte written first: a 0 leaves id null and skips the int read,
        // which keeps the later reads aligned.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        this.serial = in.readString();
        this.couponNo = in.readString();
        this.drawLabel = in.readString();
        this.drawDate = in.readString();
        this.playedDate = in.readString();
        this.playedTime = in.readString();
        this.amount = in.readString();
        this.prizeAmount = in.readString();
        this.couponResultLabel = in.readString();
        this.couponTypeLabel = in.readString();
        this.sharedCount = in.readString();
        this.quota = in.readString();
        this.shareAmount = in.readString();
        this.couponResult = (MpiCouponResult) in.readValue(MpiCouponResult.class.getClassLoader());
        this.couponType = (MpiCouponType) in.readValue(MpiCouponType.class.getClassLoader());
    }
}
