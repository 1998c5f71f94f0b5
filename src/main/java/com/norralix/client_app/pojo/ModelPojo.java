package com.norralix.client_app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one bike model name.
 */
public class ModelPojo {

    /**
     * If the "Model" key is absent, the field stays null.
     */
    @SerializedName("Model")
    @Expose
    private String model;

    public String getModel() {
        return model;
    }

}
