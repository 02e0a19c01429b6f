/*
 * Sends form or multipart POST requests, checks the JSON envelope, and maps its data member onto
 * entity classes by reflection. Every public request method passes through request(). It builds
 * the form with the device id first, then accessToken when logged in, then the non-null params. It
 * sends a url-encoded body, or a multipart body when any non-null file is given, and returns the
 * parsed envelope. map() then hands data to convert(), which recurses through toList, toObject and
 * scalar according to the target field types. The class keeps no state between calls, and each
 * call opens its own connection.
 */
package com.zenlalio.tomMovie.infrastructure.utils;

import com.zenlalio.tomMovie.domain.entity.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP layer under TomHttpUtils. Every call is a blocking POST to TomMovieConfig.getBaseUrl()
 * + path carrying the device id and, when logged in, the member's accessToken. The server answers
 * {"code":200,"msg":…,"data":…}; any other code, or a network or parse failure, is thrown as an
 * Exception whose message is the server's msg (or a network-failure message).
 */
public class BaseHttpUtils {

    /**
     * The envelope code a call needs to count as a success, checked together with a 2xx HTTP
     * status.
     */
    private static final int SUCCESS = 200;
    /**
     * Used when connecting, writing, reading or parsing the envelope fails, and when a failed
     * envelope carries no msg.
     */
    private static final String NETWORK_ERROR = "网络连接失败";
    /**
     * Wrapped around any failure while mapping data onto entity classes.
     */
    private static final String PARSE_ERROR = "数据解析失败";

    /**
     * Maps data onto cls; with cls null the call only checks success and returns null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T requestObject(String path, HashMap<Object, Object> params, Class<T> cls) throws Exception {
        JSONObject body = request(path, params, null);
        // opt returns null when data is absent, and convert maps null to null, so a missing data
        // gives a null result rather than an error.
        return cls == null ? null : (T) map(body.opt("data"), cls, false);
    }

    /**
     * Maps each element of the data array onto cls; an absent array gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> requestArray(String path, HashMap<Object, Object> params, Class<T> cls) throws Exception {
        JSONObject body = request(path, params, null);
        // toList returns null when data is not a JSON array, for example when it is absent or is
        // an object; that null becomes an empty list below.
        List<T> list = (List<T>) map(body.opt("data"), cls, true);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Returns the server's msg.
     */
    public static String requestString(String path, HashMap<Object, Object> params) throws Exception {
        return requestString(path, params, null);
    }

    /**
     * Sends the files as multipart parts named by their keys; a null file is left out.
     */
    public static String requestString(String path, HashMap<Object, Object> params, HashMap<Object, File> files) throws Exception {
        // Returns only the envelope's msg; optString gives an empty string when msg is absent.
        return request(path, params, files).optString("msg");
    }

