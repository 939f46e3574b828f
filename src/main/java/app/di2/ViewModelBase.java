package app.di2;

/**
 * Concrete subclasses must implement the methods of both listed interfaces.
 */
public abstract class ViewModelBase implements fp.d_2.a_2, ip.a_2 {
}
