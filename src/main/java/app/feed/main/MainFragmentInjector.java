package app.feed.main;

/**
 * Injects the dependencies of {@link MainFragment}.
 */
public interface MainFragmentInjector {
	/**
	 * BaseHiltFragment calls this once per fragment instance, on the first attach.
	 */
	void inject(MainFragment fragment);
}
