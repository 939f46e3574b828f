/*
 * Survey state: a live Next-button model and the set of chosen category ids, both also exposed
 * under second names that point at the same objects.
 */
package app.pelnovel;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SurveyViewState {

    public final MutableLiveData<PelnoVelModel> state;

    public final Set<String> selectedCategories;

    /** The same state and selection under the names the survey observers read. */
    public final MutableLiveData<PelnoVelModel> modelLiveData;

    public final MutableLiveData<PelnoVelModel> nextButtonState;

    public final Set<String> selectedIds;

    public SurveyViewState() {
        super();

        // Starts with PelnoVelModel(false, 1), so Next is disabled until a new value is set.
        this.state = new MutableLiveData<>(new PelnoVelModel(false, 1));
        // LinkedHashSet keeps ids in the order they were chosen and ignores a repeated id.
        this.selectedCategories = new LinkedHashSet<>();
        this.modelLiveData = this.state;
        this.nextButtonState = this.state;
        this.selectedIds = this.selectedCategories;
    }
}
