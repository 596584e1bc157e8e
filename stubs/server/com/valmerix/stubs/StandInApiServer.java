package com.valmerix.stubs;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's API server (the one RestClient's base URL names), for tests and the
 * host: an okhttp MockWebServer listening on 127.0.0.1 only, whose dispatcher hands each request
 * to the handler named by the last path segment (the API method, e.g. POST /api/signIn). The
 * handlers (StandInApi) answer from an ApiStore seeded from stubs/data and change it on writes.
 * Every method but the open ones (sign-in, social sign-in, the first-start call, feedback and
 * PayPal's checkout page) needs a token of a stored user; other requests get HTTP 401. It also
 * serves the file of the update the store offers (GET /files/<name>, named in
 * getMiscellaneousLinks' answer), chunked, without a length.
 *
 * Start: {@code StandInApiServer server = new StandInApiServer(); String baseUrl = server.start();}
 * then store baseUrl as the app's base-URL setting (RestClient.KEY_BASE_URL); stop with
 * {@code server.shutdown()}.
 */
public class StandInApiServer {
    public static final String API_PATH = "/api/";
    /** Files it serves (the update the store offers), GET /files/<name>. */
    public static final String FILES_PATH = "/files/";

    private final MockWebServer server = new MockWebServer();
    private final ApiStore store;
    private final StandInApi api;

    public StandInApiServer() {
        this(ApiStore.seeded());
    }

    public StandInApiServer(ApiStore store) {
        this.store = store;
        this.api = new StandInApi(store);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts listening on 127.0.0.1 at a free port; returns the base URL to give the app. */
    public String start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        api.baseUrl = baseUrl();
        api.filesUrl = "http://127.0.0.1:" + server.getPort() + FILES_PATH;
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + API_PATH;
    }

    public ApiStore store() {
        return store;
    }

    /** How many requests have reached the server. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /**
     * The stored user with this email as a sign-in answers it (the JSON of the app's UserData),
     * or null when there is none: lets a host start the app signed in.
     */
    public String signedInUser(String email) {
        synchronized (store) {
            return api.signedInUser(email);
        }
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.startsWith(FILES_PATH)) {
            byte[] file;
            synchronized (store) {
                file = api.file(path.substring(FILES_PATH.length()));
            }
            return file == null ? json(404, StandInApi.status(404, "No such file: " + path))
                    : new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                            .setChunkedBody(new okio.Buffer().write(file), 1024);
        }
        if (!path.startsWith(API_PATH)) {
            return json(404, StandInApi.status(404, "No such path: " + path));
        }
        String method = path.substring(API_PATH.length());
        Map<String, String> form = parseForm(request.getBody().readUtf8());
        // A page opened in a browser (PayPal's checkout) sends its fields in the query.
        form.putAll(parseForm(request.getRequestUrl().encodedQuery()));
        synchronized (store) {
            StandInApi.Answer answer = api.handle(method, form);
            return json(answer.code, answer.body);
        }
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(key), decode(value));
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone until the process is stopped: prints its base URL. */
    public static void main(String[] args) throws Exception {
        StandInApiServer server = new StandInApiServer();
        System.out.println("Stand-in API server at " + server.start());
        Thread.currentThread().join();
    }
}
