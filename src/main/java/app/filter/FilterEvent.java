/*
 * Defines the filter events: Reset is a shared singleton with no data, and Show carries a filter
 * id with its setting and compares by value, so two Show events built from equal fields are equal
 * and hash alike.
 */
package app.filter;


import app.effects2.FilterSetting;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterEvent {

	public FilterEvent(DefaultConstructorMarker ignored) {}

	public FilterEvent() {}

	public static final class Reset
			extends FilterEvent {
		public static final Reset INSTANCE = new Reset();

		public Reset() {
			super(null);
		}
	}

	public static final class Show
			extends FilterEvent {
		public final String filterId;
		public final FilterSetting setting;

		public Show(String filterId, FilterSetting setting) {
			super(null);
			this.filterId = filterId;
			this.setting = setting;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Show)) {
				return false;
			}
			Show show = (Show)obj;
			if (!Intrinsics.areEqual(this.filterId, show.filterId)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.setting, show.setting)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Computes filterId.hashCode() * 31 + setting.hashCode(); a null field throws
			// NullPointerException here, although equals accepts nulls.
			return this.setting.hashCode() + (this.filterId.hashCode() * 31);
		}

		@Override
		public String toString() {
			StringBuilder a = new StringBuilder("Show(filterId=");
			a.append(this.filterId);
			a.append(", setting=");
			a.append(this.setting);
			a.append(')');
			return a.toString();
		}
	}
}
