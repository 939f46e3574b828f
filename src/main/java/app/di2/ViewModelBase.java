package app.di2;

/**
 * Concrete subclasses must implement the methods of both listed interfaces.
 */
public abstract class ViewModelBase implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    /** The view-model providers, keyed by the view model's class name. */
    public abstract java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelProviders();

    /**
     * The same providers keyed by class, as HiltViewModelFactory looks them up. A key whose class
     * is not in the program is left out.
     */
    @Override
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> byClass = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> entry : viewModelProviders().entrySet()) {
            try {
                byClass.put(Class.forName(entry.getKey()), entry.getValue());
            } catch (ClassNotFoundException ignored) {
            }
        }
        return byClass;
    }

    /** No view model here is assisted-injected. */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
