/*
 * Holds one active order as received in JSON. Gson maps each capitalised key named in
 * @SerializedName onto a String field, and @Expose keeps every field in play when Gson is built to
 * require that annotation. All values stay raw strings, including cost, total and service date, so
 * callers parse them themselves. Instances come from Gson through the no-argument constructor or
 * from the full constructor, and are read and changed through plain getters and setters.
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveOrdersPojo {

    /**
     * The annotation value is the JSON name and may differ from the Java field, as with "ID"
     * filling iD; Gson matches it case-sensitively.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("OrderID")
    @Expose
    private String orderID;
    @SerializedName("RegNo")
    @Expose
    private String regNo;
    @SerializedName("TypeOfServices")
    @Expose
    private String typeOfServices;
    @SerializedName("FuelType")
    @Expose
    private String fuelType;
    @SerializedName("ServiceDate")
    @Expose
    private String serviceDate;
    /**
     * ListOfServices is read as one string; if the response held a JSON array under this key, Gson
     * would throw instead of filling the field.
     */
    @SerializedName("ListOfServices")
    @Expose
    private String listOfServices;
    /**
     * Cost and Total stay text exactly as sent, e.g. "250"; any arithmetic on them needs parsing
     * outside this class.
     */
    @SerializedName("Cost")
    @Expose
    private String cost;
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("Logo")
    @Expose
    private String logo;
    @SerializedName("Model")
    @Expose
    private String model;
    /**
     * The JSON key is spelled FeedbackSatus; changing the spelling here would leave the field null
     * after decoding.
     */
    @SerializedName("FeedbackSatus")
    @Expose
    private String feedbackSatus;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;

    /**
     * Arguments follow field order; with fourteen String parameters, a swapped pair still
     * compiles, so callers must keep this exact order.
     */
    public ActiveOrdersPojo(String iD, String orderID, String regNo, String typeOfServices, String fuelType, String serviceDate, String listOfServices, String cost, String total, String orderStatus, String logo, String model, String feedbackSatus, String paymentStatus) {
        this.iD = iD;
        this.orderID = orderID;
        this.regNo = regNo;
        this.typeOfServices = typeOfServices;
        this.fuelType = fuelType;
        this.serviceDate = serviceDate;
        this.listOfServices = listOfServices;
        this.cost = cost;
        this.total = total;
        this.orderStatus = orderStatus;
        this.logo = logo;
        this.model = model;
        this.feedbackSatus = feedbackSatus;
        this.paymentStatus = paymentStatus;
    }

    /**
     * Lets Gson build an instance; every field starts null and stays null for keys missing from
     * the JSON.
     */
    public ActiveOrdersPojo() {

    }


    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getTypeOfServices() {
        return typeOfServices;
    }

    public void setTypeOfServices(String typeOfServices) {
        this.typeOfServices = typeOfServices;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getListOfServices() {
        return listOfServices;
    }

    public void setListOfServices(String listOfServices) {
        this.listOfServices = listOfServices;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * The getter and setter keep the JSON spelling FeedbackSatus.
     */
    public String getFeedbackSatus() {
        return feedbackSatus;
    }

    public void setFeedbackSatus(String feedbackSatus) {
        this.feedbackSatus = feedbackSatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

}
