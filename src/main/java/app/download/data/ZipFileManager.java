/*
 * Holds the collaborators for zip handling: one VideoEffects object stored in two fields, a
 * dispatcher provider, and a logger shared by all instances.
 */
package app.download.data;

import app.domain.CoroutineDispatcherProvider;

import app.effects.VideoEffects;

import app.logger.Logger2;

public final class ZipFileManager {

    /**
     * Same object as effects, since both are assigned from the one constructor argument.
     */
    public final VideoEffects resolver;
    /** The resolver under the name the resources worker reads it by. */
    public final VideoEffects effects;
    public final CoroutineDispatcherProvider dispatcherProvider;
    public static final Logger2 logger = Logger2.Companion.current$default(Logger2.companion, null, 1);

    public ZipFileManager(VideoEffects fileResolver, CoroutineDispatcherProvider dispatchers) {
        this.resolver = fileResolver;
        this.effects = fileResolver;
        this.dispatcherProvider = dispatchers;
    }
}
