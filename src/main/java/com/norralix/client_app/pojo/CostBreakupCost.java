/*
 * Holds one line of a cost breakdown that Gson decodes from the keys ServiceName, LabourCharge and
 * ServicePrice. Each value is kept as a string and marked @Expose, and the default constructor
 * leaves fields null until they are decoded or set.
 */
package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CostBreakupCost {

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * Charges stay text, e.g. "150"; adding labour and price needs parsing first, because "150" +
     * "200" as strings gives "150200".
     */
    @SerializedName("LabourCharge")
    @Expose
    private String labourCharge;
    @SerializedName("ServicePrice")
    @Expose
    private String servicePrice;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getLabourCharge() {
        return labourCharge;
    }

    public void setLabourCharge(String labourCharge) {
        this.labourCharge = labourCharge;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

}
