package com.project.huanlegoufang;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.FilterBean;
import com.project.huanlegoufang.Bean.HouseDetailsBean;
import com.project.huanlegoufang.Nohttp.ParamSigner;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's request builders against a recording server on 127.0.0.1, and parseData on the backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {
    /**
     * A success code with an array data holding one region; the cache test reads its name back
     * through parseData.
     */
    private static final String ANSWER = "{\"code\":1,\"errmsg\":\"成功\",\"data\":[{\"id\":\"1\",\"name\":\"东城区\"}]}";

    private final Context app = RuntimeEnvironment.getApplication();
    /** What arrived: method, raw query, content type, body (ISO-8859-1). */
    private final List<String[]> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the url below reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            // The body is read as ISO-8859-1 so that every byte maps to one char, and binary
            // multipart content can be matched by regex unchanged.
            seen.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), new String(ex.getRequestBody().readAllBytes(), ISO_8859_1)});
            byte[] out = ANSWER.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is in UTF-8 bytes, not chars, because the Chinese text takes several
            // bytes per char.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        // The path ends in "?", as the app's own base URLs do in the last test.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/api/house/region?";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostCarryAppkeySignAndCallerParams() throws Exception {
        Answer get = new Answer();
        Requests.getRequest(app, url).setParams(params("page", "2", "id", "7")).fetch(AllJsonModel.class, get);
        AppTestSupport.waitFor(() -> get.model != null);
        Answer post = new Answer();
        Requests.postRequest(app, url).setParams(params("page", "2", "id", "7")).fetch(AllJsonModel.class, post);
        AppTestSupport.waitFor(() -> post.model != null);

        // The waits make the GET finish before the POST is sent, so index 0 is the GET and index 1
        // the POST.
        assertEquals("GET", seen.get(0)[0]);
        assertEquals("POST", seen.get(1)[0]);
        // The GET's params are taken from its raw query, and the POST's from its form body; both
        // must hold the same four values.
        for (Map<String, String> sent : new Map[]{form(seen.get(0)[1]), form(seen.get(1)[3])}) {
            assertEquals(md5("YOUR_APP_KEY"), sent.get("appkey"));
            assertEquals("7", sent.get("id"));
            assertEquals("2", sent.get("page"));
            // Both methods must carry the value of signGet over the caller's params alone, without
            // appkey or sign.
            assertEquals(new ParamSigner().signGet(params("page", "2", "id", "7")), sent.get("sign"));
        }
        assertEquals(1, get.model.getCode());
    }

    @Test
    public void photoGoesAsMultipartFilePartAndIsLeftOutOfTheSign() throws Exception {
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), "PNG-BYTES".getBytes(ISO_8859_1));
        Map<Object, Object> map = params("id", "1");
        map.put("photo", new FileBinary(photo));
        Answer answer = new Answer();
        Requests.postRequest(app, url).setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, answer);
        AppTestSupport.waitFor(() -> answer.model != null);

        String[] req = seen.get(0);
        // The content type is passed as the failure message, so a mismatch shows what actually
        // arrived.
        assertTrue(req[2], req[2].startsWith("multipart/form-data"));
        assertTrue(req[3].contains("name=\"photo\"; filename=\"" + photo.getName() + "\""));
        assertEquals("PNG-BYTES", part(req[3], "photo"));
        assertEquals("1", part(req[3], "id"));
        // The sign must equal signPost over id alone, so the file part adds nothing to it.
        assertEquals(new ParamSigner().signPost(params("id", "1")), part(req[3], "sign"));
    }

    @Test
    public void withServerStoppedCachedRequestAnswersFromCacheAndNetworkOnlyFails() throws Exception {
        Answer first = new Answer();
        Requests.getRequest(app, url).setParams(params("id", "3"))
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).fetch(AllJsonModel.class, first);
        AppTestSupport.waitFor(() -> first.model != null);
        server.stop(0);

        Answer cached = new Answer();
        Requests.getRequest(app, url).setParams(params("id", "3"))
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).fetch(AllJsonModel.class, cached);
        Answer network = new Answer();
        Requests.getRequest(app, url).setParams(params("id", "3"))
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK).fetch(AllJsonModel.class, network);
        // Each answer is accepted once it has either a model or a failure, whichever comes.
        AppTestSupport.waitFor(() -> (cached.model != null || cached.failed) && (network.model != null || network.failed));

        assertFalse(cached.failed);
        assertEquals("东城区", ((ArrayList<FilterBean>) cached.model.parseData(FilterBean.class)).get(0).getName());
        assertTrue(network.failed);
        assertEquals(null, network.model);
        // Only the first request reached the server; both later ones were sent after it stopped.
        assertEquals(1, seen.size());
    }

    @Test
    public void parseDataGivesArrayListForArrayAndOneBeanForObject() throws Exception {
        // startBackend returns the backend's base URL, which the paths below are appended to.
        String base = AppTestSupport.startBackend();
        Answer regions = new Answer();
        Requests.getRequest(app, base + "house/region?").fetch(AllJsonModel.class, regions);
        Answer house = new Answer();
        Requests.getRequest(app, base + "house/index?").setParams(params("id", "1")).fetch(AllJsonModel.class, house);
        AppTestSupport.waitFor(() -> regions.model != null && house.model != null);

        // Array data parses to an exact ArrayList, here 4 regions; object data parses to a single
        // bean.
        Object list = regions.model.parseData(FilterBean.class);
        assertEquals(ArrayList.class, list.getClass());
        assertEquals(4, ((ArrayList<?>) list).size());
        assertEquals("东城区", ((ArrayList<FilterBean>) list).get(0).getName());
        HouseDetailsBean details = house.model.parseData(HouseDetailsBean.class);
        assertEquals("阳光花园", details.getName());
        assertEquals(2, details.getApartment().size());
    }

    /**
     * Takes arguments as key, value pairs: params("page","2","id","7") gives {page=2, id=7}. An
     * odd count throws on the last key.
     */
    private static Map<Object, Object> params(String... kv) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Splits on & and then on the first = only, so a value that contains = stays whole. Every pair
     * must contain =, otherwise kv[1] throws.
     */
    private static Map<String, String> form(String s) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    private static String part(String body, String name) {
        // Matches the part's header line by name, skips any further header lines up to the blank
        // line, then lazily takes the content up to the next CRLF followed by --. For "id" that
        // gives "1". Returns null when there is no such part.
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    static String md5(String s) throws Exception {
        // %032x puts back the leading zeros that BigInteger drops, so the result is always 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
    }

    /**
     * onSuccess keeps the parsed model and onFailure only sets failed, so a test can tell a
     * failure from an answer that hasn't arrived yet.
     */
    private static class Answer extends ResultCallback<AllJsonModel> {
        AllJsonModel model;
        boolean failed;

        @Override
        public void onSuccess(int what, Response<AllJsonModel> response) {
            model = response.get();
        }

        @Override
        public void onFailure(int what, Response response) {
            failed = true;
        }
    }
}
