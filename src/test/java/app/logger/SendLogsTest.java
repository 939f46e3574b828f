/*
 * sendLogs runs through runBlocking with two text arguments, a recipient address and a zip name.
 * The first test logs a warning into the app's files directory and registers a mail activity that
 * accepts zip sends. It then finds a chooser wrapping an ACTION_SEND intent and unzips the file it
 * offers from the cache directory. The second test checks that with file logging off the call
 * returns false and starts nothing.
 */
package app.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendLogsTest {
    /**
     * Captured when the instance is constructed and put back after each test, together with
     * emptying the appender list, because both are static.
     */
    private final Logger2.Config saved = Logger2.defaultConfig;

    @After
    public void restore() {
        Logger2.defaultConfig = saved;
        Logger2.appenders.clear();
    }

    private boolean send(Application app) throws InterruptedException {
        // runBlocking runs the suspend function on the test thread; the boxed Boolean tells
        // whether logs were offered.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                LoggerExtensionsKt.sendLogs(Logger2.Companion, app, "Send logs", "Logs", "support@example.test", "logs.zip", continuation));
    }

    @Test
    public void flushedLogLinesAreZippedAndOfferedByMail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "logs");
        Logger2.defaultConfig = new Logger2.Config(false, false, new Logger2.FileLoggerConfig(true, dir, 0),
                false, false, false, false, false, false, 0);
        Logger2.createFromCaller().w(() -> "disk almost full");
        // A mail activity matching ACTION_SEND with the zip MIME type is registered so that a
        // handler exists for the send intent.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/zip");
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);

        assertTrue(send(app));

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.test", mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri uri = mailIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        List<String> names = new ArrayList<>();
        String text = "";
        assertEquals("logs.zip", uri.getLastPathSegment());
        // The zip is read from the cache directory under the name passed in; its entry names keep
        // the "logs/" directory prefix.
        try (InputStream in = new FileInputStream(new File(app.getCacheDir(), "logs.zip")); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                names.add(e.getName());
                if (!e.isDirectory()) {
                    // Each file entry overwrites text, so text ends up holding the last file entry
                    // read.
                    text = new String(zip.readAllBytes());
                }
            }
        }
        assertTrue(names.toString(), names.contains("logs/log.txt"));
        assertTrue(text, text.contains("W/SendLogsTest: disk almost full"));
    }

    @Test
    public void withoutLogDirectoryNothingIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The default Config has no file logging, so there is no log directory to zip.
        Logger2.defaultConfig = new Logger2.Config();
        assertFalse(send(app));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
