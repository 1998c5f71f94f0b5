/*
 * Declares the Retrofit calls the app makes, each a POST to an endpoint name resolved against the
 * base URL of whichever Retrofit instance creates this interface. All but the last send a JSON
 * body built from a String-to-String HashMap. They pass the caller's Authorization value through
 * as a header and expect a JSON array mapped to a list of the named POJO type. Callers get a Call
 * back and run it themselves.
 */
package com.norralix.client_app;

import com.norralix.client_app.pojo.CostBreakupCost;
import com.norralix.client_app.pojo.HistoryOrdersPojo;
import com.norralix.client_app.pojo.LastServicedVehiclePojo;
import com.norralix.client_app.pojo.ModelPojo;
import com.norralix.client_app.pojo.OrderStatuspojo;
import com.norralix.client_app.pojo.Orderconfirmpojo;
import com.norralix.client_app.pojo.SavedAddressPojo;
import com.norralix.client_app.pojo.SavedVehiclesPojo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * The static header marks the body as JSON; a converter registered on the Retrofit builder
     * turns the HashMap into that body.
     */
    @Headers("Content-Type: application/json")
    @POST("GetServiceNameAndPrice")
    Call<List<CostBreakupCost>> getCostBreakup(@Header("Authorization") String authToken, @Body HashMap<String, String> productID);


    @Headers("Content-Type: application/json")
    @POST("ClientOrderHistory")
    Call<List<HistoryOrdersPojo>> getHistoryOrderList(@Header("Authorization") String authToken, @Body HashMap<String, String> mobno);

    @Headers("Content-Type: application/json")
    @POST("GetclientLastservicevehicle")
    Call<List<LastServicedVehiclePojo>> getLastServicedVehicle(@Header("Authorization") String authToken, @Body HashMap<String, String> mobno);


    @Headers("Content-Type: application/json")
    @POST("GetAllClientAddress")
    Call<List<SavedAddressPojo>> getSavedAddressList(@Header("Authorization") String authToken, @Body HashMap<String, String> mobno);

    @Headers("Content-Type: application/json")
    @POST("GetClientAllVehicle")
    Call<List<SavedVehiclesPojo>> getSavedVehiclesList(@Header("Authorization") String authToken, @Body HashMap<String, String> mobno);

    @Headers("Content-Type: application/json")
    @POST("CreateNewOrder")
    Call<List<Orderconfirmpojo>> sendorderconfirm(@Header("Authorization") String authToken, @Body HashMap<String, String> map);

    @Headers("Content-Type: application/json")
    @POST("GetVehicleModelName")
    Call<List<ModelPojo>> getCarModelList(@Header("Authorization") String authToken, @Body HashMap<String, String> productID);

    /**
     * Differs from the rest: it has no Authorization header and no static Content-Type, and its
     * path is nested under OtherAPis.
     */
    @POST("OtherAPis/GetOrderStatus")
    Call<List<OrderStatuspojo>> getOrderStatusComplete(@Body HashMap<String, String> map);

}
