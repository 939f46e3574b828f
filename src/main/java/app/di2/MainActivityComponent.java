package app.di2;

import android.app.Activity;

import com.velbero.app.feature.common.deeplink.DeepLinkHandlerActivity;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.feature.settings.ui.privacy.PersonalDataActivity;
import com.velbero.app.main.ui.MainActivity;

import app.deeplink.DeepLinkHandler;
import intents.HomeIntentFactoryImpl;
import privacy.PersonalDataLinkHandler;
import scopes.ScopeHolder;

/**
 * Activity-level injector. Each fragment component it creates shares its singleton component, its
 * retained component and this instance.
 */
public final class MainActivityComponent extends ActivityBase {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;
    public final MainActivityComponent self = this;

    /**
     * The activity argument is not stored, so nothing here depends on it.
     */
    public MainActivityComponent(
            AppComponent singletonImpl,
            SingletonComponentImpl activityRetainedImpl,
            Activity activity) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public void inject(VideoEditorActivity videoEditorActivity) {
        videoEditorActivity.pipeline = singletonImpl.videoPipeline.get();
    }

    @Override
    public void inject(MainActivity mainActivity) {
        mainActivity.uiState = singletonImpl.eventLogger.get();
    }

    /**
     * This activity has no fields to inject.
     */
    @Override
    public void inject(MediaGalleryActivity mediaGalleryActivity) {

    }

    @Override
    public void injectActivity(PersonalDataActivity personalDataActivity) {

    }

    @Override
    public void injectDeepLink(DeepLinkHandlerActivity deepLinkHandlerActivity) {
        // Each handler gets its own HomeIntentFactoryImpl and the activity gets a third, so none
        // of them are shared.
        deepLinkHandlerActivity.handlers = com.google.common.collect.t_2.B(
                new DeepLinkHandler(new HomeIntentFactoryImpl(null), singletonImpl.createNavigationHelper()),
                new PersonalDataLinkHandler(new HomeIntentFactoryImpl(null))
        );
        deepLinkHandlerActivity.scope = new ScopeHolder(11);
        deepLinkHandlerActivity.homeIntentFactory = new HomeIntentFactoryImpl(null);
    }

    @Override
    public ep.c_2 g() {
        // Builds a new fragment component on every call, and nothing is cached.
        return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, self, null);
    }

    @Override
    public fp.a_2.c_2 a() {
        // Entries are fully qualified class names, so moving or renaming a view model means
        // updating its string here. The first six go as separate arguments and the rest in the
        // trailing array. The list is rebuilt on every call.
        com.google.common.collect.t_2 hiltViewModelKeys = com.google.common.collect.t_2.F(
                "com.velbero.app.feature.ixrerel.ui.IxreRelErrorViewModel",
                "com.velbero.app.feature.ixrerel.ui.IxreRelViewModel",
                "com.velbero.app.main.ui.update.AppUpdateViewModel",
                "com.velbero.app.feature.gallery.ui.picker.DirectoryPickerViewModel",
                "com.velbero.app.feature.feed.ui.feed.FeedViewModel",
                "com.velbero.app.feature.feedback.ui.FeedbackViewModel",
                new String[]{
                        "com.velbero.app.feature.gdpr.ui.GdprViewModel",
                        "com.velbero.app.main.ui.MainActivityViewModel",
                        "com.velbero.app.feature.feed.ui.main.MainViewModel",
                        "com.velbero.app.feature.editor.ui.MasterViewModel",
                        "com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel",
                        "com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel",
                        "com.velbero.app.feature.pelnovel.ui.PelnoVelViewModel",
                        "com.velbero.app.feature.onboarding.ui.OnboardingViewModel",
                        "com.velbero.app.feature.settings.ui.privacy.PersonalDataViewModel",
                        "com.velbero.app.feature.rateus.ui.RateUsDialogViewModel",
                        "com.velbero.app.feature.settings.ui.main.SettingsViewModel",
                        "com.velbero.app.feature.videoresult.ui.ShareVideoViewModel",
                        "com.velbero.app.feature.feed.ui.start.StartViewModel",
                        "com.velbero.app.feature.feed.ui.story.StoriesViewModel",
                        "com.velbero.app.feature.whatsnew.ui.WhatsNewViewModel"});

        return new fp.a_2.c_2(
                hiltViewModelKeys,
                new ViewModelComponentImpl(singletonImpl, activityRetainedImpl, null));
    }
}
