/*
 * Log text built only when invoke runs. For example, width 640 and height 480 give
 * "reInitWorkerTextures(): create worker texture 2D of size (640 x 480)".
 */
package app.render;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReInitLogMessage extends Lambda implements Function0 {
    public final int height;

    public final int width;

    /**
     * The first argument is the width and the second is the height.
     */
    public ReInitLogMessage(int textureWidth, int textureHeight) {
        super(0);
        this.width = textureWidth;
        this.height = textureHeight;
    }

    @Override
    public Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("reInitWorkerTextures(): create worker texture 2D of size (");
        sb.append(this.width);
        sb.append(" x ");
        sb.append(this.height);
        sb.append(')');
        return sb.toString();
    }
}
