package app.di2;

/**
 * Concrete subclasses must implement the methods of both listed interfaces.
 */
public abstract class ViewModelBase implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
