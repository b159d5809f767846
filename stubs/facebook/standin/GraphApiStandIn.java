/*
 * Stand-in for the Facebook Graph API server, which is not rebuilt here. It answers over TLS on a
 * loopback port with a self-signed certificate made by the JDK's keytool when it starts. start()
 * points the Facebook SDK at it: the SDK builds its Graph URL as "https://graph." + the Facebook
 * domain, so the domain "stand-in@127.0.0.1:<port>" gives https://graph.stand-in@127.0.0.1:<port>,
 * whose host is 127.0.0.1 ("graph.stand-in" is only user info). The certificate is trusted for
 * HttpsURLConnection in this process.
 * me/feed keeps each access token's posts and refuses a repeated message with Graph's error 506;
 * a request without an access token gets error 2500; anything else gets error 100.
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GraphApiStandIn {

    private static HttpsServer server;
    private static long lastId = 1000;
    // access token -> user id
    private static final Map<String, Long> users = new HashMap<String, Long>();
    // access token -> messages posted to its user's feed
    private static final Map<String, List<String>> feeds = new HashMap<String, List<String>>();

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
        // The SDK sends a single request's parameters in the query string (and again in the body)
        String path = exchange.getRequestURI().getPath().replaceFirst("^/v[0-9.]+/", "/");
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                String[] pair = part.split("=", 2);
                params.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length == 2 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            }
        }
        String token = params.get("access_token");
        if (token == null) {
            error(exchange, 2500, "An active access token must be used to query information about the current user.");
        } else if (path.equals("/me/feed") && exchange.getRequestMethod().equals("POST")) {
            if (!users.containsKey(token)) {
                users.put(token, ++lastId);
                feeds.put(token, new ArrayList<String>());
            }
            List<String> feed = feeds.get(token);
            String message = params.get("message");
            if (feed.contains(message)) {
                error(exchange, 506, "(#506) Duplicate status message");
            } else {
                feed.add(message);
                reply(exchange, 200, "{\"id\":\"" + users.get(token) + "_" + (++lastId) + "\"}");
            }
        } else {
            error(exchange, 100, "Unsupported " + exchange.getRequestMethod() + " request.");
        }
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        reply(exchange, 400, "{\"error\":{\"message\":\"" + message.replace("\"", "\\\"")
                + "\",\"type\":\"OAuthException\",\"code\":" + code + "}}");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
