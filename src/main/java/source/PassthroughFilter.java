package source;

import filter.FilterEffect;

import java.nio.ByteBuffer;

/**
 * The passthrough filter over a frame's pixel buffer, under the name the frame renderer uses.
 */
public final class PassthroughFilter extends app.graphics.filters.PassthroughFilter implements FilterEffect {

    public PassthroughFilter(ByteBuffer buffer, boolean externalInput, int mask) {
        super(buffer, externalInput, mask);
    }
}
