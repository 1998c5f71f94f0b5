/*
 * Narrows the requested permissions to those still denied and asks the system only for those. It
 * then calls the listener once with the outcome. Each requestPermission call overwrites the stored
 * code and listener, so only the latest request's answer reaches a listener.
 */
package com.norralix.client_app;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted and reports the outcome to one listener. The request
 * code ties the system's answer, passed on from onRequestPermissionsResult, to that listener.
 */
public class RequestPermissionHandler {
    private int requestCode;
    private RequestPermissionListener listener;

    public void requestPermission(Activity activity, String[] permissions, int requestCode, RequestPermissionListener listener) {
        this.requestCode = requestCode;
        this.listener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, no system dialog is shown and success is reported at once, inside
        // this call.
        if (missing.isEmpty()) {
            listener.onSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers carrying another request code, or arriving before any request was made, are
        // ignored.
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        // A single denial fails the whole request; an empty grantResults array passes this loop
        // and reports success.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onFailed();
                return;
            }
        }
        listener.onSuccess();
    }

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }
}
