// Stand-in for the quiz app's server (the real one can't be had): an in-memory HTTP server that
// answers the form posts the app makes under ".../Api/" (register, login, forgot password,
// feedback, number check, device change, number change) with the JSON the app's controllers read.
// Run: java stubs/server/stubserver/QuizServer.java [port]   (default 8089, binds 127.0.0.1)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class QuizServer {
    /** The user object's fields, in the order they are sent. */
    private static final String[] USER_FIELDS = {"user_id", "user_name", "email", "phone", "password",
            "device_id", "firebase_id", "payment_status", "app_plan", "registration_date", "payment_date",
            "expiry_date", "otp_verified", "email_verified", "logged_in", "last_logged_date"};

    private final HttpServer server;
    private final List<Map<String, String>> accounts = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Map<String, Function<Map<String, String>, String>> routes = new LinkedHashMap<>();
    private int nextUserId = 1;

    private QuizServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Api/", this::handle);
        routes.put("kas_manorama.php?function=register", this::register);
        routes.put("kas_manorama.php?function=login", this::login);
        routes.put("kas_manorama.php?function=forgotpassword", this::forgotPassword);
        routes.put("addfeedback.php", this::addFeedback);
        routes.put("checkmobilenumberexist.php", this::checkNumber);
        routes.put("updatedeviceid.php", this::updateDevice);
        routes.put("updatemobileno.php", this::updateNumber);
    }

    public static QuizServer start(int port) {
        try {
            QuizServer s = new QuizServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the quiz server on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Api/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Map<String, String> account(String phone) {
        Map<String, String> a = find("phone", phone);
        return a == null ? null : new LinkedHashMap<>(a);
    }

    public synchronized List<Map<String, String>> feedback() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> f : feedbacks) {
            copy.add(new LinkedHashMap<>(f));
        }
        return copy;
    }

    /** The register endpoint; throws IllegalArgumentException("Missing field: ...") if a needed field is absent. */
    public synchronized String register(Map<String, String> form) {
        need(form, "phone", "password", "user_name", "email", "device_id");
        String phone = form.get("phone");
        String email = form.get("email");
        if (find("phone", phone) != null) {
            return failed("Phone number is already registered");
        }
        if (find("email", email) != null) {
            return failed("Email is already registered");
        }
        Map<String, String> a = new LinkedHashMap<>();
        for (String f : USER_FIELDS) {
            String v = form.get(f);
            a.put(f, v == null ? "" : v);
        }
        int id = nextUserId++;
        a.put("user_id", String.valueOf(id));
        a.put("logged_in", "0");
        a.put("last_logged_date", "");
        String expiry = "";
        try {
            expiry = LocalDate.parse(a.get("registration_date")).plusYears(1).toString();
        } catch (DateTimeParseException e) {
            // not yyyy-MM-dd: no expiry date
        }
        a.put("expiry_date", expiry);
        accounts.add(a);
        return json("status", "Success", "message", "Registration successful", "user_id", id,
                "logged_in", 0, "last_logged_date", "", "expired_date", expiry);
    }

    private synchronized String login(Map<String, String> form) {
        need(form, "user_name", "password", "device_id");
        Map<String, String> a = find("phone", form.get("user_name"));
        if (a == null || !a.get("password").equals(form.get("password"))) {
            return failed("Invalid phone number or password");
        }
        if (!a.get("device_id").equals(form.get("device_id"))) {
            return failed("This account is in use on another device");
        }
        a.put("logged_in", "1");
        a.put("last_logged_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return json("status", "Success", "message", "Login successful", "data", a);
    }

    private synchronized String forgotPassword(Map<String, String> form) {
        need(form, "email");
        String email = form.get("email");
        if (find("email", email) == null) {
            return failed("Email is not registered");
        }
        return json("status", "Success", "message", "Password reset instructions were sent to " + email);
    }

    private synchronized String addFeedback(Map<String, String> form) {
        need(form, "message");
        if (form.get("message").isEmpty()) {
            return failed("Message is empty");
        }
        feedbacks.add(new LinkedHashMap<>(form));
        return json("status", "Success", "message", "Thank you for your feedback");
    }

    private synchronized String checkNumber(Map<String, String> form) {
        need(form, "phone");
        if (find("phone", form.get("phone")) == null) {
            return failed("Number is not registered");
        }
        return json("status", "Success", "message", "Number is registered");
    }

    private synchronized String updateDevice(Map<String, String> form) {
        need(form, "phone", "device_id");
        Map<String, String> a = find("phone", form.get("phone"));
        if (a == null) {
            return failed("Number is not registered");
        }
        a.put("device_id", form.get("device_id"));
        return json("status", "Success", "message", "Device updated", "data", a);
    }

    private synchronized String updateNumber(Map<String, String> form) {
        need(form, "device_id", "phone");
        String phone = form.get("phone");
        Map<String, String> a = find("device_id", form.get("device_id"));
        if (a == null) {
            return failed("No account is registered on this device");
        }
        Map<String, String> holder = find("phone", phone);
        if (holder != null && holder != a) {
            return failed("Number is already registered");
        }
        a.put("phone", phone);
        return json("status", "Success", "message", "Number updated", "data", a);
    }

    /** First account whose field equals the value (e-mail compared ignoring case). */
    private Map<String, String> find(String field, String value) {
        for (Map<String, String> a : accounts) {
            String v = a.get(field);
            if (field.equals("email") ? v.equalsIgnoreCase(value) : v.equals(value)) {
                return a;
            }
        }
        return null;
    }

    /** Throws IllegalArgumentException("Missing field: <name>") for the first name absent from the form. */
    private static void need(Map<String, String> form, String... names) {
        for (String name : names) {
            if (form.get(name) == null) {
                throw new IllegalArgumentException("Missing field: " + name);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath().substring("/Api/".length());
            String function = parse(ex.getRequestURI().getRawQuery()).get("function");
            if (path.equals("kas_manorama.php") && function != null) {
                path += "?function=" + function;
            }
            Function<Map<String, String>, String> endpoint = routes.get(path);
            if (endpoint == null) {
                code = 404;
                body = failed("Not found: " + path);
            } else if (!ex.getRequestMethod().equals("POST")) {
                code = 405;
                ex.getResponseHeaders().set("Allow", "POST");
                body = failed("Method not allowed");
            } else {
                body = endpoint.apply(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
        } catch (IllegalArgumentException e) { // a missing field, or a malformed %-escape
            code = 400;
            body = failed(e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            body = failed("Internal error: " + e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes "a=1&b=2" (form body or query string); the first value of a repeated name wins. */
    private static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String failed(String message) {
        return json("status", "Failed", "message", message);
    }

    /** A JSON object from name/value pairs; values are strings, numbers or maps (nested objects). */
    private static String json(Object... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(quote(String.valueOf(pairs[i]))).append(':');
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                sb.append(v);
            } else if (v instanceof Map) {
                List<Object> inner = new ArrayList<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    inner.add(e.getKey());
                    inner.add(String.valueOf(e.getValue()));
                }
                sb.append(json(inner.toArray()));
            } else {
                sb.append(quote(String.valueOf(v)));
            }
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) {
        QuizServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }
}
