package webstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's web API, which is not ours and cannot be had here. It listens on
 * 127.0.0.1, port 80 and, with TLS, 443 (stubs/hosts points every host the app names here), and
 * answers every script the app calls from the seed data in stubs/data/seed.json, in the shape its
 * caller parses. Inquiries, contact messages and registered devices are kept in memory, so later
 * reads see the writes. Images under /warehouse/ are served by file name from stubs/img; any other
 * path answers 404.
 */
public final class WebApiStub implements HttpHandler {
    private static final String[] COM_DE_KEYS = {"alias", "plan", "com_address", "city", "pin", "state", "country",
            "contact_person", "com_mno", "contact_person1", "com_mno1", "contact_person2", "com_mno2", "com_lno",
            "com_faxno", "com_skype", "com_url", "com_email", "lat", "lng"};
    private static WebApiStub instance;

    private final Path dir = Paths.get(System.getProperty("stub.dir", "stubs"));
    private final JSONObject seed;
    private final List<JSONObject> inquiries = new ArrayList<>();
    private final List<Map<String, String>> contactMessages = new ArrayList<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private volatile boolean down;

    private WebApiStub() throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(dir.resolve("data/seed.json")), StandardCharsets.UTF_8));
        JSONArray seeded = seed.getJSONArray("inquiries");
        for (int i = 0; i < seeded.length(); i++) {
            inquiries.add(seeded.getJSONObject(i));
        }
    }

    /** Starts the server once for this process and returns it. */
    public static synchronized WebApiStub start() throws Exception {
        if (instance == null) {
            WebApiStub stub = new WebApiStub();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", stub);
                server.setExecutor(Executors.newFixedThreadPool(4));
                server.start();
            }
            instance = stub;
        }
        return instance;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** While down, every script answers 503, as an overloaded or broken server does. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The messages contact_us_admin stored, oldest first. */
    public synchronized List<Map<String, String>> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /** The device register_for_gcm stored for an IMEI (regId, com_id), or null. */
    public synchronized Map<String, String> device(String imei) {
        return devices.get(imei);
    }

    /** How many requests a script (its file name) has had, answered or not. */
    public synchronized int requests(String script) {
        return requests.getOrDefault(script, 0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.merge(path.substring(path.lastIndexOf('/') + 1), 1, Integer::sum);
        }
        try {
            if (path.startsWith("/warehouse/")) {
                Path file = dir.resolve("img").resolve(path.substring(path.lastIndexOf('/') + 1));
                body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            } else if (down) {
                status = 503;
                body = "service unavailable".getBytes(StandardCharsets.UTF_8);
            } else {
                String reply = answer(path, params(exchange));
                body = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String source : new String[]{query, body.toString("UTF-8")}) {
            if (source == null || source.isEmpty()) {
                continue;
            }
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private synchronized String answer(String path, Map<String, String> p) throws JSONException {
        String id = p.getOrDefault("com_id", "");
        switch (path) {
            case "/tile_web/select_category_list.php":
                return seed.getJSONArray("categories").toString();
            case "/ceramic_web/select_slider_images.php":
                return result(1, names(seed.getJSONArray("slider"), "img"));
            case "/ceramic_web/select_diamond_suppliers.php":
                return homeTiles("diamond").toString();
            case "/ceramic_web/select_recommended_home.php":
                return homeTiles("recommended").toString();
            case "/app_web/select_wall_post_full_2.php":
                return wallPosts(Integer.parseInt(p.get("limit")), Integer.parseInt(p.get("limitTotal"))).toString();
            case "/web/select_wall_post_full.php":
                return wallPosts(0, Integer.MAX_VALUE).toString();
            case "/app_web/select_size_from_cat_id.php":
                return sizesSold(p.get("cat_id")).toString();
            case "/tile_web/select_company_list_for_category.php":
                return companyList(p.get("cid"), p.get("size_id"), Integer.parseInt(p.get("start_limit")),
                        Integer.parseInt(p.get("end_limit"))).toString();
            case "/web_api/select_com_details_from_alias.php":
                return companyRows(companyWhere("alias", p.get("alias"))).toString();
            case "/app_web/select_com_details_from_id.php":
                JSONObject found = companyWhere("com_id", id);
                return found == null ? result(0, "Company not found") : result(1, companyRows(found));
            case "/ceramic_web/select_category_list_for_full_view.php":
                return profile(companyWhere("com_id", id)).toString();
            case "/ceramic_web/select_show_rooms.php":
                return showRooms(id).toString();
            case "/app_web/send_inquiry.php":
                return sendInquiry(p);
            case "/ceramic_web/select_com_inquiry.php":
                return inquiriesOf(id).toString();
            case "/ceramic_web/contact_us_admin.php":
                if (anyEmpty(p, "full_name", "email", "contact_no", "msg")) {
                    return "failed";
                }
                contactMessages.add(p);
                return "success";
            case "/app_web/register_for_gcm.php":
                if (anyEmpty(p, "imei")) {
                    return "failed";
                }
                devices.put(p.get("imei"), p);
                return "success";
            case "/app_web/log_out.php":
                return devices.remove(p.get("imei")) == null ? "failed" : "success";
            case "/ceramic_web/login.php":
                return login(p.get("email"), p.get("password"));
            case "/ceramic_web/locker.php":
                return locker(companyWhere("com_id", id), p.get("locker_password"));
            case "/ceramic_web/select_category_and_size_for_search.php":
                return new JSONObject().put("result_cat", 1).put("category", seed.getJSONArray("categories"))
                        .put("result_siz", 1).put("sizes", seed.getJSONArray("sizes")).toString();
            case "/tile_web/select_sizes_and_cat.php":
                return new JSONObject().put("category", seed.getJSONArray("categories"))
                        .put("sizes", seed.getJSONArray("sizes")).toString();
            case "/ceramic_web/advance_search.php":
                return advanceSearch(p);
            case "/tile_web/select_design.php":
                return designs(p.get("cat_id"), p.get("sizes_id"));
            case "/ceramic_web/select_design_album.php":
                return designAlbum(p.get("design_id"));
            case "/app_web/select_gallery.php":
                return galleryImages(p.get("album_name")).toString();
            case "/tile_web/select_exhibition_list.php":
                JSONArray events = seed.getJSONArray("exhibitions");
                JSONArray eventRows = new JSONArray();
                for (int i = 0; i < events.length(); i++) {
                    eventRows.put(pick(events.getJSONObject(i), "id", "event_name", "event_img"));
                }
                return result(1, eventRows);
            case "/tile_web/select_exhibition_gallery.php":
                return exhibitionImages(p.get("event_id"));
            case "/ceramic_web/select_notification.php":
                return seed.getJSONArray("notifications").toString();
            case "/ceramic_web/select_map_data.php":
            case "/app_web/select_map_data.php":
                return mapData();
            default:
                return null;
        }
    }

    private static boolean anyEmpty(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.getOrDefault(key, "").trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static String result(int result, Object data) throws JSONException {
        return new JSONObject().put("result", result).put("data", data).toString();
    }

    private static JSONArray names(JSONArray values, String key) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < values.length(); i++) {
            rows.put(new JSONObject().put(key, values.getString(i)));
        }
        return rows;
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        JSONObject row = new JSONObject();
        for (String key : keys) {
            row.put(key, from.getString(key));
        }
        return row;
    }

    private List<JSONObject> companies() throws JSONException {
        JSONArray all = seed.getJSONArray("companies");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            list.add(all.getJSONObject(i));
        }
        return list;
    }

    private JSONObject companyWhere(String key, String value) throws JSONException {
        for (JSONObject company : companies()) {
            if (company.getString(key).equals(value)) {
                return company;
            }
        }
        return null;
    }

    private static JSONArray companyRows(JSONObject... companies) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject company : companies) {
            if (company != null) {
                rows.put(pick(company, "com_id", "com_name", "plan", "com_img", "cover", "alias", "com_mno"));
            }
        }
        return rows;
    }

    private JSONArray homeTiles(String flag) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject company : companies()) {
            if (company.getBoolean(flag)) {
                rows.put(pick(company, "com_id", "com_img", "com_name", "cover"));
            }
        }
        return rows;
    }

    private static boolean sells(JSONObject company, String cid, String sizeId) throws JSONException {
        JSONArray sells = company.getJSONArray("sells");
        for (int i = 0; i < sells.length(); i++) {
            JSONArray pair = sells.getJSONArray(i);
            if ((cid.isEmpty() || pair.getString(0).equals(cid)) && (sizeId.isEmpty() || pair.getString(1).equals(sizeId))) {
                return true;
            }
        }
        return false;
    }

    private JSONArray sizesSold(String cid) throws JSONException {
        JSONArray sizes = seed.getJSONArray("sizes");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < sizes.length(); i++) {
            for (JSONObject company : companies()) {
                if (sells(company, cid, sizes.getJSONObject(i).getString("id"))) {
                    rows.put(sizes.getJSONObject(i));
                    break;
                }
            }
        }
        return rows;
    }

    private JSONArray companyList(String cid, String sizeId, int start, int end) throws JSONException {
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject company : companies()) {
            if (sells(company, cid, sizeId)) {
                matches.add(company);
            }
        }
        List<JSONObject> page = matches.subList(Math.min(start, matches.size()), Math.min(end, matches.size()));
        return companyRows(page.toArray(new JSONObject[0]));
    }

    private JSONArray wallPosts(int limit, int total) throws JSONException {
        JSONArray posts = seed.getJSONArray("wall_posts");
        JSONArray rows = new JSONArray();
        for (int i = limit; i < posts.length() && i - limit < total; i++) {
            JSONObject row = pick(posts.getJSONObject(i), "id", "com_id", "title", "descs", "img");
            JSONObject company = companyWhere("com_id", row.getString("com_id"));
            rows.put(row.put("com_img", company.getString("com_img")).put("com_name", company.getString("com_name"))
                    .put("cover", company.getString("cover")));
        }
        return rows;
    }

    private JSONObject profile(JSONObject company) throws JSONException {
        JSONObject reply = new JSONObject();
        if (company == null) {
            return reply;
        }
        reply.put("com_de", new JSONArray().put(pick(company, COM_DE_KEYS)));
        JSONArray categories = seed.getJSONArray("categories");
        JSONArray sizes = seed.getJSONArray("sizes");
        JSONArray catList = new JSONArray();
        JSONArray sizeList = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            if (sells(company, categories.getJSONObject(i).getString("cid"), "")) {
                catList.put(pick(categories.getJSONObject(i), "cat_name"));
            }
        }
        for (int i = 0; i < sizes.length(); i++) {
            if (sells(company, "", sizes.getJSONObject(i).getString("id"))) {
                sizeList.put(pick(sizes.getJSONObject(i), "inch"));
            }
        }
        JSONArray gallery = new JSONArray();
        JSONArray albums = company.getJSONArray("gallery");
        for (int i = 0; i < albums.length(); i++) {
            JSONObject album = albums.getJSONObject(i);
            gallery.put(pick(album, "id", "album").put("product", album.getJSONArray("images").getString(0))
                    .put("com_id", company.getString("com_id")));
        }
        JSONArray catalogues = new JSONArray();
        JSONArray files = company.getJSONArray("catalogues");
        for (int i = 0; i < files.length(); i++) {
            catalogues.put(pick(files.getJSONObject(i), "id", "name", "file").put("com_id", company.getString("com_id")));
        }
        return reply.put("cat_list", catList).put("size", sizeList).put("gallery_name", gallery).put("catelog", catalogues);
    }

    private JSONArray showRooms(String comId) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject company = companyWhere("com_id", comId);
        JSONArray showrooms = company == null ? new JSONArray() : company.getJSONArray("showrooms");
        for (int i = 0; i < showrooms.length(); i++) {
            rows.put(new JSONObject(showrooms.getJSONObject(i).toString()).put("com_id", comId));
        }
        return rows;
    }

    private String sendInquiry(Map<String, String> p) throws JSONException {
        if (anyEmpty(p, "full_name", "email", "contact_no", "msg") || companyWhere("com_id", p.get("com_id")) == null) {
            return "failed";
        }
        inquiries.add(new JSONObject().put("com_id", p.get("com_id")).put("name", p.get("full_name"))
                .put("email", p.get("email")).put("contact", p.get("contact_no")).put("message", p.get("msg")));
        return "success";
    }

    private JSONArray inquiriesOf(String comId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject inquiry : inquiries) {
            if (inquiry.getString("com_id").equals(comId)) {
                rows.put(pick(inquiry, "name", "email", "contact", "message").put("id", String.valueOf(rows.length() + 1)));
            }
        }
        return rows;
    }

    private String login(String email, String password) throws JSONException {
        JSONObject company = companyWhere("com_email", email == null ? "" : email);
        if (company == null || !company.getString("password").equals(password)) {
            return "invalide";
        }
        return new JSONArray().put(pick(company, "com_name", "com_email", "password", "com_id", "plan", "alias")).toString();
    }

    private String locker(JSONObject company, String password) throws JSONException {
        if (company == null || !company.has("locker")) {
            return "[]";
        }
        JSONObject locker = company.getJSONObject("locker");
        if (!locker.getString("password").equals(password)) {
            return "invalide";
        }
        JSONArray files = locker.getJSONArray("files");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < files.length(); i++) {
            rows.put(new JSONObject().put("id", String.valueOf(i + 1)).put("com_id", company.getString("com_id"))
                    .put("img_pdf", files.getString(i)));
        }
        return rows.toString();
    }

    private String advanceSearch(Map<String, String> p) throws JSONException {
        String name = p.getOrDefault("companyName", "").trim().toLowerCase();
        String location = p.getOrDefault("location", "").trim().toLowerCase();
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject company : companies()) {
            String place = (company.getString("city") + " " + company.getString("state")).toLowerCase();
            if (company.getString("com_name").toLowerCase().contains(name) && place.contains(location)
                    && sells(company, p.getOrDefault("category", ""), p.getOrDefault("productSize", ""))) {
                matches.add(company);
            }
        }
        return matches.isEmpty() ? result(0, "No company found")
                : result(1, companyRows(matches.toArray(new JSONObject[0])));
    }

    private String designs(String cid, String sizeId) throws JSONException {
        JSONArray designRows = new JSONArray();
        JSONArray designs = seed.getJSONArray("designs");
        for (int i = 0; i < designs.length(); i++) {
            JSONObject design = designs.getJSONObject(i);
            if (matches(design, cid, sizeId)) {
                designRows.put(pick(design, "id", "com_id", "album_name")
                        .put("album_data_img", design.getJSONArray("images").getString(0)));
            }
        }
        JSONArray albumRows = new JSONArray();
        for (JSONObject company : companies()) {
            JSONArray albums = company.getJSONArray("gallery");
            for (int i = 0; i < albums.length(); i++) {
                JSONObject album = albums.getJSONObject(i);
                if (matches(album, cid, sizeId)) {
                    albumRows.put(pick(album, "id", "album").put("com_id", company.getString("com_id"))
                            .put("product", album.getJSONArray("images").getString(0))
                            .put("com_name", company.getString("com_name")).put("com_email", company.getString("com_email")));
                }
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("result_design", designRows.length() > 0 ? 1 : 0)
                .put("data_design", designRows.length() > 0 ? designRows : "No design found");
        return reply.put("result_album", albumRows.length() > 0 ? 1 : 0).put("data_album", albumRows).toString();
    }

    private static boolean matches(JSONObject item, String cid, String sizeId) throws JSONException {
        return (cid == null || cid.isEmpty() || item.getString("cid").equals(cid))
                && (sizeId == null || sizeId.isEmpty() || item.getString("size_id").equals(sizeId));
    }

    private String designAlbum(String designId) throws JSONException {
        JSONArray designs = seed.getJSONArray("designs");
        JSONObject reply = new JSONObject().put("result_album", 0).put("message_album", "No image found").put("result_com", 0);
        for (int i = 0; i < designs.length(); i++) {
            JSONObject design = designs.getJSONObject(i);
            if (design.getString("id").equals(designId)) {
                reply.put("result_album", 1).put("album_data", names(design.getJSONArray("images"), "album_data_img"));
                JSONObject company = companyWhere("com_id", design.getString("com_id"));
                if (company != null) {
                    reply.put("result_com", 1).put("com_data",
                            new JSONArray().put(pick(company, "com_name", "cover", "com_img", "com_id")));
                }
            }
        }
        return reply.toString();
    }

    private JSONArray galleryImages(String albumName) throws JSONException {
        for (JSONObject company : companies()) {
            JSONArray albums = company.getJSONArray("gallery");
            for (int i = 0; i < albums.length(); i++) {
                if (albums.getJSONObject(i).getString("album").equals(albumName)) {
                    return names(albums.getJSONObject(i).getJSONArray("images"), "product");
                }
            }
        }
        return new JSONArray();
    }

    private String exhibitionImages(String eventId) throws JSONException {
        JSONArray events = seed.getJSONArray("exhibitions");
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            if (event.getString("id").equals(eventId) && event.getJSONArray("images").length() > 0) {
                return result(1, names(event.getJSONArray("images"), "img"));
            }
        }
        return result(0, "No image found");
    }

    private String mapData() throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject company : companies()) {
            rows.put(pick(company, "com_id", "com_name", "com_img", "cover")
                    .put("lat", Double.parseDouble(company.getString("lat")))
                    .put("lng", Double.parseDouble(company.getString("lng"))));
        }
        return result(1, rows);
    }
}
