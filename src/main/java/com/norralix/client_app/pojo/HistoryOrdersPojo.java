/*
 * Holds one past order decoded by Gson. Each field takes the JSON key named in its
 * @SerializedName, and @Expose keeps it in play when Gson honours only exposed fields. Most values
 * are strings, coordinates and cost included, while ServiceCompleteTime is typed Object so it can
 * take null, a string or a nested value. Every field starts null until it is set or decoded.
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the compiler's default one is what Gson and callers use.
 */
public class HistoryOrdersPojo {

    /**
     * Gson matches these names case-sensitively, so a key sent as "Id" would leave iD null.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("OrderID")
    @Expose
    private String orderID;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("Model")
    @Expose
    private String model;
    /**
     * ServiceCost is kept as a string exactly as sent.
     */
    @SerializedName("ServiceCost")
    @Expose
    private String serviceCost;
    /**
     * Coordinates arrive as text, e.g. "12.97"; Double.parseDouble is needed before numeric use,
     * and it throws on null or non-numeric text.
     */
    @SerializedName("ClientAddress_Lat")
    @Expose
    private String clientAddressLat;
    @SerializedName("ClientAddress_Log")
    @Expose
    private String clientAddressLog;
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("FullAddress")
    @Expose
    private String fullAddress;
    @SerializedName("PaymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("PwoID")
    @Expose
    private String pwoID;
    /**
     * Start time is a String while the completion time below is an Object, so comparing the two
     * means parsing both first.
     */
    @SerializedName("ServiceStartTime")
    @Expose
    private String serviceStartTime;
    /**
     * Declared Object, so Gson picks the runtime type from the JSON: a string stays String, a
     * number becomes Double, an object becomes a map, and null or a missing key leaves null.
     */
    @SerializedName("ServiceCompleteTime")
    @Expose
    private Object serviceCompleteTime;
    @SerializedName("VehicleRegNo")
    @Expose
    private String vehicleRegNo;
    @SerializedName("DealerCode")
    @Expose
    private String dealerCode;
    @SerializedName("EntryTime")
    @Expose
    private String entryTime;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getClientAddressLat() {
        return clientAddressLat;
    }

    public void setClientAddressLat(String clientAddressLat) {
        this.clientAddressLat = clientAddressLat;
    }

    public String getClientAddressLog() {
        return clientAddressLog;
    }

    public void setClientAddressLog(String clientAddressLog) {
        this.clientAddressLog = clientAddressLog;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPwoID() {
        return pwoID;
    }

    public void setPwoID(String pwoID) {
        this.pwoID = pwoID;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    /**
     * Returns the value as Gson built it; callers check its runtime type before casting.
     */
    public Object getServiceCompleteTime() {
        return serviceCompleteTime;
    }

    public void setServiceCompleteTime(Object serviceCompleteTime) {
        this.serviceCompleteTime = serviceCompleteTime;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

}
