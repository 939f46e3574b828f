package app.videoresult.flow;

/**
 * Implemented by the object returned from generatedComponent() in HiltBaseFragment, which is cast to this type
 * there.
 */
public interface FragmentInjector {
  void injectFragment(ShareVideoFragment fragment);
}
