/*
 * Stand-in for the shop's API server, which is not in the tree.
 * A plain HTTP/1.1 server on loopback; its state lives in memory, seeded from
 * data.json next to this class. Every answer is {"Code","Msg","RequestId","ExceptionMsg","Result"} computed
 * from that state and the request. It also serves small HTML pages (/h5/...) and a tiny PNG for /img/*.
 * Run alone: java com.ya.apple.stub.server.ApiServer
 * It reads sockets itself rather than using com.sun.net.httpserver, whose ServerImpl answers 400 to every
 * request target that starts with "//" before any handler runs, and the YaApple code asks for base + "/path".
 */
package com.ya.apple.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ApiServer {

    /** A request handler: returns the Result (object, array or null) or throws Fail. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** An answer with a Code other than 1. */
    static class Fail extends RuntimeException {
        final int code;
        /** What the refused request still answers with (null: nothing). */
        Object result;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int NOT_LOGGED_IN = -12002;

    /** One request: path, parameters (case-insensitive names, the last value wins), uploads, headers. */
    static class Req {
        String path;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new HashMap<>();
        String token = "";
        String cartId = "";
        Accounts.Customer customer;
        String msg = "成功";

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static ApiServer running;

    final JSONObject data;
    final String base;
    final Map<String, Api> routes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Catalog catalog;
    final Accounts accounts;
    final Orders orders;
    private final ServerSocket socket;
    private final Thread thread;
    private final int port;
    private long requests;
    private volatile String maintenance;

    /**
     * Binds 127.0.0.1 on the port of the API setting and returns the port; a second call reuses the
     * running server.
     */
    public static synchronized int start() throws IOException {
        if (running == null) {
            running = new ApiServer(settingPort());
        }
        return running.port;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.socket.close();
            } catch (IOException e) {
                // closed already
            }
            // The port is free only once the thread blocked in accept() has left it.
            try {
                running.thread.join(15000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running = null;
        }
    }

    /** The login SMS code last issued to phone (what the user reads on the phone), or null. */
    public static synchronized String smsCode(String phone) {
        return running == null ? null : running.accounts.codes.get(phone + "|10");
    }

    /** The code last issued to phone for binding it to an account (VerCodeFuncType 20), or null. */
    public static synchronized String bindCode(String phone) {
        return running == null ? null : running.accounts.codes.get(phone + "|20");
    }

    /** Sets what is left of a product, as other buyers' orders would (a cart line of it at 0 is sold out). */
    public static synchronized void stock(String sku, int stock) {
        running.catalog.product(sku).put("Stock", stock);
    }

    /** Lists a new product in the shop under the code sku, a copy of the product like, as the shop's staff would. */
    public static synchronized void newProduct(String sku, String like) {
        JSONObject p = (JSONObject) running.catalog.product(like).clone();
        p.put("ItemCode", sku);
        running.catalog.products.put(sku, p);
    }

    /** Takes the API down for maintenance: every request is then refused with msg; null serves again. */
    public static synchronized void maintenance(String msg) {
        running.maintenance = msg;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = start();
        System.out.println("API server on http://127.0.0.1:" + port + "/");
        running.thread.join();
    }

    /** The port of api_base_url in res/values/config.xml when it is at hand, else 8686; -Dapi.port wins. */
    static int settingPort() {
        String port = System.getProperty("api.port");
        if (port != null) {
            return Integer.parseInt(port);
        }
        try {
            String xml = new String(Files.readAllBytes(new File("src/main/res/values/config.xml").toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\"api_base_url\"[^>]*>https?://[^:/<]+:(\\d+)").matcher(xml);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        } catch (IOException e) {
            // no checkout at hand: the default of the setting
        }
        return 8686;
    }

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("data.json is not on the class path next to ApiServer");
            }
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.port = socket.getLocalPort();
        base = "http://127.0.0.1:" + this.port;
        catalog = new Catalog(this);
        accounts = new Accounts(this);
        orders = new Orders(this);
        thread = new Thread(this::serve, "api-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** One connection at a time, one request per connection. */
    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10000);
                handle(new BufferedInputStream(client.getInputStream()), client.getOutputStream());
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    void on(String path, Api api) {
        routes.put(path.toLowerCase(Locale.ROOT), api);
    }

    private void handle(InputStream in, OutputStream out) throws IOException {
        String[] request = line(in).split(" ");
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String h; !(h = line(in)).isEmpty(); ) {
            int colon = h.indexOf(':');
            headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
        }
        if (request.length < 2) {
            return;
        }
        if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        byte[] body = body(in, headers);
        try {
            String target = request[1];
            int q = target.indexOf('?');
            Req r = new Req();
            r.path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/").replaceAll("^/|/+$", "").toLowerCase(Locale.ROOT);
            parseForm(q < 0 ? null : target.substring(q + 1), r);
            String type = headers.get("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            r.token = headers.containsKey("Token") ? headers.get("Token") : "";
            r.cartId = headers.containsKey("CartId") && !headers.get("CartId").isEmpty() ? headers.get("CartId") : r.p("CartId");
            r.customer = accounts.byToken.get(r.token);
            // The YaApple client tells its version in a header (common.CommonHeaders), not as a parameter.
            if (headers.containsKey("AppVersion")) {
                r.params.putIfAbsent("AppVersion", headers.get("AppVersion"));
            }
            if (r.path.startsWith("download/")) {
                byte[] apk = appPackage(r.path.substring(9));
                send(out, apk != null ? 200 : 404, "application/vnd.android.package-archive", apk != null ? apk : new byte[0]);
            } else if (r.path.startsWith("img/")) {
                byte[] png = uploads.get(r.path);
                send(out, 200, "image/png", png != null ? png : png(r.path));
            } else if (r.path.startsWith("h5/")) {
                String html;
                try {
                    html = catalog.page(r.path.substring(3), r);
                } catch (Fail f) {
                    html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + Catalog.esc(f.getMessage()) + "</p></body></html>";
                }
                send(out, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                answer(out, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(out, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answer(OutputStream out, Req r) throws IOException {
        Api api = routes.get(r.path);
        int code = 1;
        String exception = "";
        Object result = null;
        if (api == null) {
            code = -404;
            r.msg = "没有这个接口: " + r.path;
        } else if (maintenance != null) {
            code = -1;
            r.msg = maintenance;
        } else {
            try {
                result = api.call(r);
            } catch (Fail f) {
                code = f.code;
                r.msg = f.getMessage();
                result = f.result;
            } catch (Exception e) {
                e.printStackTrace();
                code = -500;
                r.msg = "服务器错误";
                exception = String.valueOf(e);
            }
        }
        String json = "{\"Code\":" + code + ",\"Msg\":" + JSON.toJSONString(r.msg) + ",\"RequestId\":\"" + (++requests)
                + "\",\"ExceptionMsg\":" + JSON.toJSONString(exception) + ",\"Result\":"
                + JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect) + "}";
        send(out, api == null ? 404 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                break;
            }
            line.write(b);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8).replaceAll("\r$", "");
    }

    /** The request body: Content-Length bytes, or the chunks of a chunked one. */
    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            for (int size; (size = Integer.parseInt(line(in).replaceAll(";.*", "").trim(), 16)) > 0; line(in)) {
                body.write(read(in, size));
            }
            while (!line(in).isEmpty()) {
                // trailers
            }
        } else if (headers.containsKey("Content-Length")) {
            body.write(read(in, Integer.parseInt(headers.get("Content-Length"))));
        }
        return body.toByteArray();
    }

    private static byte[] read(InputStream in, int size) throws IOException {
        byte[] bytes = new byte[size];
        for (int n = 0, got; n < size; n += got) {
            if ((got = in.read(bytes, n, size - n)) < 0) {
                throw new IOException("body ends early");
            }
        }
        return bytes;
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Req r) throws IOException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || split < name.start()) {
                continue;
            }
            String content = part.substring(split + 4).replaceAll("\r\n$", "");
            if (part.substring(0, split).contains("filename=")) {
                r.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                r.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * The app's package of the newest version (service/init gives its URL): no installable build exists here, so it
     * is a zip that names its version; any other name is not found.
     */
    private byte[] appPackage(String name) throws IOException {
        if (!name.equalsIgnoreCase("yaapple-" + data.getString("LatestVersion") + ".apk")) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(data.getString("LatestVersion").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** A 16x16 PNG of one colour taken from the name, so that different pictures look different. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers the handlers share ----

    String url(String path) {
        return base + path;
    }

    String img(String name) {
        return base + "/img/" + name + ".png";
    }

    /**
     * "10:sku=A1001" of the data becomes {"Type":"10","Param":"sku=A1001"}; a page path becomes its URL. The values
     * of a query param are URL-encoded ("keyword=%E7%BB%B4..."), as the apps parse it as a query string.
     */
    JSONObject target(String spec) {
        int colon = spec.indexOf(':');
        String param = spec.substring(colon + 1);
        if (!param.startsWith("/")) {
            StringBuilder query = new StringBuilder();
            for (String pair : param.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    query.append(query.length() > 0 ? "&" : "").append(eq < 0 ? pair : pair.substring(0, eq + 1)
                            + java.net.URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            param = query.toString();
        }
        return o("Type", spec.substring(0, colon), "Param", param.startsWith("/") ? url(param) : param);
    }

    /** An object with its keys in the given order: o("Key", value, "Key2", value2, ...). */
    static JSONObject o(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** One page of a list: PageIndex (from 1), PageSize, TotalCount, PageCount and the page's items under listKey. */
    static JSONObject page(List<?> all, int pageIndex, int pageSize, String listKey) {
        int pageCount = (all.size() + pageSize - 1) / pageSize;
        int index = Math.max(1, pageIndex);
        int from = Math.min(all.size(), (index - 1) * pageSize);
        return o("PageIndex", index, "PageSize", pageSize, "TotalCount", all.size(), "PageCount", pageCount,
                listKey, new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + pageSize)))));
    }

    int pageSize(Req r) {
        return r.i("PageSize", data.getIntValue("PageSize"));
    }

    int pageIndex(Req r) {
        return r.i("PageIndex", r.i("Page", 1));
    }
}
