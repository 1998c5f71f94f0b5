/*
 * Holds an order confirmation decoded by Gson, with each of the six string fields filled from the
 * JSON key in its @SerializedName and marked @Expose. It declares no constructor, so Gson uses the
 * default one, and any key missing from the response leaves its field null.
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Orderconfirmpojo {

    /**
     * Key "ID" fills field iD, exposed through getID and setID; it is a separate value from
     * OrderID.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("DealerCode")
    @Expose
    private String dealerCode;
    @SerializedName("OrderID")
    @Expose
    private String orderID;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

}
