/*
 * Activity-scoped component that fills activity fields, builds fragment components and supplies
 * Hilt's default view-model factory. It keeps the app component and the activity-retained
 * component it was built from. It passes both, with itself, to each fragment builder it creates,
 * so screens under one activity share the retained objects. View-model component builders receive
 * the app and retained components.
 */
package app.di2;

import android.app.Activity;

import com.velbero.app.feature.common.deeplink.DeepLinkHandlerActivity;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.feature.settings.ui.privacy.PersonalDataActivity;
import com.velbero.app.main.ui.MainActivity;

import app.deeplink.DeepLinkHandler;
import intents.HomeIntentFactoryImpl;
import app.personaldata.PersonalDataDeepLinkHandler;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class MainActivityComponent extends ActivityBase {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;
    /**
     * Reference to this instance that fragmentComponentBuilder passes down, so each fragment
     * component can reach the activity's view-model factory.
     */
    public final MainActivityComponent self = this;

    public MainActivityComponent(
            AppComponent singletonImpl,
            SingletonComponentImpl activityRetainedImpl,
            Activity activity) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public void inject(VideoEditorActivity videoEditorActivity) {
        videoEditorActivity.pipeline = singletonImpl.nnModelManagerProvider.get();
    }

    @Override
    public void inject(MainActivity mainActivity) {
        mainActivity.uiState = singletonImpl.appUpdateControllerProvider.get();
    }

    /**
     * Nothing is injected into the gallery activity.
     */
    @Override
    public void injectMediaGalleryActivity(MediaGalleryActivity mediaGalleryActivity) {

    }

    /**
     * Nor into the personal data activity.
     */
    @Override
    public void injectActivity(PersonalDataActivity personalDataActivity) {

    }

    /**
     * Registers two deep-link handlers, each with its own HomeIntentFactoryImpl, and gives the
     * activity a third factory of its own plus the app scope; ImmutableSet keeps the handlers in
     * this order.
     */
    @Override
    public void injectDeepLink(DeepLinkHandlerActivity deepLinkHandlerActivity) {
        deepLinkHandlerActivity.handlers = ImmutableSet.of(
                new DeepLinkHandler(new HomeIntentFactoryImpl(null), singletonImpl.appSettings()),
                new PersonalDataDeepLinkHandler(new HomeIntentFactoryImpl(null))
        );
        deepLinkHandlerActivity.scope = singletonImpl.provideScopeProvider.get();
        deepLinkHandlerActivity.homeIntentFactory = new HomeIntentFactoryImpl(null);
    }

    /**
     * A new builder per call, bound to this activity component; callers must still set the
     * fragment before build().
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, self, null);
    }

    /**
     * Resolves 21 view-model class names into the key map Hilt's default factory needs, pairing it
     * with a new ViewModelComponentImpl builder on this retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Entries are fully qualified class names, so moving or renaming a view model means
        // updating its string here. The set is rebuilt on every call.
        ImmutableSet<String> hiltViewModelKeys = ImmutableSet.of(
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

        // Hilt keys its view model factories by class; every name above is a class in the build.
        ImmutableMap.Builder<Class<?>, Boolean> viewModelKeys = ImmutableMap.builder();
        // Class.forName loads and initializes each class. A name that cannot be found fails the
        // whole call rather than skipping the entry, unlike ViewModelBase.getHiltViewModelMap.
        // ImmutableSet has already dropped duplicate names, so the map builder never sees a
        // repeated key.
        for (String viewModelName : hiltViewModelKeys) {
            try {
                viewModelKeys.put(Class.forName(viewModelName), Boolean.TRUE);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each call gives Hilt a fresh ViewModelComponentImpl, which builds view-model components
        // sharing this activity's retained component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelKeys.build(),
                new ViewModelComponentImpl(singletonImpl, activityRetainedImpl, null));
    }
}
