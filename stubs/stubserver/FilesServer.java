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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for the app's backend endpoint {@code POST files} (https://prod.app.example/api/v1/files),
 * which answers a zip archive with the effect resource files named in the request body
 * {@code {"keys":[...]}}. It runs on 127.0.0.1 on a free port and stores and serves what it is
 * given: {@link #put} (or an http PUT of a resource path ending in the file name) stores a resource
 * file, a POST to a path ending in "files" answers a zip of the stored files it names (404 when
 * none of them is stored), and every request is recorded.
 *
 * The app keeps its https hosts; it reaches this server through the JVM's proxy setting
 * ({@link #routeHttpsHere()}): the server answers CONNECT, then speaks TLS with the certificate of
 * the key store given to it, which tests trust through javax.net.ssl.trustStore.
 */
public final class FilesServer implements AutoCloseable {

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
    }

    private static final Pattern KEY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile int failuresLeft;
    private volatile boolean closed;

    public FilesServer(InputStream keyStore, char[] password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(keyStore, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread acceptor = new Thread(this::acceptLoop, "files-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Sends the JVM's https traffic through this server. */
    public void routeHttpsHere() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(getPort()));
    }

    /** Stores a resource file under its name, e.g. ("glow.bin", bytes). */
    public void put(String name, byte[] content) {
        files.put(name, content);
    }

    /** The next {@code count} file requests are answered with HTTP 500. */
    public void failNext(int count) {
        failuresLeft = count;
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
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> handle(socket), "files-server-conn");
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
            if (parts.length >= 2 && parts[0].equals("CONNECT")) {
                String target = parts[1];
                String host = target.contains(":") ? target.substring(0, target.indexOf(':')) : target;
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                try (SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(plain, host, plain.getPort(), false)) {
                    tls.setUseClientMode(false);
                    tls.startHandshake();
                    InputStream tin = tls.getInputStream();
                    String line = readLine(tin);
                    if (line != null) {
                        serve(line, readHeaders(tin), tin, tls.getOutputStream(), host);
                    }
                }
                return;
            }
            serve(requestLine, headers, in, out, headers.get("host"));
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private void serve(String requestLine, Map<String, String> headers, InputStream in, OutputStream out, String host) throws IOException {
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String path = parts.length > 1 ? parts[1] : "/";
        byte[] body = new byte[0];
        String length = headers.get("content-length");
        if (length != null) {
            body = readFully(in, Integer.parseInt(length.trim()));
        }
        requests.add(new Request(method, host == null ? "" : host.toLowerCase(Locale.ROOT), path, body));
        int status;
        byte[] reply = new byte[0];
        String extra = "";
        if (method.equals("PUT")) {
            files.put(path.substring(path.lastIndexOf('/') + 1), body);
            status = 201;
        } else if (method.equals("POST") && path.endsWith("files")) {
            if (failuresLeft > 0) {
                failuresLeft--;
                status = 500;
                reply = "server error".getBytes(StandardCharsets.UTF_8);
            } else {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                int found = 0;
                try (ZipOutputStream zipOut = new ZipOutputStream(zip)) {
                    Matcher keys = KEY.matcher(new String(body, StandardCharsets.UTF_8));
                    while (keys.find()) {
                        byte[] file = files.get(keys.group(1));
                        if (file != null) {
                            zipOut.putNextEntry(new ZipEntry(keys.group(1)));
                            zipOut.write(file);
                            zipOut.closeEntry();
                            found++;
                        }
                    }
                }
                status = found == 0 ? 404 : 200;
                reply = found == 0 ? new byte[0] : zip.toByteArray();
                extra = found == 0 ? "" : "Content-Disposition: attachment; filename=resources.zip\r\n";
            }
        } else {
            status = 405;
        }
        String reason = status == 200 ? "OK" : status == 201 ? "Created" : status == 404 ? "Not Found" : status == 500 ? "Internal Server Error" : "Method Not Allowed";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "Content-Type: application/zip\r\n"
                + extra
                + "Content-Length: " + reply.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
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
}
