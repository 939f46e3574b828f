/*
 * Loads the neural network models asked for by execute on background executors, then reports
 * readiness through a coroutine continuation and a state flow. execute passes the work to
 * initExecutor. That thread queues segmentation and SOD loads on their own executors and builds
 * propagation workers itself. It picks a propagation model by measured frame rate on first launch,
 * or from the stored name on later launches. A CountDownLatch sized from the requested types goes
 * to the loaders; the init thread waits on it, logs a timing summary and resumes the caller.
 * Workers, fps and sizes live in mutable fields that the EffectsConfig getters read.
 */
package app.neuralnet;

import android.content.Context;

import options.NnOptions;
import detection.Detector;
import app.effects.core.EffectsConfig;
import app.errors.CausedInternalFailure;
import logging.Logger;
import logging.LoggerFactory;
import model.NnModel;
import neuralnet.PreferenceStorage;
import io.TensorEffectProcessor;
import app.resources.AppDirs;
import app.resources.DurationComparator;
import app.resources.MetricsRegistry;
import app.resources.NamedThreadFactory;
import app.resources.SummaryListMessage;
import app.segmentation.Segmentation;

import com.velbero.jni.EffectsHelper;

import effects.model.Source;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NNProcessorManager implements EffectsConfig {

    public static final Logger LOG =
            LoggerFactory.Companion.create(null);
    public static final MetricsRegistry registry =
            MetricsRegistry.getOrCreate("NNProcessorManager");
    /**
     * Candidates for the source that reads files from nnModelsDir. They are tried in this order
     * during first-launch selection.
     */
    public static final String[] propModelNamesPinterest = {
            "android_prop_encrypted_s_18_11_2021",
            "android_prop_encrypted_m_18_11_2021",
            "android_prop_encrypted_l_18_11_2021"
    };
    /**
     * Candidates for the source that loads by resource name; the entries are the same as the other
     * list.
     */
    public static final String[] propModelNamesVelbero = {
            "android_prop_encrypted_s_18_11_2021",
            "android_prop_encrypted_m_18_11_2021",
            "android_prop_encrypted_l_18_11_2021"
    };

    public final Context context;
    public final ExecutorService initExecutor;
    public final ExecutorService p2mExecutor;
    public final ExecutorService sodExecutor;
    public final EffectsHelper effectsHelper;
    public final NnOptions modelConfig;
    public final AppDirs storage;
    public final PreferenceStorage prefs;
    /**
     * Both models start null. getDetector and getSegmenter return whatever has been assigned here.
     */
    public Detector sodModel;
    public Segmentation p2mModel;

    public int inputSize;
    public int outputSize;
    /**
     * Frame rate of the propagation worker currently kept; updated each time selection keeps a
     * faster candidate.
     */
    public float propagationFps;
    /**
     * Read from the processor of the first worker once the propagation model is chosen.
     */
    public int propagationSize;

    /**
     * Holds null until an execute call completes successfully and sets it to true; no shown code
     * sets it back.
     */
    public final MutableStateFlow<Boolean> readyFlow;
    public final StateFlow<Boolean> readyState;
    /**
     * Replaced on every execute call, so it always refers to the latch of the latest call.
     */
    public CountDownLatch initLatch;

    public final List<ProcessorEntry> workers;
    /**
     * Same list object as workers, so callers of getProcessors see every later clear and add.
     */
    public final List<ProcessorEntry> workersView;

    public NNProcessorManager(
            Context context,
            ExecutorService initExecutor,
            ExecutorService p2mExecutor,
            ExecutorService sodExecutor,
            EffectsHelper effectsHelper,
            NnOptions modelConfig,
            AppDirs storage,
            PreferenceStorage prefs
    ) {
        this.context = context;
        this.initExecutor = initExecutor;
        this.p2mExecutor = p2mExecutor;
        this.sodExecutor = sodExecutor;
        this.effectsHelper = effectsHelper;
        this.modelConfig = modelConfig;
        this.storage = storage;
        this.prefs = prefs;
        readyFlow = StateFlowKt.MutableStateFlow(null);
        readyState = readyFlow;
        workers = new ArrayList<>();
        workersView = workers;
    }

    @Override
    public StateFlow<Boolean> observeCancellation() {
        return readyState;
    }

    @Override
    public Detector getDetector() {
        return sodModel;
    }

    @Override
    public Segmentation getSegmenter() {
        return p2mModel;
    }

    @Override
    public int getHeight() {
        return propagationSize;
    }

    @Override
    public int getWidth() {
        return outputSize;
    }

    @Override
    public int getThreadCount() {
        return inputSize;
    }

    @Override
    public float getScale() {
        return propagationFps;
    }

    @Override
    public List<ProcessorEntry> getProcessors() {
        return workersView;
    }

    @Override
    public Object execute(
            Source source,
            ProcessorType[] types,
            Continuation<? super Boolean> continuation
    ) {
        // Wraps the continuation so the init thread can resume it once; getOrThrow at the end
        // returns the suspended marker if that has not happened yet.
        SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        LOG.debug(NnInitRequestedLog.INSTANCE);
        // Precondition: an empty types array fails here on the caller's thread, before any work is
        // queued.
        if (!(types.length != 0)) {
            throw new IllegalStateException(
                    "Request at least one [NNType] as as input to initialize NN's".toString()
            );
        }

        // One count each for the SOD and segmentation loaders, and two for propagation. Those two
        // match the two extra workers (indices 1 and 2) built later with callLatch. For example,
        // SOD plus PROPAGATION gives 1 + 2 = 3.
        int latchCount = 0;
        if (ArraysKt.contains(types, ProcessorType.SOD)) {
            latchCount += 1;
        }
        if (ArraysKt.contains(types, ProcessorType.SEGMENTATION)) {
            latchCount += 1;
        }
        if (ArraysKt.contains(types, ProcessorType.PROPAGATION)) {
            latchCount += 2;
        }
        final CountDownLatch callLatch = new CountDownLatch(latchCount);
        initLatch = callLatch;

        // Everything below runs on initExecutor. execute returns right after queuing it, normally
        // with the suspended marker.
        initExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    LOG.debug(NnInitStartedLog.INSTANCE);

                    if (ArraysKt.contains(types, ProcessorType.SEGMENTATION)) {
                        NnModel model;
                        // The file-based source needs the file to exist in nnModelsDir, or the
                        // failure goes to the caller. The other source refers to the model by
                        // resource name.
                        switch (source) {
                            case PINTEREST:
                                File file = new File(storage.nnModelsDir(), "p2m_encrypted");
                                if (!file.exists()) {
                                    throw new CausedInternalFailure(
                                            "P2M TFlite model not found in the internal storage",
                                            null,
                                            2
                                    );
                                }
                                model = new NnModel.FileModel(file.getAbsolutePath());
                                break;
                            case VELBERO:
                                model = new NnModel.ResourceModel("p2m_encrypted");
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        LOG.info(new RemoteSource(source, "p2m_encrypted", model));
                        // Segmentation loads on p2mExecutor in parallel with the SOD and
                        // propagation steps that follow.
                        p2mExecutor.execute(new SegmentationModelLoader(NNProcessorManager.this, model, callLatch));
                    }

                    if (ArraysKt.contains(types, ProcessorType.SOD)) {
                        NnModel model;
                        switch (source) {
                            case PINTEREST:
                                File file = new File(
                                        storage.nnModelsDir(),
                                        "android_sod_encrypted_21_09_2021"
                                );
                                if (!file.exists()) {
                                    throw new CausedInternalFailure(
                                            "SOD TFlite model not found in the internal storage",
                                            null,
                                            2
                                    );
                                }
                                model = new NnModel.FileModel(file.getAbsolutePath());
                                break;
                            case VELBERO:
                                model = new NnModel.ResourceModel("android_sod_encrypted_21_09_2021");
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        LOG.info(
                                new LocalSource(
                                        source,
                                        "android_sod_encrypted_21_09_2021",
                                        model
                                )
                        );
                        // SOD loads on sodExecutor; like segmentation, its completion is only
                        // awaited through callLatch at the end.
                        sodExecutor.execute(new SodModelLoader(NNProcessorManager.this, model, callLatch));
                    }

                    if (ArraysKt.contains(types, ProcessorType.PROPAGATION)) {
                        String[] aModelNames;
                        switch (source) {
                            case PINTEREST:
                                aModelNames = propModelNamesPinterest;
                                break;
                            case VELBERO:
                                aModelNames = propModelNamesVelbero;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // This start model is tried first. It stays the choice when no candidate
                        // reaches the threshold.
                        String startModelName;
                        switch (source) {
                            case PINTEREST:
                                startModelName = "android_prop_encrypted_xs_18_11_2021";
                                break;
                            case VELBERO:
                                startModelName = "android_prop_encrypted_xs_18_11_2021";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        LOG.info(
                                new InitPropagationLog(
                                        source,
                                        aModelNames,
                                        startModelName
                                )
                        );

                        int i;
                        // An empty stored model name marks the first launch. Otherwise the stored
                        // name replaces startModelName and no trials run.
                        boolean isFirstLaunch = prefs.getModelName().length() == 0;
                        kotlin.jvm.internal.Ref.ObjectRef<String> choiceRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                        Function0 message;
                        if (isFirstLaunch) {
                            message = NoCachedModelLog.INSTANCE;
                        } else {
                            startModelName = prefs.getModelName();
                            message = new CachedModelLog(startModelName);
                        }
                        LOG.debug(message);
                        choiceRef.element = startModelName;
                        // Blocks until this worker's model has loaded, because createWorker waits
                        // on the fresh latch of one.
                        PropagationWorker p = createWorker(
                                NNProcessorManager.this,
                                source,
                                startModelName,
                                new CountDownLatch(1)
                        );
                        // Shuts down executors left from an earlier call so their threads end;
                        // afterwards the list holds only the start worker.
                        for (ProcessorEntry old : workers) {
                            old.getExecutor().shutdown();
                        }
                        workers.clear();
                        workers.add(p);
                        // The start worker's fps is the baseline kept when no candidate reaches
                        // 15.
                        propagationFps = measureFps(p);
                        // Candidates are tried in array order and each success replaces the kept
                        // worker. With measured fps of 20, then 12, the first candidate is chosen,
                        // the second is shut down and the third is never tried. With 12 first, the
                        // start model stays.
                        if (isFirstLaunch) {
                            i = 0;
                            for (int length = aModelNames.length; i < length; ++i) {
                                String newModelName = aModelNames[i];
                                p = createWorker(
                                        NNProcessorManager.this,
                                        source,
                                        newModelName,
                                        new CountDownLatch(1)
                                );
                                float newFps = measureFps(p);
                                LOG.debug(
                                        new PropagationModelFpsLog(
                                                newModelName,
                                                newFps
                                        )
                                );
                                if (newFps >= 15.0f) {
                                    for (ProcessorEntry old : workers) {
                                        old.getExecutor().shutdown();
                                    }
                                    workers.clear();
                                    workers.add(p);
                                    choiceRef.element = newModelName;
                                    propagationFps = newFps;
                                } else {
                                    // A candidate below the threshold has its own executor shut
                                    // down. The loop stops, so later, larger entries are not
                                    // tried.
                                    p.getExecutor().shutdown();
                                    break;
                                }
                            }
                        } else {
                            LOG.debug(new PropagationNoRuntimeChoiceLog(choiceRef, NNProcessorManager.this));
                        }
                        // Saves the choice, so the next launch takes the cached path and skips the
                        // trials.
                        prefs.setModelName(choiceRef.element);
                        LOG.warn(new PropagationFpsSummaryLog(propagationFps));

                        // Keep the last ten measured fps values (x100) and store their median as the scale
                        Iterable parts = StringsKt.split(
                                prefs.getModelNames(),
                                new String[]{","},
                                false,
                                0
                        );
                        // Empty pieces are dropped, so an empty stored string yields no history. A
                        // piece that is not an integer makes parseInt throw, which fails the whole
                        // call.
                        Collection nonEmptyParts = new ArrayList();
                        Iterator iterator = parts.iterator();
                        while (iterator.hasNext()) {
                            Object part = iterator.next();
                            String it = ((String) part);
                            boolean empty = it.length() == 0;
                            if (!empty) {
                                nonEmptyParts.add(part);
                            }
                        }
                        Iterable filteredParts = (List) nonEmptyParts;
                        Collection parsedValues = new ArrayList(
                                CollectionsKt.collectionSizeOrDefault(
                                        filteredParts,
                                        10
                                )
                        );
                        Iterator iterator2 = filteredParts.iterator();
                        while (iterator2.hasNext()) {
                            Object item = iterator2.next();
                            parsedValues.add(
                                    Integer.parseInt(((String) item))
                            );
                        }

                        List list = (List) parsedValues;
                        List fpsHistory = new ArrayList((List) list);
                        // Stored as fps times 100, truncated to int; for example, 17.35 fps
                        // becomes 1735.
                        fpsHistory.add((int) (propagationFps * 100));
                        // Removes only the oldest entry, keeping eleven entries down to ten.
                        if (fpsHistory.size() > 10) {
                            fpsHistory.remove(0);
                        }

                        prefs.setModelNames(
                                CollectionsKt.joinToString(
                                        fpsHistory,
                                        ",",
                                        "",
                                        "",
                                        -1,
                                        "...",
                                        null
                                )
                        );
                        // There is always at least one value here because one was just added. A
                        // single value is used as it is. Otherwise Selection.select gets index
                        // length / 2, for example 5 for ten values.
                        int[] values = CollectionsKt.toIntArray(fpsHistory);
                        Number median;
                        if (values.length == 0) {
                            median = null;
                        } else if (values.length == 1) {
                            median = values[0];
                        } else {
                            median = Selection.select(values, 0, values.length - 1, values.length / 2);
                        }

                        if (median != null) {
                            float calculatedFps = (float) median.intValue();
                            // Divides by 100 again, so a median of 1735 stores a scale of 17.35.
                            prefs.setScale(calculatedFps / 100.0f);
                        }

                        LOG.debug(new PropagationSettingsLog(NNProcessorManager.this));
                        LOG.debug(new PropagationModelChoiceLog(choiceRef));
                        // workers.get(0) is the selected worker; its model has already loaded,
                        // since createWorker waited for it.
                        propagationSize = ((io.EffectsFrameProcessor) workers.get(0).getModel().processor).size;
                        // Adds two more workers with the chosen model, on threads PropExec-1 and
                        // PropExec-2. They count down callLatch when loaded and are not awaited
                        // here.
                        i = 0;
                        while (true) {
                            if (i >= 2) {
                                break;
                            }
                            workers.add(
                                    new PropagationWorker(
                                            createModel(source, NNProcessorManager.this, choiceRef.element),
                                            context,
                                            effectsHelper,
                                            modelConfig,
                                            ++i,
                                            callLatch
                                    )
                            );
                        }

                        LOG.info(PropagationLoadedLog.INSTANCE);
                    }

                    // Waits until every load counted in latchCount has released the shared latch.
                    callLatch.await();
                    LOG.debug(NnInitCompletedLog.INSTANCE);

                    // Summarise the collected timings of every section and log them
                    Iterable sections = registry.sections.values();
                    ArrayList summary = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
                    for (MetricsRegistry.Bucket section : (Iterable<MetricsRegistry.Bucket>) sections) {
                        ArrayList finished = new ArrayList<>();
                        for (Object item : section.timers.values()) {
                            // Only timers with a recorded duration take part in the summary.
                            if (((MetricsRegistry.Timer) item).duration != null) {
                                finished.add(item);
                            }
                        }
                        int size = finished.size();
                        MetricsRegistry.Summary stats;
                        // Two or more finished timers give full statistics; one gives a single
                        // entry; none gives Empty.
                        if (size > 1) {
                            ArrayList durations = new ArrayList<>();
                            for (MetricsRegistry.Timer entry : (ArrayList<MetricsRegistry.Timer>) finished) {
                                Long duration = entry.duration;
                                if (duration != null) {
                                    durations.add(duration);
                                }
                            }
                            List sorted = CollectionsKt.sortedWith(durations, new DurationComparator<>());
                            // First and last of the list sorted with DurationComparator become min
                            // and max.
                            long min = (Long) CollectionsKt.first(sorted);
                            long max = (Long) CollectionsKt.last(sorted);
                            Iterator durationIterator = sorted.iterator();
                            long total = 0L;
                            while (durationIterator.hasNext()) {
                                total = total + (Long) durationIterator.next();
                            }
                            // Integer division: durations 10, 11 and 15 give a total of 36 and a
                            // mean of 12.
                            long mean = total / size;
                            // Index floor(size / 2): with four durations this is index 2, the
                            // upper of the two middle values.
                            long middle = (Long) sorted.get((int) Math.floor(size * 0.5));
                            ArrayList marks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finished, 10));
                            for (MetricsRegistry.Timer entry : (ArrayList<MetricsRegistry.Timer>) finished) {
                                marks.add(entry.startMark);
                            }
                            // Gaps between consecutive start marks, taken in the order of the
                            // timers map.
                            Iterator markIterator = marks.iterator();
                            Iterable intervals;
                            if (!markIterator.hasNext()) {
                                intervals = CollectionsKt.emptyList();
                            } else {
                                ArrayList gaps = new ArrayList<>();
                                Object previous = markIterator.next();
                                while (markIterator.hasNext()) {
                                    Object next = markIterator.next();
                                    long gap = (Long) next - (Long) previous;
                                    gaps.add(gap);
                                    previous = next;
                                }
                                intervals = gaps;
                            }
                            long intervalTotal = 0L;
                            for (Long interval : (Iterable<Long>) intervals) {
                                intervalTotal = intervalTotal + interval;
                            }
                            // The divisor is at least 1, because this branch needs size above 1.
                            long meanInterval = intervalTotal / (finished.size() - 1);
                            // For example, marks 50,000,000 apart give 1000 / 50 = 20.
                            float rate = (float) TimeUnit.SECONDS.toMillis(1L) / (meanInterval / 1_000_000.0f);
                            stats = new MetricsRegistry.Summary.Grouped(section.name, min, max, mean, middle, rate,
                                    size, null);
                        } else {
                            stats = size == 1
                                    ? new MetricsRegistry.Summary.Single(section.name,
                                            ((MetricsRegistry.Timer) CollectionsKt.first(finished)).duration, null)
                                    : MetricsRegistry.Summary.Empty.INSTANCE;
                        }
                        summary.add(stats);
                    }
                    registry.logger.warn(new SummaryListMessage(summary));

                    // The caller resumes with true before the state flow shows readiness.
                    safeContinuation.resumeWith(Boolean.TRUE);
                    readyFlow.setValue(Boolean.TRUE);
                } catch (Throwable e) {
                    // The caller is resumed with the failure, so it is not left waiting.
                    safeContinuation.resumeWith(ResultKt.createFailure(e));
                    // After the caller has been resumed, the original throwable still leaves run.
                    // rethrow never returns; the throw only satisfies the compiler.
                    throw rethrow(e);
                }
            }
        });
        return safeContinuation.getOrThrow();
    }

    /**
     * Runs FpsMeasureTask on the worker's single thread, so it is queued behind the model load.
     * The calling thread blocks until the latch is released, then returns the value left in
     * fpsRef.
     */
    public final float measureFps(PropagationWorker worker) throws InterruptedException {
        LOG.debug(TestPropagationLog.INSTANCE);
        CountDownLatch latch = new CountDownLatch(1);
        kotlin.jvm.internal.Ref.FloatRef fpsRef = new kotlin.jvm.internal.Ref.FloatRef();
        worker.getExecutor().execute(new FpsMeasureTask(fpsRef, latch, worker));
        latch.await();
        LOG.debug(new PropagationFpsLog(fpsRef));
        return fpsRef.element;
    }

    /**
     * One propagation model on its own single-thread executor; the load is queued at construction
     * and tasks run after it in order.
     */
    public static final class PropagationWorker implements ProcessorEntry {

        public final ExecutorService executor;
        public TensorEffectProcessor engine;

        public PropagationWorker(
                NnModel model,
                Context context,
                EffectsHelper effectsHelper,
                NnOptions modelConfig,
                int index,
                CountDownLatch initLatch
        ) {
            String threadName = "PropExec-" + index;
            // Assigned before the loader is queued, because PropagationModelLoader reads
            // modelConfig from this worker on the executor thread.
            this.modelConfig = modelConfig;
            this.executor = Executors.newSingleThreadExecutor(
                    new NamedThreadFactory(threadName, null)
            );
            // engine is set by this loader when it finishes; the latch is released even if loading
            // throws.
            executor.execute(
                    new PropagationModelLoader(
                            this,
                            context,
                            model,
                            effectsHelper,
                            initLatch
                    )
            );
        }

        @Override
        public ExecutorService getExecutor() {
            return executor;
        }

        @Override
        public TensorEffectProcessor getModel() {
            // Returns null until the loader has assigned engine.
            TensorEffectProcessor current = engine;
            return current != null ? current : null;
        }

        public final NnOptions modelConfig;
    }

    /**
     * Passes every uncaught exception to the previous default handler, except a TimeoutException
     * on the thread named FinalizerWatchdogDaemon, which is only logged.
     */
    public static final class DaemonTimeoutHandler
            implements Thread.UncaughtExceptionHandler {

        public final Thread.UncaughtExceptionHandler defaultHandler;

        public DaemonTimeoutHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            this.defaultHandler = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            boolean isTimeout =
                    kotlin.jvm.internal.Intrinsics.areEqual(thread.getName(), "FinalizerWatchdogDaemon") &&
                            throwable instanceof TimeoutException;
            if (!isTimeout) {
                // With no previous handler, exceptions other than that timeout are neither logged
                // nor passed on.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            } else {
                LOG.error(throwable);
            }
        }
    }

    static {
        // Installed once, when the class is first initialised, wrapping whatever default handler
        // existed then.
        Thread.setDefaultUncaughtExceptionHandler(
                new DaemonTimeoutHandler(Thread.getDefaultUncaughtExceptionHandler())
        );
    }

    /**
     * Builds a worker with index 0 and waits on _initLatch. The caller should pass a fresh latch
     * of one; a shared latch with a higher count would block here.
     */
    public static final PropagationWorker createWorker(
            NNProcessorManager nm,
            Source source,
            String modelName,
            CountDownLatch _initLatch
    ) throws InterruptedException, CausedInternalFailure {
        NnModel model = createModel(source, nm, modelName);
        PropagationWorker worker = new PropagationWorker(
                model,
                nm.context,
                nm.effectsHelper,
                nm.modelConfig,
                0,
                _initLatch
        );
        _initLatch.await();
        return worker;
    }

    /**
     * The file-based source needs modelName to exist in nnModelsDir, otherwise
     * CausedInternalFailure is thrown. The other source builds a ResourceModel from the name.
     */
    public static final NnModel createModel(Source source, NNProcessorManager nm, String modelName)
            throws CausedInternalFailure {
        NnModel result;
        switch (source) {
            case PINTEREST:
                File file = new File(nm.storage.nnModelsDir(), modelName);
                if (file.exists()) {
                    result = new NnModel.FileModel(file.getAbsolutePath());
                } else {
                    throw new CausedInternalFailure(
                            "Propagation TFlite model not found in the internal storage",
                            null,
                            2
                    );
                }
                break;
            case VELBERO:
                result = new NnModel.ResourceModel(modelName);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
