/*
 * Compiles and links its program lazily on the first apply, joining a shared vertex shader, a
 * header chosen by externalInput and a subclass's fragment body. Each apply then sets the quad's
 * attributes, both matrices, intensity and the input sampler, and finally lets the subclass set
 * its own uniforms through onApply. The setters only change fields, which reach GL when apply next
 * runs. release deletes the program and zeroes its id, so a later apply rebuilds it.
 */
package app.graphics.filters;

import android.opengl.GLES20;
import android.opengl.Matrix;

import filter.ImageFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One shader program drawn over the renderer's 4-vertex triangle strip. The input is the texture
 * bound on the active unit when apply() runs: a decoder's external texture, or a 2D texture (an
 * image frame, or the renderer's worker texture in the second pass).
 */
public abstract class GlFilter implements ImageFilter {
    /**
     * Rotation turns the quad's corners on screen, while transform (for example a decoder's
     * texture matrix) only changes which part of the input each pixel samples.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTransform;\n"
            + "uniform mat4 uRotation;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uRotation * aPosition;\n"
            + "  vTexCoord = (uTransform * aTexCoord).xy;\n"
            + "}\n";

    /**
     * Both buffers hold two floats per vertex, in strip order: bottom-left, bottom-right,
     * top-left, top-right. The size 2 passed to glVertexAttribPointer depends on this layout.
     */
    private static final FloatBuffer POSITIONS = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    private static final FloatBuffer TEX_COORDS = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    public final boolean externalInput;
    public final float[] transform = new float[16];
    public final float[] rotation = new float[16];
    public float intensity = 1.0f;
    public final Map<String, Float> params = new LinkedHashMap<>();
    public int program;

    protected GlFilter(boolean externalInput) {
        this.externalInput = externalInput;
        Matrix.setIdentityM(transform, 0);
        Matrix.setIdentityM(rotation, 0);
    }

    /**
     * The fragment shader's body after the common header, which declares sInput (the input
     * texture), uIntensity and vTexCoord.
     */
    protected abstract String fragmentBody();

    /** Sets the filter's own uniforms and textures; the program is in use. */
    protected void onApply(int program) {
    }

    @Override
    public void setTransform(float[] transform) {
        // Exactly 16 floats are copied, so a shorter array throws.
        System.arraycopy(transform, 0, this.transform, 0, 16);
    }

    /**
     * Rotates the quad by degrees clockwise; flip mirrors it vertically.
     */
    @Override
    public void setRotation(int degrees, boolean flip) {
        // setRotateM turns positive angles counterclockwise about z, so the angle is negated to
        // get clockwise. scaleM multiplies in place, so the y flip acts on the vertices before the
        // rotation.
        Matrix.setRotateM(rotation, 0, -degrees, 0f, 0f, 1f);
        if (flip) {
            Matrix.scaleM(rotation, 0, 1f, -1f, 1f);
        }
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public void setParam(String name, float value) {
        params.put(name, value);
    }

    public final float param(String name) {
        Float value = params.get(name);
        // A name that was never set reads as 0.
        return value != null ? value : 0f;
    }

    @Override
    public void apply() {
        // An id of 0 means the program has not been built yet or was released.
        if (program == 0) {
            program = buildProgram();
        }
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, POSITIONS);
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTransform"), 1, false, transform, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uRotation"), 1, false, rotation, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uIntensity"), intensity);
        // The input is always sampled from unit 0. bindTexture restores unit 0 as the active unit
        // after binding extra textures, which keeps this valid.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sInput"), 0);
        onApply(program);
    }

    @Override
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    private int buildProgram() {
        // For an external texture the extension line must come first and the sampler must be
        // samplerExternalOES. The rest of the fragment source is the same either way.
        String header = externalInput
                ? "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES sInput;\n"
                : "precision mediump float;\nuniform sampler2D sInput;\n";
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, header + "uniform float uIntensity;\nvarying vec2 vTexCoord;\n" + fragmentBody());
        int id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, vertex);
        GLES20.glAttachShader(id, fragment);
        GLES20.glLinkProgram(id);
        // Shaders attached to a linked program are only marked for deletion, and GL frees them
        // together with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return id;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Binds a 2D texture on the given unit (0-based) and points the sampler uniform at it. */
    protected static void bindTexture(int program, String sampler, int unit, int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
        // Switching back to unit 0 keeps later binds, such as the renderer's input texture, off
        // the unit that holds this sampler.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }


    private static FloatBuffer floats(float... values) {
        // GL reads the buffer from native code, so it is direct and in native byte order, at 4
        // bytes per float. The position is rewound to 0 so GL reads from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
