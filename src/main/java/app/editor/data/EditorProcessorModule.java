/*
 * Save gateway for the editor. It holds the context, video effects, timeline editor, a transcoder
 * provider and the dispatcher provider, and saveVideo hands this instance and the save parameters
 * to saveVideoFlow.
 */
package app.editor.data;

import android.content.Context;

import app.domain.CoroutineDispatcherProvider;

import app.logger.Logger2;

import app.effects.VideoEffects;

import app.projects.SaveGateway;

import app.welsatix.transcoder.Transcoder;

import th.TimelineEditor;

import app.domain.LoadState;
import app.effects2.FilterName;
import app.effects2.FilterSetting;
import java.io.File;
import java.util.Map;
import javax.inject.Provider;
import kotlinx.coroutines.flow.Flow;

public final class EditorProcessorModule implements SaveGateway {

    /**
     * Logger created once at class load and also published under the name logger below.
     */
    public static final Logger2           CONFIG            = Logger2.Companion.create$default(Logger2.companion, null, 1);

    public final Context context;
    public final VideoEffects       storage;
    public final TimelineEditor          preferences;
    /**
     * A javax.inject Provider, so a Transcoder is obtained only when get is called, not when the
     * module is built.
     */
    public final Provider<Transcoder> sodProvider;
    public final CoroutineDispatcherProvider dispatcher;
    /** The logger and the editor under the names the editor's save reads. */
    public static final Logger2 logger = CONFIG;
    public final TimelineEditor editorState;

    public EditorProcessorModule(Context context,
                                 VideoEffects storage,
                                 TimelineEditor preferences,
                                 Provider<Transcoder> sodProvider,
                                 CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.context             = context;
        this.storage             = storage;
        this.preferences = preferences;
        this.sodProvider          = sodProvider;
        this.dispatcher          = coroutineDispatcherProvider;
        // editorState and preferences hold the same TimelineEditor instance, so either name
        // reaches the same editor.
        this.editorState = preferences;
    }

    /** Renders the edited video into outputFile through the transcoder, on the io dispatcher. */
    @Override
    public Flow<LoadState<?>> saveVideo(File outputFile, FilterName filter, float scale, Map<String, FilterSetting> filterParams, float quality) {
        // The flow's LoadState values are whatever saveVideoFlow emits; this method adds no
        // handling of its own.
        return SaveVideoFlowKt.saveVideoFlow(this, outputFile, filter, scale, filterParams, quality);
    }

}
