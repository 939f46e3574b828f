/*
 * A deferred draw of one filter. BaseRenderer.render builds it for the first pass and invokes it
 * while the worker framebuffer is bound.
 */
package app.render;

import filter.ImageFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RenderFilterAction extends Lambda implements Function0 {
    public final BaseRenderer renderer;

    public final ImageFilter filter;

    public RenderFilterAction(BaseRenderer baseRenderer, ImageFilter imageFilter) {
        super(0);
        this.renderer = baseRenderer;
        this.filter = imageFilter;
    }

    @Override
    public Object invoke() {
        BaseRenderer baseRenderer = this.renderer;
        // transformMatrix is read when invoke runs, not when the action is built.
        baseRenderer.drawFilter(this.filter, baseRenderer.transformMatrix);
        return Unit.INSTANCE;
    }
}
