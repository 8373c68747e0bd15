// Stand-in for the app's backend (constants/ApiUrls): an in-memory HTTP server on 127.0.0.1 answering /index.php/api/…, seeded from data.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves a JSON API from an in-memory copy of the bundled data, which requests change and which is
 * not written back. handle is synchronized, so requests run one at a time. It collapses repeated
 * slashes in the path and serves /pictures/ from uploads or resources. It renders webview routes
 * as HTML. Any other API route has its query and body (form or multipart) merged into one
 * parameter map for api, which dispatches on the lower-cased route. A result, or an Ok's message
 * and data, is wrapped with code 1. A Fail gives code 0 with its message, or a 404 for an unknown
 * route. Any other runtime exception gives a 500.
 */
public class BackendServer {
    public static final String API = "/index.php/api/";
    public static final int PAGE_SIZE = 10;
    /** Total-price ranges in 万 for price 1..7, as listed in InformationFragment (1 = any). */
    private static final double[][] PRICES = {{0, 1e9}, {0, 30}, {30, 50}, {50, 80}, {100, 120}, {120, 150}, {150, 1e9}};

    private final int requestedPort;
    private final JSONObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JSONArray feedback = new JSONArray();
    private final Random random = new Random();
    private HttpServer server;

    /** A refused request: answered with code 0 and this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    public BackendServer(int port) {
        this.requestedPort = port;
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("backend/data.json is not on the class path");
            data = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public int port() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.start();
        System.out.println("Backend stand-in at http://127.0.0.1:" + backend.port() + API);
    }

    /* ---------------------------------------------------------------- HTTP */

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/pictures/")) {
                picture(ex, path.substring("/pictures/".length()));
                return;
            }
            if (!path.startsWith(API)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
                return;
            }
            String route = path.substring(API.length()).toLowerCase(Locale.ROOT);
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) readBody(ex, p, files);
            if (route.startsWith("webview/")) {
                webPage(ex, route.substring("webview/".length()), p);
                return;
            }
            JSONObject answer = new JSONObject(true);
            int status = 200;
            try {
                Object result = api(route, p, files);
                answer.put("code", 1);
                answer.put("errmsg", result instanceof Ok ? ((Ok) result).message : "成功");
                answer.put("data", result instanceof Ok ? ((Ok) result).data : result);
            } catch (Fail f) {
                if ("接口不存在".equals(f.getMessage())) status = 404;
                answer.put("code", 0);
                answer.put("errmsg", f.getMessage());
                answer.put("data", null);
            }
            send(ex, status, "application/json; charset=utf-8",
                 JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                 "{\"code\":0,\"errmsg\":\"服务器错误\",\"data\":null}".getBytes(UTF_8));
        }
    }

    /** A success that carries its own message. */
    private static class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            while (pair.startsWith("?")) pair = pair.substring(1);
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") && b.find()) {
            multipart(body, ("--" + b.group(1)).getBytes(ISO_8859_1), p, files);
        } else {
            parseForm(new String(body, UTF_8), p);
        }
    }

    /** Fields go to p; a file part goes to files and its file name to p. */
    private static void multipart(byte[] body, byte[] delimiter, Map<String, String> p, Map<String, byte[]> files) {
        byte[] blank = "\r\n\r\n".getBytes(ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerAttr(head, "name"), file = headerAttr(head, "filename");
            if (name != null && file != null) {
                files.put(name, content);
                p.put(name, file);
            } else if (name != null) {
                p.put(name, new String(content, UTF_8));
            }
            at = next;
        }
    }

    private static String headerAttr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void picture(HttpExchange ex, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        if (bytes == null && !name.contains("/") && !name.contains("..")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("pictures/" + name)) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        send(ex, 200, lower.endsWith(".png") ? "image/png"
                      : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", bytes);
    }

    private void webPage(HttpExchange ex, String which, Map<String, String> p) throws IOException {
        String title, body;
        int status = 200;
        if (which.equals("news")) {
            JSONObject n = findOrNull("news", p.get("id"));
            title = n == null ? "文章不存在" : n.getString("name");
            body = n == null ? "" : n.getString("addtime") + "\n" + n.getString("content");
            if (n == null) status = 404;
        } else {
            JSONObject page = data.getJSONObject("pages").getJSONObject(which);
            title = page == null ? "页面不存在" : page.getString("title");
            body = page == null ? "" : page.getString("body");
            if (page == null) status = 404;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>");
        for (String line : body.split("\n")) if (!line.isEmpty()) html.append("<p>").append(escape(line)).append("</p>");
        send(ex, status, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /* ----------------------------------------------------------------- API */

    private Object api(String route, Map<String, String> p, Map<String, byte[]> files) {
        switch (route) {
            case "house/region":
                return idNames("regions");
            case "house/propertytype":
                return idNames("types");
            case "house/house":
                return page(p, houses(p));
            case "house/index":
                return houseDetails(find("houses", need(p, "id"), "房源不存在"));
            case "house/search": {
                String word = need(p, "search");
                return select("houses", h -> h.getString("name").contains(word), this::houseItem);
            }
            case "house/iscollection": {
                JSONObject user = findOrNull("users", p.get("uid"));
                String key = need(p, "type") + ":" + need(p, "id");
                return object("results", user != null && user.getJSONArray("collect").contains(key) ? "已收藏" : "未收藏");
            }
            case "collection/index":
                return collection(user(p, "id"), need(p, "type"));
            case "collection/collect":
            case "collection/uncollect":
                return collect(p, route.endsWith("/collect"));
            case "news/index":
                return news(p);
            case "news/recommend": {
                JSONArray titles = new JSONArray();
                for (JSONObject n : list("news")) if (n.getBooleanValue("hot")) titles.add(n.getString("name"));
                return object("name", titles);
            }
            case "index/custservice":
                return object("phone", data.getString("service"));
            case "index/sendcode": {
                String phone = phone(p);
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": 验证码 " + code);
                return new Ok("验证码已发送", null);
            }
            case "index/getmessage":
                return page(p, list("messages"));
            case "user/login": {
                JSONObject user = byPhone(phone(p));
                if (user == null) throw new Fail("该手机号未注册");
                if (!user.getString("pass").equals(need(p, "pass"))) throw new Fail("密码错误");
                return new Ok("登录成功", userItem(user));
            }
            case "user/register":
                return register(p);
            case "user/forgetpassword": {
                JSONObject user = byPhone(phone(p));
                if (user == null) throw new Fail("该手机号未注册");
                String pass = password(p);
                useCode(user.getString("phone"), need(p, "code"));
                user.put("pass", pass);
                return new Ok("密码已重置", null);
            }
            case "user/upname": {
                JSONObject user = user(p, "id");
                user.put("name", need(p, "name"));
                return new Ok("修改成功", userItem(user));
            }
            case "user/uppass": {
                JSONObject user = user(p, "id");
                user.put("pass", password(p));
                return new Ok("修改成功", userItem(user));
            }
            case "user/upphone": {
                JSONObject user = user(p, "id");
                String phone = phone(p);
                JSONObject owner = byPhone(phone);
                if (owner != null && owner != user) throw new Fail("该手机号已注册");
                useCode(phone, need(p, "code"));
                user.put("phone", phone);
                return new Ok("修改成功", userItem(user));
            }
            case "user/upinfor": {
                JSONObject user = user(p, "id");
                String type = need(p, "type");
                if (!type.equals("0") && !type.equals("1")) throw new Fail("类型错误");
                JSONObject target = find(type.equals("0") ? "stores" : "buildings", need(p, "infor"),
                                         type.equals("0") ? "门店不存在" : "楼盘不存在");
                user.put("type", type);
                user.put("bind", target.getString("id"));
                return new Ok("申请成功", userItem(user));
            }
            case "user/upphoto": {
                JSONObject user = user(p, "id");
                byte[] photo = files.get("photo");
                if (photo == null || photo.length == 0) throw new Fail("请选择图片");
                String original = p.getOrDefault("photo", "");
                String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
                String name = "avatar_" + user.getString("id") + "_" + (uploads.size() + 1) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
                uploads.put(name, photo);
                user.put("photo", name);
                return new Ok("上传成功", object("photo", pictureUrl(name)));
            }
            case "user/feedback": {
                JSONObject entry = new JSONObject(true);
                entry.put("id", p.get("id"));
                entry.put("name", p.get("name"));
                entry.put("phone", p.get("phone"));
                entry.put("content", need(p, "content"));
                feedback.add(entry);
                return new Ok("提交成功", null);
            }
            case "user/medium":
                return select("stores", s -> true, this::idPaname);
            case "report/intention": {
                JSONObject user = findOrNull("users", p.get("uid"));
                boolean own = user != null && "1".equals(user.getString("type"));
                return select("buildings", b -> !own || b.getString("id").equals(user.getString("bind")), this::idPaname);
            }
            case "report/add":
                return addReport(p);
            case "report/index": {
                String region = p.get("region"), insert = p.get("insert");
                List<JSONObject> reports = select("reports", r -> (empty(region) || region.equals(r.getString("region")))
                        && (insert == null || insert.isEmpty() || insert.equals(r.getString("inserts"))), this::reportItem);
                return page(p, byTime(reports, !"0".equals(p.get("new"))));
            }
            case "report/search": {
                String word = need(p, "search");
                return select("reports", r -> matches(r, word), this::reportItem);
            }
            case "report/actions": {
                JSONObject report = find("reports", need(p, "id"), "报备不存在");
                user(p, "uid");
                String action = need(p, "actions");
                if (!action.equals("see") && !action.equals("loss") && !action.equals("inserts")) throw new Fail("操作类型错误");
                report.put(action, "1");
                return new Ok("操作成功", null);
            }
            case "user/myclient":
                return page(p, byTime(clients(user(p, "id"), false, p), true));
            case "user/clientlist":
                return page(p, byTime(clients(user(p, "id"), true, p), !"1".equals(p.get("order"))));
            case "user/myclientsearch":
            case "user/clientlistsearch": {
                String word = need(p, "search");
                List<JSONObject> all = clients(user(p, "id"), route.equals("user/clientlistsearch"), new HashMap<>());
                all.removeIf(r -> !r.getString("username").contains(word) && !r.getString("phone").contains(word));
                return byTime(all, true);
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    /* ------------------------------------------------------------- helpers */

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || s.equals("0");
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数：" + key);
        return v.trim();
    }

    private static int number(Map<String, String> p, String key, int otherwise) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) return otherwise;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + key);
        }
    }

    private static String phone(Map<String, String> p) {
        String phone = need(p, "phone");
        if (!phone.matches("\\d{11}")) throw new Fail("非法手机号");
        return phone;
    }

    private static String password(Map<String, String> p) {
        String pass = need(p, "pass");
        if (pass.length() < 6) throw new Fail("密码最少6位");
        return pass;
    }

    private void useCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }

    private static JSONObject object(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray(key)) out.add((JSONObject) o);
        return out;
    }

    private List<JSONObject> select(String key, Predicate<JSONObject> keep, java.util.function.Function<JSONObject, JSONObject> view) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(key)) if (keep.test(o)) out.add(view.apply(o));
        return out;
    }

    private JSONObject findOrNull(String key, String id) {
        for (JSONObject o : list(key)) if (o.getString("id").equals(id)) return o;
        return null;
    }

    private JSONObject find(String key, String id, String missing) {
        JSONObject o = findOrNull(key, id);
        if (o == null) throw new Fail(missing);
        return o;
    }

    private JSONObject user(Map<String, String> p, String key) {
        JSONObject user = findOrNull("users", p.get(key));
        if (user == null) throw new Fail("请先登录");
        return user;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : list("users")) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    private static <T> List<T> page(Map<String, String> p, List<T> all) {
        int page = number(p, "page", 1);
        if (page < 1) throw new Fail("参数错误：page");
        int from = (int) Math.min((long) (page - 1) * PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private String pictureUrl(String name) {
        return name == null || name.isEmpty() ? "" : "http://127.0.0.1:" + port() + "/pictures/" + name;
    }

    private JSONArray pictureUrls(JSONArray names) {
        JSONArray urls = new JSONArray();
        for (Object n : names) urls.add(pictureUrl((String) n));
        return urls;
    }

    private List<JSONObject> idNames(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray names = data.getJSONArray(key);
        for (int i = 0; i < names.size(); i++) {
            JSONObject o = object("id", String.valueOf(i + 1));
            o.put("name", names.getString(i));
            out.add(o);
        }
        return out;
    }

    private String nameAt(String key, String id) {
        try {
            return data.getJSONArray(key).getString(Integer.parseInt(id) - 1);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private JSONObject idPaname(JSONObject o) {
        JSONObject out = object("id", o.getString("id"));
        out.put("paname", o.getString("paname"));
        return out;
    }

    /* -------------------------------------------------------------- houses */

    private List<JSONObject> houses(Map<String, String> p) {
        String label = p.get("label"), region = p.get("region"), type = p.get("type");
        int price = number(p, "price", 1), layout = number(p, "layout", 1);
        if (price < 1 || price > 7) throw new Fail("参数错误：price");
        if (layout < 1 || layout > 7) throw new Fail("参数错误：layout");
        double[] range = PRICES[price - 1];
        return select("houses", h -> (!"recommend".equals(label) || h.getJSONArray("cakes").contains("推荐"))
                && (empty(region) || region.equals(h.getString("region")))
                && (empty(type) || type.equals(h.getString("type")))
                && h.getDoubleValue("total") >= range[0] && h.getDoubleValue("total") < range[1]
                && (layout == 1 || hasRooms(h, layout - 1)), this::houseItem);
    }

    /** rooms 1..5 exactly, 6 meaning more than five. */
    private static boolean hasRooms(JSONObject house, int rooms) {
        for (Object a : house.getJSONArray("apartment")) {
            Matcher m = Pattern.compile("(\\d+)室").matcher(((JSONObject) a).getString("pattern"));
            if (m.find() && (rooms == 6 ? Integer.parseInt(m.group(1)) > 5 : Integer.parseInt(m.group(1)) == rooms)) return true;
        }
        return false;
    }

    private JSONObject houseItem(JSONObject h) {
        JSONObject o = object("id", h.getString("id"));
        o.put("name", h.getString("name"));
        o.put("picture", pictureUrl(h.getJSONArray("pictures").getString(0)));
        o.put("houvalue", "均价" + h.getString("unit") + "元/㎡");
        o.put("price", h.getString("total"));
        o.put("region", nameAt("regions", h.getString("region")));
        o.put("miss", h.getString("miss"));
        o.put("cakes", h.getJSONArray("cakes"));
        return o;
    }

    private JSONObject houseDetails(JSONObject h) {
        JSONObject o = object("name", h.getString("name"));
        o.put("price", h.getString("unit"));
        for (String key : new String[]{"acreage", "miss", "action", "coor"}) o.put(key, h.getString(key));
        o.put("picture", pictureUrls(h.getJSONArray("pictures")));
        o.put("descr", h.getString("descr"));
        o.put("details", h.getJSONArray("details"));
        o.put("periphery", h.getJSONArray("periphery"));
        String manager = "";
        for (JSONObject b : list("buildings")) {
            if (!b.getString("house").equals(h.getString("id"))) continue;
            for (JSONObject u : list("users")) {
                if ("1".equals(u.getString("type")) && b.getString("id").equals(u.getString("bind"))) manager = u.getString("phone");
            }
        }
        o.put("manager", manager);
        o.put("cakes", h.getJSONArray("cakes"));
        JSONArray apartments = new JSONArray();
        for (Object a : h.getJSONArray("apartment")) {
            JSONObject copy = new JSONObject(true);
            copy.putAll((JSONObject) a);
            copy.put("picname", pictureUrls(((JSONObject) a).getJSONArray("picname")));
            apartments.add(copy);
        }
        o.put("apartment", apartments);
        return o;
    }

    /* ---------------------------------------------------- news, collection */

    private int collects(JSONObject news) {
        int count = news.getIntValue("collects");
        for (JSONObject u : list("users")) if (u.getJSONArray("collect").contains("1:" + news.getString("id"))) count++;
        return count;
    }

    private List<JSONObject> news(Map<String, String> p) {
        List<JSONObject> news = list("news");
        if ("1".equals(p.get("live"))) news.removeIf(n -> !n.getBooleanValue("live"));
        if ("1".equals(p.get("new"))) news.sort(Comparator.comparing((JSONObject n) -> n.getString("addtime")).reversed());
        if ("1".equals(p.get("collect"))) news.sort(Comparator.comparingInt(this::collects).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : page(p, news)) out.add(newsItem(n));
        return out;
    }

    private JSONObject newsItem(JSONObject n) {
        JSONObject o = object("id", n.getString("id"));
        o.put("name", n.getString("name"));
        o.put("news_pic", pictureUrl(n.getString("pic")));
        o.put("abstracts", n.getString("abstracts"));
        return o;
    }

    private List<JSONObject> collection(JSONObject user, String type) {
        if (!type.equals("0") && !type.equals("1")) throw new Fail("类型错误");
        List<JSONObject> out = new ArrayList<>();
        for (Object key : user.getJSONArray("collect")) {
            String[] parts = ((String) key).split(":", 2);
            if (!parts[0].equals(type)) continue;
            JSONObject item = findOrNull(type.equals("0") ? "houses" : "news", parts[1]);
            if (item != null) out.add(type.equals("0") ? houseItem(item) : newsItem(item));
        }
        return out;
    }

    private Object collect(Map<String, String> p, boolean add) {
        JSONObject user = user(p, "uid");
        String type = need(p, "type"), id = need(p, "id");
        if (!type.equals("0") && !type.equals("1")) throw new Fail("类型错误");
        find(type.equals("0") ? "houses" : "news", id, type.equals("0") ? "房源不存在" : "头条不存在");
        JSONArray collected = user.getJSONArray("collect");
        collected.remove(type + ":" + id);
        if (add) collected.add(type + ":" + id);
        return new Ok(add ? "收藏成功" : "已取消收藏", null);
    }

    /* --------------------------------------------------- users and reports */

    private String bindName(JSONObject user) {
        JSONObject target = findOrNull("1".equals(user.getString("type")) ? "buildings" : "stores", user.getString("bind"));
        return target == null ? "" : target.getString("paname");
    }

    private JSONObject userItem(JSONObject u) {
        JSONObject o = object("id", u.getString("id"));
        o.put("name", u.getString("name"));
        o.put("photo", pictureUrl(u.getString("photo")));
        o.put("medium", bindName(u));
        o.put("binding", bindName(u));
        o.put("type", u.getString("type"));
        o.put("phone", u.getString("phone"));
        return o;
    }

    private Object register(Map<String, String> p) {
        String phone = phone(p), pass = password(p), code = need(p, "code"), binding = need(p, "binding");
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        String type = null, bind = null;
        for (JSONObject s : list("stores")) if (s.getString("code").equals(binding)) { type = "0"; bind = s.getString("id"); }
        for (JSONObject b : list("buildings")) if (b.getString("code").equals(binding)) { type = "1"; bind = b.getString("id"); }
        if (type == null) throw new Fail("绑定码错误");
        useCode(phone, code);
        JSONObject user = object("id", nextId("users"));
        user.put("name", "用户" + phone.substring(7));
        user.put("phone", phone);
        user.put("pass", pass);
        user.put("type", type);
        user.put("bind", bind);
        user.put("photo", "");
        user.put("collect", new JSONArray());
        data.getJSONArray("users").add(user);
        return new Ok("注册成功", userItem(user));
    }

    private String nextId(String key) {
        int max = 0;
        for (JSONObject o : list(key)) max = Math.max(max, Integer.parseInt(o.getString("id")));
        return String.valueOf(max + 1);
    }

    private Object addReport(Map<String, String> p) {
        JSONObject user = user(p, "uid");
        JSONObject report = object("id", nextId("reports"));
        report.put("name", need(p, "name"));
        String phone = need(p, "phone");
        if (phone.length() != 11) throw new Fail("手机号不正确");
        report.put("phone", phone);
        String region = need(p, "region");
        if (nameAt("regions", region).isEmpty()) throw new Fail("区域不存在");
        report.put("region", region);
        report.put("intention", find("buildings", need(p, "intention"), "意向楼盘不存在").getString("id"));
        String time = need(p, "time");
        if (!time.matches("[^~]+~[^~]+")) throw new Fail("请选择看房时间");
        report.put("time", time);
        report.put("remark", p.getOrDefault("remark", ""));
        report.put("uid", user.getString("id"));
        report.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        report.put("inserts", "0");
        report.put("see", "0");
        report.put("loss", "0");
        data.getJSONArray("reports").add(report);
        return new Ok("报备成功", reportItem(report));
    }

    private JSONObject reportItem(JSONObject r) {
        JSONObject agent = findOrNull("users", r.getString("uid"));
        String company = agent == null ? "" : bindName(agent);
        JSONObject o = object("id", r.getString("id"));
        o.put("username", r.getString("name"));
        o.put("address", nameAt("regions", r.getString("region")));
        o.put("time", r.getString("time"));
        o.put("remark", r.getString("remark"));
        o.put("source", company);
        o.put("phone", r.getString("phone"));
        JSONObject building = findOrNull("buildings", r.getString("intention"));
        o.put("proper", building == null ? "" : building.getString("paname"));
        o.put("addtime", r.getString("addtime"));
        o.put("inserts", r.getString("inserts"));
        o.put("aphone", agent == null ? "" : agent.getString("phone"));
        o.put("see", r.getString("see"));
        o.put("loss", r.getString("loss"));
        o.put("company", company);
        o.put("aname", agent == null ? "" : agent.getString("name"));
        return o;
    }

    private boolean matches(JSONObject report, String word) {
        return report.getString("name").contains(word) || report.getString("phone").contains(word);
    }

    /**
     * A building manager's client list holds the reports for his building, anyone else's his own
     * reports. see / loss: "0" keeps the done ones (已带看 / 已流失), "1" the others.
     */
    private List<JSONObject> clients(JSONObject user, boolean list, Map<String, String> p) {
        boolean manager = list && "1".equals(user.getString("type"));
        String see = p.get("see"), loss = p.get("loss");
        return select("reports", r -> (manager ? r.getString("intention").equals(user.getString("bind"))
                                               : r.getString("uid").equals(user.getString("id")))
                && (see == null || see.equals("0") != r.getString("see").equals("0"))
                && (loss == null || loss.equals("0") != r.getString("loss").equals("0")), this::reportItem);
    }

    private static List<JSONObject> byTime(List<JSONObject> reports, boolean newestFirst) {
        Comparator<JSONObject> order = Comparator.comparing((JSONObject r) -> r.getString("addtime"))
                .thenComparingInt(r -> Integer.parseInt(r.getString("id")));
        reports.sort(newestFirst ? order.reversed() : order);
        return reports;
    }
}
