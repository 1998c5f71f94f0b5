/*
 * Carries one vehicle record from a JSON response, mapped by Gson through the @SerializedName key
 * on each field. Every field is marked @Expose for Gson setups that require the annotation. Most
 * values are strings, including the KM reading and year of make. The four keys LastServiceDate,
 * InsuranceDueDate, PollutionDueDate and UpdateDateTime are typed Object, so they accept null or
 * any JSON shape. Records are built by Gson through the empty constructor or by hand through the
 * twenty-two-argument constructor, then read and changed with getters and setters.
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastServicedVehiclePojo {

    @SerializedName("ID")
    @Expose
    private String iD;
    /**
     * The JSON key CVI_ID fills field cVIID; the underscore exists only in the JSON name.
     */
    @SerializedName("CVI_ID")
    @Expose
    private String cVIID;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("VehicleType")
    @Expose
    private String vehicleType;
    @SerializedName("Brand")
    @Expose
    private String brand;
    @SerializedName("Model")
    @Expose
    private String model;
    /**
     * The key is spelled Varient in the JSON, and the accessors keep that spelling; changing the
     * annotation would leave the field null.
     */
    @SerializedName("Varient")
    @Expose
    private String varient;
    /**
     * KM is text, e.g. "45000"; parse it before comparing, because as strings "9000" sorts after
     * "45000".
     */
    @SerializedName("KM")
    @Expose
    private String kM;
    /**
     * Object rather than String: Gson keeps a JSON string as String, turns a number into Double
     * and an object into a map, and leaves null as null.
     */
    @SerializedName("LastServiceDate")
    @Expose
    private Object lastServiceDate;
    @SerializedName("FuelType")
    @Expose
    private String fuelType;
    @SerializedName("RegNo")
    @Expose
    private String regNo;
    /**
     * Handled like lastServiceDate; a due-date check must first test instanceof String before
     * parsing.
     */
    @SerializedName("InsuranceDueDate")
    @Expose
    private Object insuranceDueDate;
    @SerializedName("PollutionDueDate")
    @Expose
    private Object pollutionDueDate;
    /**
     * YearOfMake is text; "2019" needs Integer.parseInt before any arithmetic.
     */
    @SerializedName("YearOfMake")
    @Expose
    private String yearOfMake;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * These four document fields hold whatever strings the server sends; nothing here checks or
     * loads them.
     */
    @SerializedName("RegistrationCertificate")
    @Expose
    private String registrationCertificate;
    @SerializedName("InsurancePolicy")
    @Expose
    private String insurancePolicy;
    @SerializedName("PollutionCertificate")
    @Expose
    private String pollutionCertificate;
    @SerializedName("DrivingLicense")
    @Expose
    private String drivingLicense;
    @SerializedName("UpdateDateTime")
    @Expose
    private Object updateDateTime;
    /**
     * Status is kept as raw text, and its values are not checked here.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * With twenty-two arguments, mostly of type String, a swapped pair still compiles, so callers
     * must keep this exact field order; parameter KM fills field kM.
     */
    public LastServicedVehiclePojo(String iD, String cVIID, String mobileNo, String vehicleType, String brand, String model, String varient, String KM, Object lastServiceDate, String fuelType, String regNo, Object insuranceDueDate, Object pollutionDueDate, String yearOfMake, String entryDate, String name, String registrationCertificate, String insurancePolicy, String pollutionCertificate, String drivingLicense, Object updateDateTime, String status) {
        this.iD = iD;
        this.cVIID = cVIID;
        this.mobileNo = mobileNo;
        this.vehicleType = vehicleType;
        this.brand = brand;
        this.model = model;
        this.varient = varient;
        this.kM = KM;
        this.lastServiceDate = lastServiceDate;
        this.fuelType = fuelType;
        this.regNo = regNo;
        this.insuranceDueDate = insuranceDueDate;
        this.pollutionDueDate = pollutionDueDate;
        this.yearOfMake = yearOfMake;
        this.entryDate = entryDate;
        this.name = name;
        this.registrationCertificate = registrationCertificate;
        this.insurancePolicy = insurancePolicy;
        this.pollutionCertificate = pollutionCertificate;
        this.drivingLicense = drivingLicense;
        this.updateDateTime = updateDateTime;
        this.status = status;
    }

    /**
     * Gson builds instances through this constructor; fields absent from the JSON stay null.
     */
    public LastServicedVehiclePojo() {

    }


    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getCVIID() {
        return cVIID;
    }

    public void setCVIID(String cVIID) {
        this.cVIID = cVIID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVarient() {
        return varient;
    }

    public void setVarient(String varient) {
        this.varient = varient;
    }

    /**
     * The accessors use KM while the field is kM; Gson ignores accessors and fills the field
     * through its annotation.
     */
    public String getKM() {
        return kM;
    }

    public void setKM(String KM) {
        this.kM = KM;
    }

    /**
     * Returns the value untouched; callers cast to whatever runtime type Gson produced.
     */
    public Object getLastServiceDate() {
        return lastServiceDate;
    }

    public void setLastServiceDate(Object lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public Object getInsuranceDueDate() {
        return insuranceDueDate;
    }

    public void setInsuranceDueDate(Object insuranceDueDate) {
        this.insuranceDueDate = insuranceDueDate;
    }

    public Object getPollutionDueDate() {
        return pollutionDueDate;
    }

    public void setPollutionDueDate(Object pollutionDueDate) {
        this.pollutionDueDate = pollutionDueDate;
    }

    public String getYearOfMake() {
        return yearOfMake;
    }

    public void setYearOfMake(String yearOfMake) {
        this.yearOfMake = yearOfMake;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public String getInsurancePolicy() {
        return insurancePolicy;
    }

    public void setInsurancePolicy(String insurancePolicy) {
        this.insurancePolicy = insurancePolicy;
    }

    public String getPollutionCertificate() {
        return pollutionCertificate;
    }

    public void setPollutionCertificate(String pollutionCertificate) {
        this.pollutionCertificate = pollutionCertificate;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public Object getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(Object updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
