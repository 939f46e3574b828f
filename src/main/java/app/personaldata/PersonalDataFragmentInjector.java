package app.personaldata;

/**
 * Injects the members of PersonalDataFragment.
 */
public interface PersonalDataFragmentInjector {
   /**
    * Invoked at most once per fragment from HiltFragmentBase.injectIfNeeded.
    */
   void injectFragment(PersonalDataFragment fragment);
}
