/*
 * Builds a fragment shader that applies eight colour adjustments in a fixed order over GlFilter's
 * shared header. On each apply it uploads every adjustment's current value into a uniform named
 * after it with a u_ prefix.
 */
package app.graphics.filters;

/**
 * The colour adjustments, each a parameter set by name (exposure, contrast, saturation, vibrance,
 * highlights, shadows, temperature, tint) from -1 to 1, 0 leaving the colour as it is. It runs as
 * a renderer's second pass, on the worker texture.
 */
public final class AdjustFilter extends GlFilter {
    /**
     * This one list drives both the uniform declarations and the upload loop, so each name must
     * match a u_ uniform that the shader body reads.
     */
    private static final String[] PARAMS = {
            "exposure", "contrast", "saturation", "vibrance", "highlights", "shadows", "temperature", "tint"
    };

    public AdjustFilter(boolean externalInput) {
        super(externalInput);
    }

    @Override
    protected String fragmentBody() {
        StringBuilder sb = new StringBuilder();
        for (String name : PARAMS) {
            sb.append("uniform float u_").append(name).append(";\n");
        }
        // Exposure doubles per unit (u_exposure 1 gives times 2). Contrast pivots on 0.5, so -1
        // turns every channel to 0.5. Luma is computed again after shadows and highlights, so
        // saturation mixes toward the adjusted grey. Vibrance is scaled by (1 - spread), so
        // already colourful pixels change less. The final clamp keeps the output in 0 to 1.
        sb.append("const vec3 LUMA = vec3(0.2126, 0.7152, 0.0722);\n")
                .append("void main() {\n")
                .append("  vec4 color = texture2D(sInput, vTexCoord);\n")
                .append("  vec3 c = color.rgb * pow(2.0, u_exposure);\n")
                .append("  c = (c - 0.5) * (1.0 + u_contrast) + 0.5;\n")
                .append("  float luma = dot(c, LUMA);\n")
                .append("  c += (1.0 - smoothstep(0.0, 0.5, luma)) * u_shadows * 0.25;\n")
                .append("  c += smoothstep(0.5, 1.0, luma) * u_highlights * 0.25;\n")
                .append("  luma = dot(c, LUMA);\n")
                .append("  c = mix(vec3(luma), c, 1.0 + u_saturation);\n")
                .append("  float spread = max(c.r, max(c.g, c.b)) - min(c.r, min(c.g, c.b));\n")
                .append("  c = mix(vec3(dot(c, LUMA)), c, 1.0 + u_vibrance * (1.0 - spread));\n")
                .append("  c += vec3(u_temperature, 0.0, -u_temperature) * 0.1;\n")
                .append("  c += vec3(0.0, u_tint, 0.0) * 0.1;\n")
                .append("  gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n")
                .append("}\n");
        return sb.toString();
    }

    @Override
    protected void onApply(int program) {
        for (String name : PARAMS) {
            // Names never set read as 0 through param(), which leaves that step neutral. Uniform
            // locations are looked up again on every apply.
            android.opengl.GLES20.glUniform1f(android.opengl.GLES20.glGetUniformLocation(program, "u_" + name), param(name));
        }
    }
}
