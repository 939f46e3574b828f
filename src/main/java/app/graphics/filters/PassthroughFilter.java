package app.graphics.filters;

import image.Frame;

import java.nio.ByteBuffer;

/**
 * Draws the input unchanged. Without an image frame the input is a decoder's external texture.
 */
public class PassthroughFilter extends GlFilter {
    public final Frame image;

    public PassthroughFilter(Frame image) {
        super(image == null);
        this.image = image;
    }

    /**
     * Draws the 2D texture holding buffer's pixels. Bit 2 of mask makes the input external
     * exactly when there is no buffer, whatever externalInput says.
     */
    public PassthroughFilter(ByteBuffer buffer, boolean externalInput, int mask) {
        super((mask & 2) != 0 ? buffer == null : externalInput);
        this.image = null;
    }

    @Override
    protected String fragmentBody() {
        return "void main() {\n  gl_FragColor = texture2D(sInput, vTexCoord);\n}\n";
    }
}
