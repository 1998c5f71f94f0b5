/*
 * Answers the app's CRM token and ClientApis calls from lists held in memory. The lists are loaded
 * from crm-data.json when the object is built and grow or shrink with the app's add, delete and
 * order calls, so all the app stores is lost when the server stops. The calls list and
 * completeOrder let the caller inspect and change that state directly, which the app's own calls
 * cannot do.
 */
package com.norralix.crm;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Stand-in for the service centre's CRM (crm.example), which can't be had here. A small HTTP server
 * on 127.0.0.1 that answers the app's token and client API calls from what it holds in memory:
 * clients, bike models and services from crm-data.json, and the vehicles, addresses and orders the
 * app sends. Sign-in is plain: any non-empty user name and password get a token.
 */
public class CrmStandIn {
    private static final Gson GSON = new Gson();

    public final List<Map<String, String>> clients, models, services;
    public final List<Map<String, String>> vehicles = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> addresses = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    /** The files uploaded with each vehicle, by vehicle ID, then by field name. */
    public final Map<String, Map<String, byte[]>> vehicleFiles = new ConcurrentHashMap<>();
    /** The name of every call received, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** Set once the client's token has expired: every client API call is then refused with 401. */
    public volatile boolean tokenExpired;

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final HttpServer server;

    public CrmStandIn() throws IOException {
        try (InputStream in = CrmStandIn.class.getResourceAsStream("/crm-data.json")) {
            Map<String, List<Map<String, String>>> data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
            clients = data.get("clients");
            models = data.get("models");
            services = data.get("services");
        }
        // Port 0 lets the system pick a free port, so the address differs for each instance and
        // must be read from baseUrl rather than fixed in the app's settings.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/App/", this::handle);
        server.start();
    }

