package app.graphics.filters;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import image.Frame;

/**
 * A colour lookup filter: the lookup image is a 512 x 512 grid of 8 x 8 tiles of 64 x 64, one
 * tile per blue level, red along x and green along y in each tile. The intensity mixes the
 * original colour (0) with the looked-up one (1). A null lookup image draws the input unchanged.
 */
public final class BitmapFilter extends GlFilter {
    public final Bitmap lookup;
    public final Frame image;
    public int lookupTexture;

    /**
     * Bit 4 of mask makes the input external exactly when no image frame is given, whatever
     * externalInput says.
     */
    public BitmapFilter(Bitmap lookup, Frame image, boolean externalInput, int mask) {
        super((mask & 4) != 0 ? image == null : externalInput);
        this.lookup = lookup;
        this.image = image;
    }

    @Override
    protected String fragmentBody() {
        if (lookup == null) {
            return "void main() {\n  gl_FragColor = texture2D(sInput, vTexCoord);\n}\n";
        }
        return "uniform sampler2D sLookup;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(sInput, vTexCoord);\n"
                + "  float blue = color.b * 63.0;\n"
                + "  vec2 tile1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
                + "  vec2 tile2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
                + "  vec2 inTile = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n"
                + "  vec4 looked = mix(texture2D(sLookup, tile1 * 0.125 + inTile), texture2D(sLookup, tile2 * 0.125 + inTile), fract(blue));\n"
                + "  gl_FragColor = mix(color, vec4(looked.rgb, color.a), uIntensity);\n"
                + "}\n";
    }

    @Override
    protected void onApply(int program) {
        if (lookup == null) {
            return;
        }
        if (lookupTexture == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            lookupTexture = ids[0];
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, lookup, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
        bindTexture(program, "sLookup", 1, lookupTexture);
    }

    @Override
    public void release() {
        super.release();
        if (lookupTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
            lookupTexture = 0;
        }
    }
}
