package app.personaldata;

/**
 * Injects the members of PersonalDataFragment.
 */
public interface PersonalDataFragmentInjector {
   /**
    * Invoked at most once per fragment from HiltFragmentBase.w0.
    */
   void injectFragment(PersonalDataFragment fragment);
}
