/*
 * Abstract supertype for the activity-scoped component: it joins the per-feature activity injector
 * interfaces with Hilt's ActivityComponent, view-model factory and fragment-builder entry points,
 * so one object answers every activity's injection and fragment-component requests.
 */
package app.di2;

import app.deeplink2.DeepLinkInjector;
import app.gallery.mediaimport.MediaGalleryInjector;
import app.personaldata.PersonalDataInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityBase
        implements app.main.ActivityInjector,
        app.editor.ActivityInjector,
        MediaGalleryInjector,
        PersonalDataInjector,
        DeepLinkInjector,
        dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent
{
}
