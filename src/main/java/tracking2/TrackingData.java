/*
 * Holds the six string values of a tracking event. The abstract base keeps them under generic key
 * names. Install receives them by name, passes them in the same order to the base, and keeps its
 * own copies for its accessors, equals, hashCode and toString.
 */
package tracking2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TrackingData
{
	public final String primaryKey;
	public final String secondaryKey;
	public final String tertiaryKey;
	public final String quaternaryKey;
	public final String quinaryKey;
	public final String senaryKey;

	public TrackingData(String primaryKey,
						 String secondaryKey,
						 String tertiaryKey,
						 String quaternaryKey,
						 String quinaryKey,
						 String senaryKey,
						 DefaultConstructorMarker marker)
	{
		this.primaryKey = primaryKey;
		this.secondaryKey = secondaryKey;
		this.tertiaryKey = tertiaryKey;
		this.quaternaryKey = quaternaryKey;
		this.quinaryKey = quinaryKey;
		this.senaryKey = senaryKey;
	}

	public static final class Install extends TrackingData
	{
		public final String eventTime;
		public final String afSub1;
		public final String afSub2;
		public final String afSub3;
		public final String afSub4;
		public final String mediaSource;

		@Override
		public boolean equals(Object object)
		{
			if (this == object)
			{
				return true;
			}
			else if (!(object instanceof Install))
			{
				return false;
			}
			Install other = (Install) object;
			// Each comparison is null-safe, so two nulls in the same field count as equal, and the
			// first differing field ends the check.
			if (!Intrinsics.areEqual(eventTime, other.eventTime))
			{
				return false;
			}
			else if (!Intrinsics.areEqual(afSub1, other.afSub1))
			{
				return false;
			}
			else if (!Intrinsics.areEqual(afSub2, other.afSub2))
			{
				return false;
			}
			else if (!Intrinsics.areEqual(afSub3, other.afSub3))
			{
				return false;
			}
			else if (!Intrinsics.areEqual(afSub4, other.afSub4))
			{
				return false;
			}
			else if (!Intrinsics.areEqual(mediaSource, other.mediaSource))
			{
				return false;
			}
			return true;
		}

		@Override
		public int hashCode()
		{
			// A null field hashes to 0, consistent with equals treating null as a valid value.
			int value = (eventTime == null ? 0 : eventTime.hashCode()) * 31;
			value = (value + (afSub1 == null ? 0 : afSub1.hashCode())) * 31;
			value = (value + (afSub2 == null ? 0 : afSub2.hashCode())) * 31;
			value = (value + (afSub3 == null ? 0 : afSub3.hashCode())) * 31;
			value = (value + (afSub4 == null ? 0 : afSub4.hashCode())) * 31;
			return (mediaSource == null ? 0 : mediaSource.hashCode()) + value;
		}

		@Override
		public String toString()
		{
			// Gives, for example, "Install(eventTime=12, afSub1=null, afSub2=a, afSub3=b,
			// afSub4=c, mediaSource=d)", with null fields printed as "null".
			return new StringBuilder("Install(eventTime=")

				.append(eventTime)

				.append(", afSub1=")
				.append(afSub1)

				.append(", afSub2=")
				.append(afSub2)

				.append(", afSub3=")
				.append(afSub3)

				.append(", afSub4=")
				.append(afSub4)

				.append(", mediaSource=").append(mediaSource).append(')').toString();
		}

		public Install(String eventTime,
				String afSub1,
				String afSub2,
				String afSub3,
				String afSub4,
				String mediaSource)
		{
			// The base receives the values in field order, from eventTime as primaryKey through
			// mediaSource as senaryKey.
			super(eventTime, afSub1, afSub2, afSub3, afSub4, mediaSource, null);
			this.eventTime = eventTime;
			this.afSub1 = afSub1;
			this.afSub2 = afSub2;
			this.afSub3 = afSub3;
			this.afSub4 = afSub4;
			this.mediaSource = mediaSource;
		}

		public String afSub1()
		{
			return afSub1;
		}

		public String afSub2()
		{
			return afSub2;
		}

		public String afSub3()
		{
			return afSub3;
		}

		public String afSub4()
		{
			return afSub4;
		}

		public String eventTime()
		{
			return eventTime;
		}

		public String mediaSource()
		{
			return mediaSource;
		}
	}
}
