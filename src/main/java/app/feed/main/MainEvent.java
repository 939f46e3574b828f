/*
 * One-shot screen events that MainFragment's view model publishes through its events LiveData. For
 * example, onResume sets OpenPelnoVel or OpenWhatsNew. Every event except OpenOnboardingScreen is
 * a stateless singleton reached through INSTANCE and compared by identity, since none overrides
 * equals. OpenOnboardingScreen carries a SessionEvent source, and its equality depends only on
 * that source.
 */
package app.feed.main;

import app.tracking.SessionEvent;

public abstract class MainEvent {
	public MainEvent() {
	}

	/**
	 * The marker argument is ignored. Subclasses pass null and end up in the no-argument
	 * constructor.
	 */
	public MainEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
		this();
	}

	public static final class ShowFirstPage extends MainEvent {
		/**
		 * Assigned in the static initializer below, so the singleton exists as soon as the class
		 * is loaded.
		 */
		public static final ShowFirstPage INSTANCE;

		public ShowFirstPage() {
			super(null);
		}

		static {
			ShowFirstPage instance = new ShowFirstPage();
			INSTANCE = instance;
		}
	}

	public static final class ShowSecondPage extends MainEvent {
		public static final ShowSecondPage INSTANCE;

		public ShowSecondPage() {
			super(null);
		}

		static {
			ShowSecondPage instance = new ShowSecondPage();
			INSTANCE = instance;
		}
	}

	public static final class ShowUpdatePrompt extends MainEvent {
		public static final ShowUpdatePrompt INSTANCE;

		public ShowUpdatePrompt() {
			super(null);
		}

		static {
			ShowUpdatePrompt instance = new ShowUpdatePrompt();
			INSTANCE = instance;
		}
	}

	public static final class OpenPelnoVel extends MainEvent {
		public static final OpenPelnoVel INSTANCE;

		public OpenPelnoVel() {
			super(null);
		}

		static {
			OpenPelnoVel instance = new OpenPelnoVel();
			INSTANCE = instance;
		}
	}

	public static final class OpenWhatsNew extends MainEvent {
		public static final OpenWhatsNew INSTANCE;

		public OpenWhatsNew() {
			super(null);
		}


		static {
			OpenWhatsNew instance = new OpenWhatsNew();
			INSTANCE = instance;
		}
	}

	public static final class ShowTutorial extends MainEvent {
		public static final ShowTutorial INSTANCE;

		public ShowTutorial() {
			super(null);
		}

		static {
			ShowTutorial instance = new ShowTutorial();
			INSTANCE = instance;
		}
	}

	public static final class HideTutorial extends MainEvent {
		/**
		 * Created inline rather than in a static block; the effect is the same single shared
		 * instance.
		 */
		public static final HideTutorial INSTANCE = new HideTutorial();

		public HideTutorial() {
			super((kotlin.jvm.internal.DefaultConstructorMarker) null);
		}

	}

	/** The start header's settings button: open the settings screen. */
	public static final class OpenSettings extends MainEvent {
		public static final OpenSettings INSTANCE = new OpenSettings();

		/**
		 * The private constructor leaves INSTANCE as the only object of this type.
		 */
		private OpenSettings() {
			super((kotlin.jvm.internal.DefaultConstructorMarker) null);
		}
	}

	/** The start header's feedback button: open the feedback screen. */
	public static final class OpenFeedback extends MainEvent {
		public static final OpenFeedback INSTANCE = new OpenFeedback();

		private OpenFeedback() {
			super((kotlin.jvm.internal.DefaultConstructorMarker) null);
		}
	}

	public static final class OpenOnboardingScreen extends MainEvent {
		public SessionEvent source;

		@Override
		public String toString() {
			return "OpenOnboardingScreen(source=" + source + ")";
		}

		@Override
		public int hashCode() {
			// A null source makes hashCode throw NullPointerException, while toString and equals
			// handle null.
			return source.hashCode();
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof OpenOnboardingScreen))
				return false;
			var o = (OpenOnboardingScreen) other;
			// Sources are compared by reference, so two events are equal only when they hold the
			// same SessionEvent object or both hold null.
			if (source != o.source)
				return false;
			return true;
		}
	}
}
