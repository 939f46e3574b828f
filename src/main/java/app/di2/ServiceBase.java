package app.di2;

/**
 * Supertype of SingletonComponentImpl, which must implement every method these interfaces declare.
 */
public abstract class ServiceBase
        implements cp.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        ip.a_2
{
}
