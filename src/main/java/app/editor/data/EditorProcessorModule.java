package app.editor.data;

import android.content.Context;

import app.domain.CoroutineDispatcherProvider;

import app.logger.Logger2;

import app.effects.VideoEffects;

import app.projects.SaveGateway;

import app.welsatix.transcoder.Transcoder;

import th.TimelineEditor;

/**
 * Only stores its collaborators. The constructor does no work and keeps each argument as given.
 * CONFIG is created once per class load.
 */
public final class EditorProcessorModule implements SaveGateway {

    public static final Logger2           CONFIG            = Logger2.Companion.create$default(Logger2.companion, null, 1);

    public final Context context;
    public final VideoEffects       storage;
    public final TimelineEditor          preferences;
    public final kp.a_2<Transcoder> sodProvider;
    public final CoroutineDispatcherProvider dispatcher;

    public EditorProcessorModule(Context context,
                                 VideoEffects storage,
                                 TimelineEditor preferences,
                                 kp.a_2<Transcoder> sodProvider,
                                 CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.context             = context;
        this.storage             = storage;
        this.preferences = preferences;
        this.sodProvider          = sodProvider;
        this.dispatcher          = coroutineDispatcherProvider;
    }

}
