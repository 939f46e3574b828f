package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's backend endpoint {@code POST files} (https://prod.service.example/api/v1/files),
 * which answers a zip archive with the effect resource files named in the request body
 * {@code {"keys":[...]}}. It is the {@link LocalServer} with that endpoint added: {@link #put} stores
 * a resource file, a POST to a path ending in "files" answers a zip of the stored files it names
 * (404 when none of them is stored), {@link #failNext} makes the next such requests fail and
 * {@link #dropNext} makes the connection of the next such requests close before any answer.
 */
public final class FilesServer extends LocalServer {

    private static final Pattern KEY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private volatile int failuresLeft;
    private volatile int dropsLeft;

    public FilesServer(InputStream keyStore, char[] password) throws Exception {
        super(keyStore, password);
    }

    /** Stores a resource file under its name, e.g. ("glow.bin", bytes). */
    public void put(String name, byte[] content) {
        files.put(name, content);
    }

    /** The next {@code count} file requests are answered with HTTP 500. */
    public void failNext(int count) {
        failuresLeft = count;
    }

    /** The connections of the next {@code count} file requests close before any answer, as a dropped connection does. */
    public void dropNext(int count) {
        dropsLeft = count;
    }

    @Override
    protected Reply answer(Request request) throws IOException {
        if (!request.method.equals("POST") || !request.path.endsWith("files")) {
            return null;
        }
        if (dropsLeft > 0) {
            dropsLeft--;
            throw new IOException("connection dropped");
        }
        if (failuresLeft > 0) {
            failuresLeft--;
            return new Reply(500, "application/zip", "", "server error".getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        int found = 0;
        try (ZipOutputStream zipOut = new ZipOutputStream(zip)) {
            Matcher keys = KEY.matcher(request.bodyText());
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
        return found == 0 ? new Reply(404, "application/zip", "", new byte[0])
                : new Reply(200, "application/zip", "Content-Disposition: attachment; filename=resources.zip\r\n", zip.toByteArray());
    }
}
