package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for the app's own servers (the static CDN https://static.app.example/ and the other
 * hosts the code names). It runs on 127.0.0.1 on a free port and stores and serves what it is
 * given: PUT or POST stores a body under host + path, GET and HEAD serve it back and DELETE removes
 * it (404 when nothing is stored), and every request is recorded.
 *
 * The app keeps its https hosts; it reaches this server through the JVM's proxy setting
 * ({@link #routeHttpsHere()} sets https.proxyHost/https.proxyPort): the server answers CONNECT,
 * then speaks TLS with the certificate of the key store given to it, which tests trust through
 * javax.net.ssl.trustStore. Plain http requests to the port are served too.
 *
 * A stand-in for one endpoint of a server extends this class and answers that endpoint's requests
 * in {@link #answer(Request)}; all other requests go to the store.
 */
public class LocalServer implements AutoCloseable {

    /** One request the server received. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final byte[] body;

        Request(String method, String host, String path, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + host + path;
        }
    }

    /** The answer to one request: status, content type, further header lines (each ending in CRLF) and body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final String headers;
        final byte[] body;

        public Reply(int status, String contentType, String headers, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.headers = headers;
            this.body = body;
        }
    }

    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean closed;

    /**
     * @param keyStore a PKCS12 key store holding the server's key and certificate, or null for
     *                 plain http only
     */
    public LocalServer(InputStream keyStore, char[] password) throws Exception {
        if (keyStore != null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(keyStore, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
        } else {
            sslContext = null;
        }
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread acceptor = new Thread(this::acceptLoop, "local-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Sends the JVM's https (and http) traffic through this server. */
    public void routeHttpsHere() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(getPort()));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** Stores a body to be served for host + path, e.g. ("static.app.example", "/samples/a.mp4"). */
    public void put(String host, String path, byte[] body) {
        store.put(key(host, path), body);
    }

    public byte[] get(String host, String path) {
        return store.get(key(host, path));
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    @Override
    public void close() throws IOException {
        closed = true;
        serverSocket.close();
        for (String name : new String[]{"https.proxyHost", "https.proxyPort", "http.proxyHost", "http.proxyPort", "http.nonProxyHosts"}) {
            System.clearProperty(name);
        }
    }

    /** Answers a request of an endpoint this server stands in for, or returns null to let the store answer it. */
    protected Reply answer(Request request) throws IOException {
        return null;
    }

    private static String key(String host, String path) {
        String h = host == null ? "" : host.toLowerCase(Locale.ROOT);
        int colon = h.indexOf(':');
        if (colon >= 0) {
            h = h.substring(0, colon);
        }
        int query = path.indexOf('?');
        return h + (query >= 0 ? path.substring(0, query) : path);
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> handle(socket), "local-server-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (closed) {
                    return;
                }
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket plain = socket) {
            InputStream in = plain.getInputStream();
            OutputStream out = plain.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            Map<String, String> headers = readHeaders(in);
            String[] parts = requestLine.split(" ");
            if (parts.length >= 2 && parts[0].equals("CONNECT") && sslContext != null) {
                String target = parts[1];
                String host = target.contains(":") ? target.substring(0, target.indexOf(':')) : target;
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                try (SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(plain, host, plain.getPort(), false)) {
                    tls.setUseClientMode(false);
                    tls.startHandshake();
                    InputStream tin = tls.getInputStream();
                    OutputStream tout = tls.getOutputStream();
                    String line = readLine(tin);
                    while (line != null) {
                        boolean keepAlive = serve(line, readHeaders(tin), tin, tout, host);
                        if (!keepAlive) {
                            break;
                        }
                        line = readLine(tin);
                    }
                }
                return;
            }
            serve(requestLine, headers, in, out, null);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Serves one request; returns whether the connection stays open. */
    private boolean serve(String requestLine, Map<String, String> headers, InputStream in, OutputStream out, String tunnelHost) throws IOException {
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        String host = tunnelHost != null ? tunnelHost : headers.get("host");
        String path = target;
        // an absolute-form target (plain http through the proxy setting)
        if (target.startsWith("http://") || target.startsWith("https://")) {
            String rest = target.substring(target.indexOf("://") + 3);
            int slash = rest.indexOf('/');
            host = slash >= 0 ? rest.substring(0, slash) : rest;
            path = slash >= 0 ? rest.substring(slash) : "/";
        }
        byte[] body = new byte[0];
        String length = headers.get("content-length");
        if (length != null) {
            body = readFully(in, Integer.parseInt(length.trim()));
        } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            body = readChunked(in);
        }
        Request request = new Request(method, host == null ? "" : host.toLowerCase(Locale.ROOT), path, body);
        requests.add(request);
        Reply answer = answer(request);
        if (answer == null) {
            switch (method) {
                case "PUT":
                case "POST":
                    store.put(key(host, path), body);
                    answer = new Reply(201, "application/octet-stream", "", new byte[0]);
                    break;
                case "GET":
                case "HEAD":
                    byte[] stored = store.get(key(host, path));
                    answer = new Reply(stored == null ? 404 : 200, "application/octet-stream", "", stored == null ? new byte[0] : stored);
                    break;
                case "DELETE":
                    answer = new Reply(store.remove(key(host, path)) == null ? 404 : 200, "application/octet-stream", "", new byte[0]);
                    break;
                default:
                    answer = new Reply(405, "application/octet-stream", "", new byte[0]);
                    break;
            }
        }
        int status = answer.status;
        byte[] reply = answer.body;
        String reason = status == 200 ? "OK" : status == 201 ? "Created" : status == 404 ? "Not Found" : status == 500 ? "Internal Server Error" : "Method Not Allowed";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "Content-Type: " + answer.contentType + "\r\n"
                + answer.headers
                + "Content-Length: " + reply.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!method.equals("HEAD")) {
            out.write(reply);
        }
        out.flush();
        return false;
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new ConcurrentHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                throw new IOException("body ended early");
            }
            read += n;
        }
        return data;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            String sizeLine = readLine(in);
            if (sizeLine == null) {
                break;
            }
            int semicolon = sizeLine.indexOf(';');
            int size = Integer.parseInt((semicolon >= 0 ? sizeLine.substring(0, semicolon) : sizeLine).trim(), 16);
            if (size == 0) {
                readHeaders(in);
                break;
            }
            body.write(readFully(in, size));
            readLine(in);
        }
        return body.toByteArray();
    }
}
