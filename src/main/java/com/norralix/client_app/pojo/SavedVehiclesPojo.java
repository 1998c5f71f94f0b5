/*
 * Holds one vehicle as parsed by Gson, with every field a string, including KM, and a getter only.
 * A key absent from the JSON leaves its field null. The review screen concatenates these values,
 * so there a missing value shows as the text "null".
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one of the client's saved vehicles. The logo is Base64 image text.
 */
public class SavedVehiclesPojo {

    /**
     * The review and edit screens compare this value with the id kept in their preferences to find
     * the vehicle to show.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("RegNo")
    @Expose
    private String regNo;
    @SerializedName("Brand")
    @Expose
    private String brand;
    @SerializedName("Model")
    @Expose
    private String model;
    @SerializedName("FuelType")
    @Expose
    private String fuelType;
    @SerializedName("VehicleCategory")
    @Expose
    private String vehicleCategory;
    @SerializedName("Logo")
    @Expose
    private String logo;
    /**
     * Mileage stays text, so the edit screen can put it straight into an EditText.
     */
    @SerializedName("KM")
    @Expose
    private String kM;

    public String getID() {
        return iD;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public String getLogo() {
        return logo;
    }

    public String getKM() {
        return kM;
    }

}
