package app.di2;

import deeplink.DeepLinkHandlerActivityInjector;
import editor.VideoEditorActivityInjector;
import gallery.MediaGalleryActivityInjector;
import main.MainActivityInjector;
import privacy.PersonalDataActivityInjector;

/**
 * Gathers the per-activity injector interfaces. MainActivityComponent must implement the method
 * each one declares.
 */
public abstract class ActivityBase
        implements MainActivityInjector,
        VideoEditorActivityInjector,
        MediaGalleryActivityInjector,
        PersonalDataActivityInjector,
        DeepLinkHandlerActivityInjector,
        fp.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        ip.a_2
{
}
