/*
 * A plain bean: each of the seven fields has a getter and setter with no validation, so the
 * coordinates stay as text and any field is null until set.
 */
package com.norralix.client_app.Model;

/**
 * One saved address as strings, filled from the address list response.
 */
public class Address_Details {
    /**
     * Fields are package-private, so code in this package can also read them directly, bypassing
     * the accessors.
     */
    String id;
    String addressType;
    String houseNo;
    String fullAddress;
    String logo;
    String latitude;
    String longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
