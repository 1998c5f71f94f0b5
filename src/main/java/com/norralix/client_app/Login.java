/*
 * Runs first and routes on the "login" flag: if it is set, MainActivity opens and this screen
 * finishes before any layout is inflated. Otherwise the button posts a password-grant form to the
 * token URL through Volley. A successful reply is parsed as JSON for access_token; the number and
 * token are committed, then the flag, and only then is MainActivity started. Any Volley error,
 * whatever its cause, is reported as wrong credentials.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. The mobile number and password are exchanged for a token; the number and token go to
 * the "mobi" preferences and the login flag to "loginstatus", so later starts skip this form.
 */
public class Login extends AppCompatActivity {
    EditText mMobile, mPassword;
    Button mLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before setContentView, so a logged-in start never shows the form.
        SharedPreferences loginStatus = getSharedPreferences("loginstatus", MODE_PRIVATE);
        if (loginStatus.getBoolean("login", false)) {
            startActivity(new Intent(Login.this, MainActivity.class));
            finish();
            // Stops the rest of onCreate, which would otherwise look up views from a layout that
            // was never inflated.
            return;
        }

        setContentView(R.layout.activity_login);
        mMobile = findViewById(R.id.loginMobile);
        mPassword = findViewById(R.id.loginPassword);
        mLogin = findViewById(R.id.loginButton);

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed and the password is not, so spaces in a password are sent
                // exactly as typed.
                final String mobile = mMobile.getText().toString().trim();
                final String password = mPassword.getText().toString();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, AppCommonUrl.tokenURL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws JSONException if access_token is absent,
                                    // which skips all the saving and navigation below.
                                    String token = jsonObject.getString("access_token");

                                    SharedPreferences.Editor editor = getSharedPreferences("mobi", MODE_PRIVATE).edit();
                                    editor.putString("mob", mobile);
                                    editor.putString("Token", token);
                                    // commit writes synchronously, so both values are written
                                    // before the next screen starts.
                                    editor.commit();

                                    SharedPreferences.Editor loginEditor = getSharedPreferences("loginstatus", MODE_PRIVATE).edit();
                                    // The flag lives in its own file and is written only after the
                                    // number and token have been committed.
                                    loginEditor.putBoolean("login", true);
                                    loginEditor.commit();

                                    startActivity(new Intent(Login.this, MainActivity.class));
                                    finish();
                                } catch (JSONException e) {
                                    // A reply that is not JSON or lacks the key is only logged;
                                    // the user sees no message and stays on the form.
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A timeout, a network failure and a server error all produce this
                                // same message.
                                Toast.makeText(Login.this, "Invalid mobile number or password", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // These are the OAuth 2 resource-owner password grant fields; Volley
                        // encodes them as a form body.
                        params.put("grant_type", "password");
                        params.put("username", mobile);
                        params.put("password", password);
                        Log.e("login", mobile);
                        return params;
                    }
                };

                // A new queue is built on each tap.
                RequestQueue requestQueue = Volley.newRequestQueue(Login.this);
                requestQueue.add(stringRequest);
            }
        });
    }
}
