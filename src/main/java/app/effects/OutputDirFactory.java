/*
 * A shared, no-argument function that returns the reelmaker_output folder under external storage
 * and creates that folder with mkdir if it is missing. VideoEffects evaluates it once through its
 * lazy outputDir.
 */
package app.effects;

import android.os.Environment;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OutputDirFactory extends Lambda implements Function0 {
    public static final OutputDirFactory INSTANCE = new OutputDirFactory();

    public OutputDirFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        File externalStorage = Environment.getExternalStorageDirectory();
        File outputDir = new File(externalStorage, "reelmaker_output");
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }
        return outputDir;
    }
}
