package app.feed.main;

import app.tracking.SessionEvent;

/**
 * Events without fields are used through their INSTANCE singletons, so one shared object stands
 * for each kind.
 */
public abstract class MainEvent {
	public MainEvent() {
	}

	public MainEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
		this();
	}

	public static final class EventA extends MainEvent {
		public static final EventA INSTANCE;

		public EventA() {
			super(null);
		}

		static {
			EventA instance = new EventA();
			INSTANCE = instance;
		}
	}

	public static final class EventB extends MainEvent {
		public static final EventB INSTANCE;

		public EventB() {
			super(null);
		}

		static {
			EventB instance = new EventB();
			INSTANCE = instance;
		}
	}

	public static final class EventC extends MainEvent {
		public static final EventC INSTANCE;

		public EventC() {
			super(null);
		}

		static {
			EventC instance = new EventC();
			INSTANCE = instance;
		}
	}

	public static final class EventE extends MainEvent {
		public static final EventE INSTANCE;

		public EventE() {
			super(null);
		}

		static {
			EventE instance = new EventE();
			INSTANCE = instance;
		}
	}

	public static final class EventF extends MainEvent {
		public static final EventF INSTANCE;

		public EventF() {
			super(null);
		}


		static {
			EventF instance = new EventF();
			INSTANCE = instance;
		}
	}

	public static final class EventG extends MainEvent {
		public static final EventG INSTANCE;

		public EventG() {
			super(null);
		}

		static {
			EventG instance = new EventG();
			INSTANCE = instance;
		}
	}

	public static final class EventH extends MainEvent {
		public static final EventH INSTANCE = new EventH();

		public EventH() {
			super((kotlin.jvm.internal.DefaultConstructorMarker) null);
		}

	}

	/** The start header's settings button: open the settings screen. */
	public static final class OpenSettings extends MainEvent {
		public static final OpenSettings INSTANCE = new OpenSettings();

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
			// A null source throws NullPointerException here.
			int hash = source.hashCode();
			return hash;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof OpenOnboardingScreen))
				return false;
			var o = (OpenOnboardingScreen) other;
			// Sources are compared by reference, so two events with distinct but equal sources are
			// not equal.
			if (source != o.source)
				return false;
			return true;
		}
	}
}