    private static JSONObject request(String path, Map<Object, Object> params, Map<Object, File> files) throws Exception {
        // LinkedHashMap keeps insertion order, so device and accessToken lead the body. A param
        // with the same key replaces their value in place.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("device", TomCache.getInstance().imei());
        if (User.isLogin()) {
            form.put("accessToken", User.getCurrentUser().accessToken);
        }
        if (params != null) {
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                // Null params are skipped rather than sent as the text "null". Other values go
                // through String.valueOf, so the number 5 is sent as "5".
                if (entry.getValue() != null) {
                    form.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        Map<String, File> parts = new LinkedHashMap<>();
        if (files != null) {
            for (Map.Entry<Object, File> entry : files.entrySet()) {
                if (entry.getValue() != null) {
                    parts.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }

        JSONObject body;
        int status;
        try {
            // Blocking network I/O, so on Android callers must run this off the main thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(TomMovieConfig.getBaseUrl() + path).openConnection();
            // Waits up to 15 seconds to connect and 60 seconds between reads; a timeout is an
            // IOException and so surfaces as NETWORK_ERROR.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // multipartBody sets its own Content-Type with the boundary, so only the url-encoded
            // case sets the header below. Both happen before the output stream is opened.
            byte[] content = parts.isEmpty() ? formBody(form) : multipartBody(form, parts, connection);
            if (parts.isEmpty()) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            // The whole body is built in memory first so its exact length can be declared before
            // streaming it.
            connection.setFixedLengthStreamingMode(content.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content);
            }
            status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream so the server's msg can
            // still be reported. A null error stream is parsed as an empty string, which fails as
            // JSON.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = new JSONObject(in == null ? "" : readAll(in));
            connection.disconnect();
        } catch (IOException | JSONException e) {
            // A body that is not JSON gets the same message as a failed connection; the original
            // exception is kept as the cause.
            throw new Exception(NETWORK_ERROR, e);
        }
        // Both the HTTP status and the envelope code must succeed. For example, a 200 response
        // with code 500 throws with that body's msg, and a missing msg falls back to
        // NETWORK_ERROR.
        if (status / 100 != 2 || body.optInt("code") != SUCCESS) {
            throw new Exception(body.optString("msg", NETWORK_ERROR));
        }
        return body;
    }

    private static byte[] formBody(Map<String, String> form) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, so a space becomes + and non-ASCII text
            // becomes percent escapes.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }

    private static byte[] multipartBody(Map<String, String> form, Map<String, File> parts, HttpURLConnection connection) throws IOException {
        // nanoTime makes the boundary differ per request. The boundary must not appear inside any
        // field value or file content.
        String boundary = "----TomMovie" + System.nanoTime();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // Each text field is written as its own part carrying only a name, followed by its
            // value as UTF-8 text.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                    + entry.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> entry : parts.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                    + entry.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Each file is read fully into memory, so the request size is bounded by the available
            // heap.
            out.write(Files.readAllBytes(entry.getValue().toPath()));
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter is the boundary followed by two dashes.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // Closes the stream once it is fully read, then decodes the bytes as UTF-8.
        in.close();
        return out.toString("UTF-8");
    }

    // ---- JSON to entity: public fields by key, List<X> by its type argument, scalars coerced ----

    private static Object map(Object data, Class<?> cls, boolean array) throws Exception {
        try {
            // Any failure while mapping, reflection errors included, becomes PARSE_ERROR with the
            // original exception as the cause.
            return array ? toList(data, cls) : convert(data, cls);
        } catch (Exception e) {
            throw new Exception(PARSE_ERROR, e);
        }
    }

    private static Object convert(Object value, Type type) throws Exception {
        // JSON null and absent values both give null, which toObject then skips for primitive
        // fields.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // For List<X> the raw class is List; the type argument is read further down.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == Object.class) {
            // An Object target, such as an element of an untyped list, keeps the org.json value as
            // it is.
            return value;
        }
        if (raw == String.class) {
            // Any JSON value can fill a String field: the number 12 becomes "12", and an object
            // becomes its JSON text.
            return String.valueOf(value);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
            return scalar(value, raw);
        }
        if (List.class.isAssignableFrom(raw)) {
            // A raw List without a type argument keeps its elements as unconverted JSON values.
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            return toList(value, element);
        }
        if (value instanceof JSONObject) {
            return toObject((JSONObject) value, raw);
        }
        // A string for an object type (VideoLink) goes through its single-String constructor.
        return raw.getConstructor(String.class).newInstance(String.valueOf(value));
    }

    private static List<Object> toList(Object value, Type element) throws Exception {
        // A value that is not an array, such as an object or a string where a list was expected,
        // gives null rather than an error.
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        List<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Elements are converted one by one, so nested lists and objects recurse through
            // convert.
            list.add(convert(array.opt(i), element));
        }
        return list;
    }

    private static Object toObject(JSONObject json, Class<?> cls) throws Exception {
        // The class needs a no-argument constructor, which may be private thanks to setAccessible.
        // Nested bean classes must therefore be static.
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object obj = constructor.newInstance();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Field field;
            try {
                // getField finds only public fields, inherited ones included, so JSON keys with no
                // matching public field are ignored.
                field = cls.getField(key);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // Static and final fields are never written, even when a key matches.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            Object fieldValue = convert(json.opt(key), field.getGenericType());
            // A null or empty value leaves a primitive field at its default.
            if (fieldValue != null || !field.getType().isPrimitive()) {
                // A reference field can be set to null, replacing an initial value such as the
                // empty lists some entities start with.
                field.set(obj, fieldValue);
            }
        }
        return obj;
    }

    private static Object scalar(Object value, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            // Booleans accept JSON booleans, numbers (nonzero is true), and the strings "true" in
            // any case or "1". Anything else, such as "yes", is false.
            return value instanceof Boolean ? value
                    : value instanceof Number ? ((Number) value).intValue() != 0
                    : "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString());
        }
        String text = value.toString().trim();
        // Blank text becomes null, which leaves a primitive field at its default and stores null
        // in a boxed field.
        if (!(value instanceof Number) && text.isEmpty()) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            // Text goes through Double.parseDouble and a cast, so "3.7" gives 3 and "1e3" gives
            // 1000. Text that is not a number throws and becomes PARSE_ERROR.
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(text);
        }
        if (type == long.class || type == Long.class) {
            // Uses the same truncating rule as int, so "12.9" gives 12.
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(text);
        }
        if (type == float.class || type == Float.class) {
            // Float text is parsed directly with Float.parseFloat.
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
        }
        // Any other scalar type, double and Double included, is converted as a double.
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
    }
}
