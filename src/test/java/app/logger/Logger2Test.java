/*
 * The tests set Logger2's static default config to one that logs to files in a temporary folder,
 * create a logger tagged after the calling class, log at several levels, flush each registered
 * appender and read log.txt back. The default config, the caller stack depth and the appender list
 * are all static, so they are captured on construction and restored after each test so that one
 * test cannot affect another.
 */
package app.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Flushable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Logger2Test {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Field initialisers run when JUnit constructs the instance before each test, so they capture
     * the values in place before the test changes them.
     */
    private final Logger2.Config saved = Logger2.defaultConfig;
    private final int savedLevel = Logger2.callerStackDepth;

    @After
    public void restore() {
        Logger2.defaultConfig = saved;
        Logger2.callerStackDepth = savedLevel;
        // The appender list is emptied rather than restored, so appenders created for this test's
        // log directory do not stay registered.
        Logger2.appenders.clear();
    }

    @Test
    public void writesLinesAtOrAboveTheLevelToTheLogFile() throws Exception {
        File dir = new File(tmp.getRoot(), "logs");
        Logger2.defaultConfig = new Logger2.Config(false, false, new Logger2.FileLoggerConfig(true, dir, 0),
                false, false, false, false, false, false, 0);
        // The depth is set explicitly here, while the other tests keep the value already in place.
        Logger2.callerStackDepth = 4;
        Logger2 logger = Logger2.createFromCaller();

        // Debug is below the level the file takes, so "hidden" must not appear, while the info
        // line and the error with its exception message must.
        logger.d(() -> "hidden");
        logger.i(() -> "shown");
        logger.e("failed", new IllegalStateException("boom"));
        // Flushing each appender before reading puts the buffered lines into the file; the cast
        // expects every appender to be Flushable.
        for (Logger2.Appender appender : Logger2.appenders) {
            ((Flushable) appender).flush();
        }

        String text = new String(Files.readAllBytes(new File(dir, "log.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("I/Logger2Test: shown"));
        assertTrue(text, text.contains("E/Logger2Test: failed"));
        assertTrue(text, text.contains("boom"));
        assertFalse(text, text.contains("hidden"));
    }

    @Test
    public void turningFileLogsOffStopsWritingTheLogFile() throws Exception {
        File dir = new File(tmp.getRoot(), "logs");
        Logger2.defaultConfig = new Logger2.Config(false, false, new Logger2.FileLoggerConfig(true, dir, 0),
                false, false, false, false, false, false, 0);
        Logger2 logger = Logger2.createFromCaller();
        logger.w(() -> "before");

        // The no-argument Config turns file logging off, and the same logger follows the new
        // default, so "after" is not written.
        Logger2.defaultConfig = new Logger2.Config();
        logger.w(() -> "after");
        for (Logger2.Appender appender : Logger2.appenders) {
            ((Flushable) appender).flush();
        }

        String text = new String(Files.readAllBytes(new File(dir, "log.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("W/Logger2Test: before"));
        assertFalse(text, text.contains("after"));
    }

    @Test
    public void configKeepsThePassedFileSettingsUnlessMasked() {
        File dir = new File("x");
        Logger2.FileLoggerConfig files = new Logger2.FileLoggerConfig(true, dir, 0);
        assertEquals(dir, files.fileLogsDirectory);
        assertEquals(files, new Logger2.Config(false, false, files, false, false, false, false, false, false, 0).fileLoggerConfig);
        // A no-argument Config carries the default FileLoggerConfig.
        assertEquals(new Logger2.FileLoggerConfig(), new Logger2.Config().fileLoggerConfig);
    }

    @Test
    public void callerTagDropsAnonymousSuffixes() {
        // Created inside an anonymous class, the logger's tag still names the outer class, without
        // the "$1" suffix.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                assertEquals("Logger2Test", Logger2.createFromCaller().tag);
            }
        };
        r.run();
    }
}
