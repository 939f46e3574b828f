package app.graphics.filters;

import image.Frame;

/**
 * Draws the input unchanged. Without an image frame the input is a decoder's external texture.
 */
public final class PassthroughFilter extends GlFilter {
    public final Frame image;

    public PassthroughFilter(Frame image) {
        super(image == null);
        this.image = image;
    }

    @Override
    protected String fragmentBody() {
        return "void main() {\n  gl_FragColor = texture2D(sInput, vTexCoord);\n}\n";
    }
}
