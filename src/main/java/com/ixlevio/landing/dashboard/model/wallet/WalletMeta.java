/*
 * Carries the optional display and request details attached to a wallet and lets them travel
 * between Android components as a Parcelable. Gson fills the fields from JSON, and the boxed
 * Boolean, Long and Integer fields stay null when a key is absent. writeToParcel and the Parcel
 * constructor must write and read the same values in the same order, with a marker byte in front
 * of each nullable value so that null survives the round trip.
 */
package com.ixlevio.landing.dashboard.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletMeta implements Parcelable {
    @SerializedName("itzcash_id")
    public String itzCashId;

    @SerializedName("account_number")
    public String accountNumber;

    @SerializedName("request_url")
    public String url;

    /**
     * The only primitive boolean, so a missing key reads as false rather than null.
     */
    @SerializedName("show_load_money_form")
    public boolean showAddMoneyButton;

    @SerializedName("request_method")
    public String requestMethod;

    @SerializedName("param_name")
    public String paramName;

    @SerializedName("param_value")
    public String paramValue;

    /**
     * Boxed so that "not sent" (null) stays distinct from false; writeToParcel keeps all three
     * states.
     */
    @SerializedName("low_balance")
    public Boolean lowBalance;

    @SerializedName("show_mab")
    public Boolean showMab;

    /**
     * Printed after the rupee symbol by the wallet card.
     */
    @SerializedName("mab")
    public Long mab;

    @SerializedName("show_strip")
    public Boolean showStrip;

    @SerializedName("balance_strip_color")
    public String balanceStripColor;

    /**
     * The wallet card compares this with 0, 1 and 2 to choose the normal, critical or blocked
     * look.
     */
    @SerializedName("balance_status")
    public Integer balanceStatus;


    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getBalanceStatus() {
        return balanceStatus;
    }

    public String getBalanceStripColor() {
        return balanceStripColor;
    }

    public String getItzCashId() {
        return itzCashId;
    }

    public Boolean getLowBalance() {
        return lowBalance;
    }

    public Long getMab() {
        return mab;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Boolean getShowMab() {
        return showMab;
    }

    public Boolean getShowStrip() {
        return showStrip;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowAddMoneyButton() {
        return showAddMoneyButton;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBalanceStatus(Integer balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public void setBalanceStripColor(String balanceStripColor) {
        this.balanceStripColor = balanceStripColor;
    }

    public void setItzCashId(String itzCashId) {
        this.itzCashId = itzCashId;
    }

    public void setLowBalance(Boolean lowBalance) {
        this.lowBalance = lowBalance;
    }

    public void setMab(Long mab) {
        this.mab = mab;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setShowAddMoneyButton(boolean showAddMoneyButton) {
        this.showAddMoneyButton = showAddMoneyButton;
    }

    public void setShowMab(Boolean showMab) {
        this.showMab = showMab;
    }

    public void setShowStrip(Boolean showStrip) {
        this.showStrip = showStrip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The primitive flag becomes 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        dest.writeByte((byte) (this.showAddMoneyButton ? 1 : 0));
        dest.writeString(this.itzCashId);
        dest.writeString(this.url);
        dest.writeString(this.requestMethod);
        dest.writeString(this.paramName);
        dest.writeString(this.paramValue);
        dest.writeString(this.accountNumber);
        // Nullable booleans: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (lowBalance == null ? 0 : lowBalance ? 1 : 2));
        dest.writeByte((byte) (showMab == null ? 0 : showMab ? 1 : 2));
        // A presence byte comes first, so mab 500 writes 1 and then 500, while null writes only 0
        // and no long.
        if (this.mab == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.mab);
        }
        dest.writeByte((byte) (showStrip == null ? 0 : showStrip ? 1 : 2));
        dest.writeString(this.balanceStripColor);
        // Same presence-byte scheme as mab, with an int as the value.
        if (this.balanceStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.balanceStatus);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a change to one side without the
     * other shifts every later read.
     */
    public WalletMeta(Parcel in) {
        this.showAddMoneyButton = in.readByte() != 0;
        this.itzCashId = in.readString();
        this.url = in.readString();
        this.requestMethod = in.readString();
        this.paramName = in.readString();
        this.paramValue = in.readString();
        this.accountNumber = in.readString();
        byte byteLowBalance = in.readByte();
        // A byte of 0 gives null, 1 gives true, and any other byte, such as 2, gives false.
        this.lowBalance = byteLowBalance == 0 ? null : (byteLowBalance == 1);
        byte showMabByte = in.readByte();
        this.showMab = showMabByte == 0 ? null : (showMabByte == 1);
        // The flag byte is consumed first, and the long is read only when the flag is non-zero,
        // matching the write side.
        if (in.readByte() == 0) {
            this.mab = null;
        } else {
            this.mab = in.readLong();
        }
        byte showStripByte = in.readByte();
        this.showStrip = showStripByte == 0 ? null : (showStripByte == 1);
        this.balanceStripColor = in.readString();
        if (in.readByte() == 0) {
            this.balanceStatus = null;
        } else {
            this.balanceStatus = in.readInt();
        }
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<WalletMeta> CREATOR = new Creator<WalletMeta>() {
        @Override
        public WalletMeta createFromParcel(Parcel source) {
            return new WalletMeta(source);
        }

        @Override
        public WalletMeta[] newArray(int size) {
            return new WalletMeta[size];
        }
    };
}
