/*
 * Holds the token URL and the base prefixed to API endpoint names.
 */
package com.norralix.client_app;

public class AppCommonUrl {
    public static String tokenURL="https://crm.example/App/token";
    public static String commonURLLogin="https://crm.example/App/api/ClientApis/";

}
