/*
 * Gson fills the two fields from the JSON keys named in the annotations; there are only getters,
 * so instances hold just what was parsed.
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an order's current status.
 */
public class OrderStatuspojo {

    @SerializedName("OrderID")
    @Expose
    private String orderID;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;

    public String getOrderID() {
        return orderID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

}
