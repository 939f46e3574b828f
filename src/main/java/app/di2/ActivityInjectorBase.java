/*
 * Abstract supertype for the application-wide component: it combines app injection, the app's
 * entry point, both fragment-context-fix flag entry points and the builder entry point for
 * activity-retained components under Hilt's SingletonComponent.
 */
package app.di2;

import app.entry.EntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.components.SingletonComponent;

public abstract class ActivityInjectorBase
        implements AppInjector,
        EntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        app.fragment.FragmentGetContextFix.FlagsEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        SingletonComponent
{
}
