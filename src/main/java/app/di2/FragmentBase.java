package app.di2;

import actions.MainActionFragmentInjector;
import ixrerel.IxreRelErrorFragmentInjector;
import ixrerel.IxreRelFragmentInjector;
import debug.DebugOptionsFragmentInjector;
import app.editor.EditorFragmentInjector;
import editor.EditorPreviewFragmentInjector;
import gallery.MediaGalleryFragmentInjector;
import gdpr.GdprFragmentInjector;
import logs.LogsInfoFragmentInjector;
import onboarding.OnboardingSurveyFragmentInjector;
import app.personaldata.PersonalDataFragmentInjector;
import privacy.PrivacyFragmentInjector;
import repost.RepostCategoryFragmentInjector;
import send.SendFragmentInjector;
import settings.SettingsFragmentInjector;
import start.StartFragmentInjector;
import startpreview.StartPreviewFragmentInjector;
import stories.StoryFragmentInjector;
import survey.SurveyFragmentInjector;
import survey.SurveyQuestionFragmentInjector;
import surveyhost.PelnoVelHostFragmentInjector;
import whatsnew.WhatsNewFragmentInjector;
import yourdata.YourDataFragmentInjector;

/**
 * Gathers every per-fragment injector interface into one type. A new fragment needs its injector
 * interface added here and a matching method in FragmentInjector, or FragmentInjector no longer
 * compiles.
 */
public abstract class FragmentBase
        implements DebugOptionsFragmentInjector,
        IxreRelErrorFragmentInjector,
        IxreRelFragmentInjector,
        PelnoVelHostFragmentInjector,
        EditorFragmentInjector,
        EditorPreviewFragmentInjector,
        StartPreviewFragmentInjector,
        OnboardingSurveyFragmentInjector,
        StartFragmentInjector,
        StoryFragmentInjector,
        YourDataFragmentInjector,
        MediaGalleryFragmentInjector,
        GdprFragmentInjector,
        WhatsNewFragmentInjector,
        RepostCategoryFragmentInjector,
        SurveyFragmentInjector,
        SurveyQuestionFragmentInjector,
        MainActionFragmentInjector,
        SettingsFragmentInjector,
        PrivacyFragmentInjector,
        PersonalDataFragmentInjector,
        LogsInfoFragmentInjector,
        SendFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