    /** The base that AppCommonUrl.tokenURL and commonURLLogin are built on: http://127.0.0.1:port/App/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/App/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The service centre finishes an order: it leaves the active list for the history. */
    public void completeOrder(String orderId) {
        for (Map<String, String> order : orders) {
            if (order.get("OrderID").equals(orderId)) {
                order.put("OrderStatus", "Completed");
                order.put("ServiceCompleteTime", now());
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            calls.add(name);
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            readBody(exchange, fields, files);
            // The Authorization header is never read: any client API call is answered whatever
            // token it carries, and the 401 the app must handle comes only from setting
            // tokenExpired.
            if (path.equals("/App/token")) {
                token(exchange, fields);
            } else if (path.startsWith("/App/api/ClientApis/") && tokenExpired) {
                send(exchange, 401, "Authorization has been denied for this request.");
            } else if (path.startsWith("/App/api/ClientApis/")) {
                clientApi(exchange, name, fields, files);
            } else {
                send(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private void token(HttpExchange exchange, Map<String, String> fields) throws IOException {
        if (isEmpty(fields.get("username")) || isEmpty(fields.get("password"))) {
            sendJson(exchange, 400, Collections.singletonMap("error", "invalid_grant"));
            return;
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 86399);
        sendJson(exchange, 200, token);
    }

    private void clientApi(HttpExchange exchange, String name, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        String mobile = fields.get("MobileNo");
        switch (name) {
            case "ClientName": {
                List<Map<String, String>> names = new ArrayList<>();
                for (Map<String, String> client : clients) {
                    if (client.get("MobileNo").equals(mobile)) {
                        names.add(Collections.singletonMap("Name", client.get("Name")));
                    }
                }
                sendJson(exchange, 200, names);
                return;
            }
            case "GetclientLastservicevehicle": {
                List<Map<String, String>> found = new ArrayList<>();
                Map<String, String> latest = null;
                for (Map<String, String> order : orders) {
                    if (order.get("MobileNo").equals(fields.get("mobileno"))) {
                        latest = order;
                    }
                }
                Map<String, String> vehicle = latest == null ? null : find(vehicles, "ID", latest.get("VehicleID"));
                if (vehicle != null) {
                    found.add(vehicle);
                }
                sendJson(exchange, 200, found);
                return;
            }
            case "GetClientAllVehicle":
                sendJson(exchange, 200, select(vehicles, "MobileNo", mobile));
                return;
            case "AddNewClientVehicle": {
                Map<String, String> vehicle = new LinkedHashMap<>(fields);
                String id = String.valueOf(nextId.getAndIncrement());
                vehicle.put("ID", id);
                vehicle.put("CVI_ID", id);
                vehicle.put("VehicleCategory", fields.get("VehicleType"));
                vehicle.put("Logo", "");
                vehicle.put("EntryDate", now());
                vehicles.add(vehicle);
                vehicleFiles.put(id, files);
                send(exchange, 200, "Vehicle Added Sucessfully");
                return;
            }
            case "UpdateClientVehicle": {
                Map<String, String> vehicle = find(select(vehicles, "MobileNo", mobile), "ID", fields.get("ID"));
                if (vehicle == null) {
                    send(exchange, 404, "Vehicle not found");
                    return;
                }
                vehicle.put("RegNo", fields.get("RegNo"));
                vehicle.put("KM", fields.get("KM"));
                send(exchange, 200, "Vehicle Updated Sucessfully");
                return;
            }
            case "DeleteClientVehicle":
                remove(exchange, vehicles, find(select(vehicles, "MobileNo", mobile), "ID", fields.get("ID")), "Vehicle");
                return;
            case "GetVehicleModelName": {
                List<Map<String, String>> names = new ArrayList<>();
                for (Map<String, String> model : select(models, "Brand", fields.get("Brand"))) {
                    names.add(Collections.singletonMap("Model", model.get("Model")));
                }
                sendJson(exchange, 200, names);
                return;
            }
            case "GetAllClientAddress": {
                List<Map<String, String>> list = select(addresses, "MobileNo", mobile);
                // The CRM answers one empty object when the client has no address.
                sendJson(exchange, 200, list.isEmpty() ? Collections.singletonList(Collections.emptyMap()) : list);
                return;
            }
            case "AddNewClientAddress": {
                Map<String, String> address = new LinkedHashMap<>(fields);
                address.put("ID", String.valueOf(nextId.getAndIncrement()));
                address.put("Logo", "");
                addresses.add(address);
                send(exchange, 200, "Address Added Sucessfully");
                return;
            }
            case "ClientAddressDelete":
                remove(exchange, addresses, find(addresses, "ID", fields.get("ID")), "Address");
                return;
            case "GetServiceNameAndPrice":
                sendJson(exchange, 200, select(services, "ServiceType", fields.get("ServiceType")));
                return;
            case "CreateNewOrder":
                sendJson(exchange, 200, Collections.singletonList(createOrder(fields)));
                return;
            case "ClientOrderActive": {
                List<Map<String, String>> active = new ArrayList<>();
                for (Map<String, String> order : select(orders, "MobileNo", mobile)) {
                    if (!order.get("OrderStatus").equals("Completed")) {
                        active.add(order);
                    }
                }
                sendJson(exchange, 200, active);
                return;
            }
            case "ClientOrderHistory": {
                List<Map<String, String>> history = select(select(orders, "MobileNo", mobile), "OrderStatus", "Completed");
                sendJson(exchange, 200, history.isEmpty() ? Collections.singletonList(Collections.emptyMap()) : history);
                return;
            }
            case "GetOrderStatus": {
                List<Map<String, String>> status = new ArrayList<>();
                Map<String, String> order = find(orders, "OrderID", fields.get("OrderID"));
                if (order != null) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("OrderID", order.get("OrderID"));
                    row.put("OrderStatus", order.get("OrderStatus"));
                    status.add(row);
                }
                sendJson(exchange, 200, status);
                return;
            }
            default:
                send(exchange, 404, "No such API: " + name);
        }
    }

    /** Books an order as CreateNewOrder does; answers the confirmation. */
    public Map<String, String> createOrder(Map<String, String> fields) {
        String id = String.valueOf(nextId.getAndIncrement());
        int cost = 0;
        for (Map<String, String> service : select(services, "ServiceType", fields.get("ServiceType"))) {
            cost += Integer.parseInt(service.get("ServicePrice"));
        }
        Map<String, String> client = find(clients, "MobileNo", fields.get("MobileNo"));
        Map<String, String> order = new LinkedHashMap<>(fields);
        order.put("ID", id);
        order.put("OrderID", "ORD" + (1000 + Integer.parseInt(id)));
        order.put("UserName", client == null ? "" : client.get("Name"));
        order.put("VehicleRegNo", fields.get("RegNo"));
        order.put("ClientAddress_Lat", fields.get("Latitude"));
        order.put("ClientAddress_Log", fields.get("Longitude"));
        order.put("ServiceCost", String.valueOf(cost));
        order.put("PaymentMode", "Cash");
        order.put("OrderStatus", "Booked");
        order.put("DealerCode", "DLR01");
        order.put("EntryTime", now());
        orders.add(order);

        Map<String, String> answer = new LinkedHashMap<>();
        for (String key : new String[]{"ID", "UserName", "MobileNo", "ServiceType", "DealerCode", "OrderID"}) {
            answer.put(key, order.get(key));
        }
        return answer;
    }

    private void remove(HttpExchange exchange, List<Map<String, String>> list, Map<String, String> row, String what) throws IOException {
        if (row == null) {
            send(exchange, 404, what + " not found");
        } else {
            list.remove(row);
            send(exchange, 200, what + " Deleted Sucessfully");
        }
    }

    private static List<Map<String, String>> select(List<Map<String, String>> list, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : list) {
            if (value != null && value.equals(row.get(key))) {
                found.add(row);
            }
        }
        return found;
    }

    private static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        List<Map<String, String>> found = select(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Reads a JSON body (Retrofit), a form body (Volley) or multipart/form-data (the vehicle upload). */
    private static void readBody(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            // ISO-8859-1 maps each byte to one char, so file bytes survive the split unchanged.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(headers, "name");
                if (headers.contains("filename=")) {
                    files.put(name, content);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        } else if (type.contains("json")) {
            Map<String, String> json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
            if (json != null) {
                fields.putAll(json);
            }
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int start = headers.indexOf(" " + name + "=\"") + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(exchange, status, GSON.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        write(exchange, status, text);
    }

    private static void write(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
