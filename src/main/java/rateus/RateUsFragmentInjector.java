package rateus;

/**
 * Injects the rate-us sheet; implemented by the fragment component.
 */
public interface RateUsFragmentInjector {
    void injectRateUsFragment(RateUsFragment rateUsFragment);
}
