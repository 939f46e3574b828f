package app.pelnovel;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SurveyViewState {

    public final MutableLiveData<PelnoVelModel> state;

    public final Set<String> selectedCategories;

    public SurveyViewState() {
        super();

        // Mask 1 forces nextButtonEnabled to false, so Next starts disabled.
        this.state = new MutableLiveData<>(new PelnoVelModel(false, 1));
        // A LinkedHashSet keeps ids in selection order and drops duplicates.
        this.selectedCategories = new LinkedHashSet<>();
    }
}
