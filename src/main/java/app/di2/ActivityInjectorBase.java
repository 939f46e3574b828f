package app.di2;

import app.entry.EntryPoint;

/**
 * Concrete subclasses must implement AppInjector.inject and every method of the interfaces listed
 * here.
 */
public abstract class ActivityInjectorBase
        implements AppInjector,
        EntryPoint,
        dp.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2,
        ip.a_2
{
}
