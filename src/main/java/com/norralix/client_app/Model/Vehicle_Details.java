/*
 * Holds one vehicle's details as nineteen string fields, with a getter and setter for each, a
 * no-argument constructor, and a constructor that sets every field in declaration order. Mileage,
 * year and dates are kept as plain strings with no format or range checks, so any parsing or
 * comparison is left to the caller. Most fields have capitalized names. The parameters differ from
 * them by case, so most assignments need no "this.", while id and KM need it because their
 * parameter names match the field exactly.
 */
package com.norralix.client_app.Model;

/**
 * Instances hold no logic beyond storing values. Every field starts null until a constructor
 * argument or a setter sets it.
 */
public class Vehicle_Details {
    String id;
    String VehicleType;
    String Brand;
    String Model;
    String Varient;
    String KM;
    String LastServiceDate;
    String FuelType;
    String RegNo;
    String InsuranceDueDate;
    String PollutionDueDate;
    String YearOfMake;
    String EntryDate;
    String Name;
    String RegistrationCertificate;
    String InsurancePolicy;
    String PollutionCertificate;
    String DrivingLicense;
    String Logo;

    /**
     * Leaves all nineteen fields null.
     */
    public Vehicle_Details() {
    }

    /**
     * The nineteen String arguments must follow the field order. Because they all share one type,
     * a swapped pair compiles without error.
     */
    public Vehicle_Details(String id, String vehicleType, String brand, String model, String varient, String KM,
                           String lastServiceDate, String fuelType, String regNo, String insuranceDueDate,
                           String pollutionDueDate, String yearOfMake, String entryDate, String name,
                           String registrationCertificate, String insurancePolicy, String pollutionCertificate,
                           String drivingLicense, String logo) {
        this.id = id;
        // The parameter vehicleType differs from the field VehicleType by case, so this assignment
        // sets the field.
        VehicleType = vehicleType;
        Brand = brand;
        Model = model;
        Varient = varient;
        // "this." is needed here because the parameter has the same name as the field. Without it,
        // the parameter would be assigned to itself, and the field would stay null.
        this.KM = KM;
        LastServiceDate = lastServiceDate;
        FuelType = fuelType;
        RegNo = regNo;
        InsuranceDueDate = insuranceDueDate;
        PollutionDueDate = pollutionDueDate;
        YearOfMake = yearOfMake;
        EntryDate = entryDate;
        Name = name;
        RegistrationCertificate = registrationCertificate;
        InsurancePolicy = insurancePolicy;
        PollutionCertificate = pollutionCertificate;
        DrivingLicense = drivingLicense;
        Logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Here, too, "this." picks the field over the parameter of the same name.
        this.id = id;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getVarient() {
        return Varient;
    }

    public void setVarient(String varient) {
        Varient = varient;
    }

    /**
     * Mileage is text, so the caller must parse it before doing any arithmetic.
     */
    public String getKM() {
        return KM;
    }

    public void setKM(String KM) {
        // Same name clash as in the constructor, so "this." sets the field.
        this.KM = KM;
    }

    /**
     * Dates are stored as given, and no format is checked here.
     */
    public String getLastServiceDate() {
        return LastServiceDate;
    }

    public void setLastServiceDate(String lastServiceDate) {
        LastServiceDate = lastServiceDate;
    }

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String fuelType) {
        FuelType = fuelType;
    }

    public String getRegNo() {
        return RegNo;
    }

    public void setRegNo(String regNo) {
        RegNo = regNo;
    }

    public String getInsuranceDueDate() {
        return InsuranceDueDate;
    }

    public void setInsuranceDueDate(String insuranceDueDate) {
        InsuranceDueDate = insuranceDueDate;
    }

    public String getPollutionDueDate() {
        return PollutionDueDate;
    }

    public void setPollutionDueDate(String pollutionDueDate) {
        PollutionDueDate = pollutionDueDate;
    }

    /**
     * The year of make is also a string and is not checked as a number.
     */
    public String getYearOfMake() {
        return YearOfMake;
    }

    public void setYearOfMake(String yearOfMake) {
        YearOfMake = yearOfMake;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The document fields hold whatever string the caller passes, with no validation.
     */
    public String getRegistrationCertificate() {
        return RegistrationCertificate;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        RegistrationCertificate = registrationCertificate;
    }

    public String getInsurancePolicy() {
        return InsurancePolicy;
    }

    public void setInsurancePolicy(String insurancePolicy) {
        InsurancePolicy = insurancePolicy;
    }

    public String getPollutionCertificate() {
        return PollutionCertificate;
    }

    public void setPollutionCertificate(String pollutionCertificate) {
        PollutionCertificate = pollutionCertificate;
    }

    public String getDrivingLicense() {
        return DrivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        DrivingLicense = drivingLicense;
    }

    /**
     * The logo value is returned exactly as it was stored.
     */
    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }
}
