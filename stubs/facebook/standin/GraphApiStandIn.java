/*
 * Stand-in for the Facebook Graph API server and its sign-in dialog, which are not rebuilt here. It
 * answers over TLS on a loopback port with a self-signed certificate made by the JDK's keytool when
 * it starts. start() points the Facebook SDK at it: the SDK builds its Graph URL as "https://graph." +
 * the Facebook domain, so the domain "stand-in@127.0.0.1:<port>" gives
 * https://graph.stand-in@127.0.0.1:<port>, whose host is 127.0.0.1 ("graph.stand-in" is only user
 * info). The dialog's URL is built the same way from "m." + the domain, with the authority
 * percent-encoded. The certificate is trusted for HttpsURLConnection in this process.
 * One person is signed in here. dialog/oauth shows a page whose link grants the app the scope's
 * permissions and leads to the redirect with a new access token of that person. me answers the
 * person's id, me/permissions what the person granted, and me/feed keeps the person's posts and
 * refuses a repeated message with Graph's error 506. A batch gets one answer per request. A request
 * without an access token gets error 2500, a token never issued here error 190, anything else
 * error 100.
 */
package facebook.standin;

import com.facebook.Settings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphApiStandIn {

    private static HttpsServer server;
    private static final long PERSON_ID = 1001;
    private static long lastId = PERSON_ID;
    // access tokens issued to the person
    private static final Set<String> tokens = new HashSet<String>();
    // permissions the person granted the app
    private static final Set<String> granted = new LinkedHashSet<String>();
    // messages posted to the person's feed
    private static final List<String> feed = new ArrayList<String>();

    /** Starts the server once and points the Facebook SDK at it. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        SSLContext tls = selfSignedContext();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", GraphApiStandIn::handle);
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        Settings.setFacebookDomain("stand-in@127.0.0.1:" + server.getAddress().getPort());
    }

    private static SSLContext selfSignedContext() throws Exception {
        // One certificate for the whole process: each test sandbox starts its own server, and the
        // socket factory set last for HttpsURLConnection must trust all of them
        File store = new File(System.getProperty("java.io.tmpdir"), "graph-stand-in-" + ProcessHandle.current().pid() + ".p12");
        store.deleteOnExit();
        char[] password = "stand-in".toCharArray();
        if (!store.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "graph", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "stand-in", "-keypass", "stand-in")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the stand-in's certificate");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(store);
        keys.load(in, password);
        in.close();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = withoutVersion(exchange.getRequestURI().getPath());
        // The SDK sends a request's parameters in the query string, in a form body, or in both
        Map<String, String> params = parameters(exchange.getRequestURI().getRawQuery());
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            params.putAll(parameters(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), "UTF-8")));
        } else if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parameters(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
        }
        if (path.equals("/dialog/oauth")) {
            String scope = params.get("scope");
            reply(exchange, 200, "text/html", "<html><body><p>You are signed in. Allow this app "
                    + (scope == null ? "to know who you are" : "these permissions: " + scope) + "?</p>"
                    + "<a id=\"allow\" href=\"/dialog/oauth/allow?" + exchange.getRequestURI().getRawQuery()
                    + "\">Allow</a></body></html>");
        } else if (path.equals("/dialog/oauth/allow")) {
            // Following the link grants the scope and leads to the redirect with a new token
            String token = "stand-in" + UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            if (params.get("scope") != null) {
                granted.addAll(Arrays.asList(params.get("scope").split(",")));
            }
            exchange.getResponseHeaders().set("Location", params.get("redirect_uri") + "#access_token=" + token + "&expires_in=3600");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if (params.containsKey("batch")) {
            try {
                JSONArray requests = new JSONArray(params.get("batch"));
                JSONArray answers = new JSONArray();
                for (int i = 0; i < requests.length(); i++) {
                    JSONObject request = requests.getJSONObject(i);
                    String[] url = request.getString("relative_url").split("\\?", 2);
                    String[] answer = answer(request.getString("method"), withoutVersion("/" + url[0]),
                            parameters(url.length == 2 ? url[1] : null));
                    answers.put(new JSONObject().put("code", Integer.parseInt(answer[0])).put("body", answer[1]));
                }
                reply(exchange, 200, "application/json; charset=utf-8", answers.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else {
            String[] answer = answer(exchange.getRequestMethod(), path, params);
            reply(exchange, Integer.parseInt(answer[0]), "application/json; charset=utf-8", answer[1]);
        }
    }

    /** One Graph request's answer: its HTTP status and its JSON body. */
    private static String[] answer(String method, String path, Map<String, String> params) {
        String token = params.get("access_token");
        if (token == null) {
            return error(2500, "An active access token must be used to query information about the current user.");
        } else if (!tokens.contains(token)) {
            return error(190, "Invalid OAuth access token.");
        } else if (path.equals("/me") && method.equals("GET")) {
            return new String[] { "200", "{\"id\":\"" + PERSON_ID + "\"}" };
        } else if (path.equals("/me/permissions") && method.equals("GET")) {
            StringBuilder data = new StringBuilder();
            for (String permission : granted) {
                data.append(data.length() == 0 ? "" : ",")
                        .append("{\"permission\":\"").append(permission).append("\",\"status\":\"granted\"}");
            }
            return new String[] { "200", "{\"data\":[" + data + "]}" };
        } else if (path.equals("/me/feed") && method.equals("POST")) {
            String message = params.get("message");
            if (feed.contains(message)) {
                return error(506, "(#506) Duplicate status message");
            }
            feed.add(message);
            return new String[] { "200", "{\"id\":\"" + PERSON_ID + "_" + (++lastId) + "\"}" };
        }
        return error(100, "Unsupported " + method + " request.");
    }

    /** A Graph path without its API version: /v2.2/me/feed is /me/feed. */
    private static String withoutVersion(String path) {
        return path.replaceFirst("^/v[0-9.]+/", "/");
    }

    private static Map<String, String> parameters(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String part : query.split("&")) {
                String[] pair = part.split("=", 2);
                if (!pair[0].isEmpty()) {
                    params.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length == 2 ? URLDecoder.decode(pair[1], "UTF-8") : "");
                }
            }
        }
        return params;
    }

    private static String[] error(int code, String message) {
        return new String[] { "400", "{\"error\":{\"message\":\"" + message.replace("\"", "\\\"")
                + "\",\"type\":\"OAuthException\",\"code\":" + code + "}}" };
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
