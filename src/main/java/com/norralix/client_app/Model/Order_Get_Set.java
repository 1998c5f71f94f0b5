/*
 * Holds one order as fifteen string fields with a getter and setter for each, plus a no-argument
 * constructor and one that sets every field. Active_Order builds one per JSON object with the
 * no-argument constructor and fills nine fields through setters; the other six stay null on those
 * objects. Numbers such as cost and total are kept as strings, exactly as given, with no parsing
 * or checks.
 */
package com.norralix.client_app.Model;

/**
 * The fields have no access modifier, so other classes in this package can read and write them
 * without the accessors.
 */
public class Order_Get_Set {

    String id;
    String orderId;
    String regNo;
    String typeOfService;
    String fuelType;
    String serviceDate;
    String listOfSdervices;
    String cost;
    String total;
    String orderStatus;
    String logo;
    String makemodel;
    String feedbackstatus;
    String address;
    String paymentmethod;

    /**
     * Leaves every field null until a setter is called.
     */
    public Order_Get_Set() {
    }

    /**
     * Every parameter is a String, so two arguments passed in the wrong order still compile and
     * end up in the wrong fields.
     */
    public Order_Get_Set(String id, String orderId, String regNo, String typeOfService, String fuelType,
                         String serviceDate, String listOfSdervices, String cost, String total, String orderStatus,
                         String logo, String makemodel, String feedbackstatus, String address, String paymentmethod) {
        this.id = id;
        this.orderId = orderId;
        this.regNo = regNo;
        this.typeOfService = typeOfService;
        this.fuelType = fuelType;
        this.serviceDate = serviceDate;
        this.listOfSdervices = listOfSdervices;
        this.cost = cost;
        this.total = total;
        this.orderStatus = orderStatus;
        this.logo = logo;
        this.makemodel = makemodel;
        this.feedbackstatus = feedbackstatus;
        this.address = address;
        this.paymentmethod = paymentmethod;
    }

    /**
     * getID/setID and getId/setId read and write the same id field. Active_Order uses setID.
     */
    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getTypeOfService() {
        return typeOfService;
    }

    public void setTypeOfService(String typeOfService) {
        this.typeOfService = typeOfService;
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

    public String getListOfSdervices() {
        return listOfSdervices;
    }

    public void setListOfSdervices(String listOfSdervices) {
        this.listOfSdervices = listOfSdervices;
    }

    /**
     * The cost is stored as the text from the ServiceCost key, with no numeric parsing.
     */
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * total is a separate field from cost and is never computed from it here.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFeedbackstatus() {
        return feedbackstatus;
    }

    public void setFeedbackstatus(String feedbackstatus) {
        this.feedbackstatus = feedbackstatus;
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

    public String getMakemodel() {
        return makemodel;
    }

    public void setMakemodel(String makemodel) {
        this.makemodel = makemodel;
    }

    /**
     * This pair works on the same field as getID/setID above.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }
}
