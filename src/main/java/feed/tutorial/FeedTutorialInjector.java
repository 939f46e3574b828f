/*
 * Component interface BaseHiltFragment casts to when injecting the tutorial dialog.
 */
package feed.tutorial;

public interface FeedTutorialInjector {

    void inject(FeedTutorialDialogFragment feedTutorialDialogFragment);
}
