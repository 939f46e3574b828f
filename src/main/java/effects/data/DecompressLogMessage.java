/*
 * Supplies the fixed text logged at info level when ResourceDecompressorJob starts inflating
 * resources. One shared INSTANCE serves as the lazy message.
 */
package effects.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DecompressLogMessage extends Lambda<String> implements Function0<String> {
    public static final DecompressLogMessage INSTANCE = new DecompressLogMessage();

    public DecompressLogMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "decompressResources():";
    }
}
