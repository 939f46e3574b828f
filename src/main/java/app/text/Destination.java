/*
 * Defines a closed set of singleton destinations, each with one shared INSTANCE and a toString of
 * its simple class name, so Home.INSTANCE prints "Home".
 */
package app.text;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Destination {

	public Destination(DefaultConstructorMarker ignored) {}

	public Destination() {}

	/** The screen resumed (LifecycleKt's onResume value): the effects preview runs only then. */
	public static final Destination Idle = Profile.INSTANCE;

	public static final class Feed
			extends Destination {
		public static final Feed INSTANCE = new Feed();

		public Feed() {
			super(null);
		}
	}

	/** The screen paused (LifecycleKt's onPause value, the counterpart of Idle): the editor's player pauses on it. */
	public static final class Leave {
		/**
		 * Leave does not extend Destination; both its fields hold the Feed singleton, so an
		 * identity check against either one matches Feed.INSTANCE.
		 */
		public static final Destination INSTANCE = Feed.INSTANCE;
		public static final Destination instance = INSTANCE;
	}

	public static final class Home
			extends Destination {
		public static final Home INSTANCE = new Home();

		public Home() {
			super(null);
		}
	}

	public static final class Login
			extends Destination {
		public static final Login INSTANCE = new Login();

		public Login() {
			super(null);
		}
	}

	public static final class Profile
			extends Destination {
		public static final Profile INSTANCE = new Profile();

		public Profile() {
			super(null);
		}
	}

	public static final class Search
			extends Destination {
		public static final Search INSTANCE = new Search();

		public Search() {
			super(null);
		}
	}

	public static final class Settings
			extends Destination {
		public static final Settings INSTANCE = new Settings();

		public Settings() {
			super(null);
		}
	}

	@Override
	public String toString() {
		// Uses getSimpleName of the runtime class, so the Idle alias prints "Profile" and
		// Leave.INSTANCE prints "Feed".
		return getClass().getSimpleName();
	}
}
