package app.pelnovel;

/**
 * Called once per PelnoVelFragment, from BaseSurveyFragment.injectIfNeeded with flavor 0.
 */
public interface SurveyFragmentListener {
    void onFragmentAttached(PelnoVelFragment fragment);
}
