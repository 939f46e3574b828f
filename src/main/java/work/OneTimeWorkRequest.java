package work;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

/**
 * A request for one-time work. Its builder sets the input merger to
 * {@link OverwritingInputMerger}.
 */
public final class OneTimeWorkRequest extends WorkRequest {

    /**
     * @param builder The {@link OneTimeWorkRequest.OneTimeWorkRequestBuilder} for this
     *                OneTimeWorkRequest
     */
    public OneTimeWorkRequest(OneTimeWorkRequest.OneTimeWorkRequestBuilder builder) {
        // The id, spec and tags come from the shared WorkRequestBuilder state.
        super(builder.workSpecId, builder.workSpec, builder.tags);
    }

    public static final class OneTimeWorkRequestBuilder extends WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {
        public OneTimeWorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // This runs after the base builder's constructor, so it replaces whatever merger class
            // name that constructor set.
            workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

    }



}
