package effects.serialization;


import android.content.res.AssetManager;

import com.velbero.sdk.debug.DebugSettings;

import debug.DebugSettingsProvider;

import download.UriResolver;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.time.format.DateTimeFormatter;

import app.logger.Logger2;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * Debug settings are fetched once, when the reader is constructed. The date pattern is yyyy-MM-dd,
 * for example 2000-01-31.
 */
public final class EffectDataReader {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    public final UriResolver effectRepository;
    public final DebugSettings debugSettings;
    public final DateTimeFormatter dateFormatter;

    public EffectDataReader(UriResolver repository, DebugSettingsProvider settingsProvider) {
        this.effectRepository = repository;
        this.debugSettings = settingsProvider.currentSettings();
        this.dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    }

    /**
     * This reads the whole asset as text as UTF-8. On failure the stream
     * is closed along with the error, otherwise with null. Any throwable, checked ones
     * included, reaches the caller unchanged.
     */
    /** readAsset under the name the effect and collection loaders call it by. */
    public final String readText(AssetManager manager, String fileName) {
        return readAsset(manager, fileName);
    }

    public final String readAsset(AssetManager manager, String fileName) {
        try {
            InputStream stream = manager.open(fileName);
            String text;
            try {
                Charset charset = Charsets.UTF_8;
                text = TextStreamsKt.readText(new InputStreamReader(stream, charset));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(stream, e);
                }
            }
            CloseableKt.closeFinally(stream, null);
            return text;
        } catch (Throwable failure) {
            throw sneakyRethrow(failure);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is. The return type lets
        // callers write throw, ending the path.
        throw (T) thrown;
    }
}
