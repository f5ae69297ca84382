/*
 * Carries one address between the server's JSON and Android screens. Gson fills the public fields,
 * the Parcelable members copy the bean through a Parcel, and the two helpers build display text
 * from the parts.
 */
package com.gartavel.shop.module.address.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the user. The JSON key "default" is read into isDefault.
 */
public class AddressBean implements Parcelable {

    public String id;
    public String province;
    public String city;
    public String district;
    public String address;
    public String zip;
    public String contact_name;
    public String contact_phone;
    public String full_address;
    @SerializedName("default")
    public boolean isDefault;

    public AddressBean() {
    }

    /**
     * Province, city and district joined with no separator, as the region label shows them.
     */
    public String getAddressRange() {
        // Each null part becomes empty. For example, province "P", city null and district "D"
        // gives "PD".
        return (province == null ? "" : province) + (city == null ? "" : city) + (district == null ? "" : district);
    }

    /**
     * The server's full_address, or else the region followed by the street address.
     */
    public String getFullAddress() {
        // Both a null and an empty full_address count as missing and fall through to the joined
        // parts.
        if (full_address != null && full_address.length() > 0) {
            return full_address;
        }
        return getAddressRange() + (address == null ? "" : address);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field is read shifted.
     */
    protected AddressBean(Parcel in) {
        id = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        zip = in.readString();
        contact_name = in.readString();
        contact_phone = in.readString();
        full_address = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(zip);
        dest.writeString(contact_name);
        dest.writeString(contact_phone);
        dest.writeString(full_address);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flags are reported.
        return 0;
    }

    /**
     * Android finds this field by its name CREATOR to rebuild the bean from a Parcel.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
