/*
 * A Provider that builds one of several services, chosen by id: an AppDirs, a GlImageProcessor,
 * the WorkManager, a ResourceCompressor, or, for any other id, a FilterFactory. For ids 0 to 3,
 * dependency is an upstream Provider, and its value is fetched on every get() call. For other ids,
 * dependency must be a ServiceModule.
 */
package app.resources;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import app.render.FilterFactory;
import app.render.GlImageProcessor;
import app.render.GlImageRenderer;

import config.SdkConfig;

import app.provider.ServiceModule;

import androidx.work.WorkManager;

import effects.data.ResourceCompressor;

import filters.FilterHolder;

public final class ServiceFactory implements Provider {
    /**
     * 0 to 3 select a fixed branch in get(). Any other value, negative included, falls to the
     * FilterFactory branch.
     */
    public final int id;
    public final Object dependency;

    public ServiceFactory(Object dependency, int id) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        // id selects which object this provider creates
        switch (this.id) {
            case 0:
                // The upstream value must be a Context, or the cast throws ClassCastException. A
                // new AppDirs is built on each call.
                Object context = ((Provider) this.dependency).get();
                return new AppDirs((Context) context);
            case 1:
                Object renderer = ((Provider) this.dependency).get();
                return new GlImageProcessor((GlImageRenderer) renderer);
            case 2:
                Object appContext = ((Provider) this.dependency).get();
                // WorkManager.getInstance returns the process-wide WorkManager rather than a new
                // one.
                return WorkManager.getInstance((Context) appContext);
            case 3:
                Object config = ((Provider) this.dependency).get();
                return new ResourceCompressor((SdkConfig) config);
            default:
                // Throws NullPointerException when no module was given. The module is only checked
                // and is not used further.
                Objects.requireNonNull((ServiceModule) this.dependency);
                Function0<? extends FilterFactory> function0 = FilterHolder.factoryProvider;
                // Example: if factoryProvider is unset, or it returns null, defaultFilterFactory
                // is returned instead.
                if (function0 != null) {
                    FilterFactory factory = function0.invoke();
                    if (factory != null) {
                        return factory;
                    }
                }
                return FilterHolder.defaultFilterFactory;
        }
    }
}
