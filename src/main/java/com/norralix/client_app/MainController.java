/*
 * Keeps a static reference to the running Application, set in onCreate, and creates one Volley
 * queue on the first addToRequestQueue call. The queue is built from the application context, so
 * it outlives any single activity.
 */
package com.norralix.client_app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: it holds one Volley queue that screens share.
 */
public class MainController extends Application {
    private static MainController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized MainController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
