/*
 * Holds one address as parsed by Gson from the keys in the annotations, exposed through read-only
 * getters. All seven fields are strings, so latitude and longitude stay as text, such as
 * "12.9751". Any key absent from the JSON leaves its field null.
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one saved address. The logo is Base64 image text; the coordinates are strings.
 */
public class SavedAddressPojo {

    /**
     * The ID used by the address screens' delete requests, compared and stored as text.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("HouseNo")
    @Expose
    private String houseNo;
    @SerializedName("FullAddress")
    @Expose
    private String fullAddress;
    @SerializedName("Logo")
    @Expose
    private String logo;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;

    public String getID() {
        return iD;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getLogo() {
        return logo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
