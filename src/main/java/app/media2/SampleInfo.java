/*
 * Value record for one media sample: index, payload Frame, size, timestamp, flags and
 * end-of-stream and fading markers. equals and hashCode cover all seven fields, while toString
 * prints only index, timestamp, flags and the two markers. timestampUs and flags can change after
 * construction, which changes equality and hash, so an instance must not be mutated while it sits
 * in a hash-based collection.
 */
package app.media2;

import kotlin.jvm.internal.Intrinsics;

import app.effects.HashUtil;

import app.media.frame.Frame;


public final class SampleInfo {
	public final int index;
	public final Frame payload;
	public final int size;
	public long timestampUs;
	public int flags;
	public final boolean endOfStream;
	public final boolean fading;

	// Bit 0x20 of defaults resets endOfStream to false, bit 0x40 resets fading to false.
	public SampleInfo(int index, Frame payload, int size, long timestampUs, int flags, boolean endOfStream, boolean fading, int defaults) {
		// For example defaults 0x60 forces both markers false whatever was passed; defaults 0
		// keeps both arguments.
		boolean isEndOfStream = (defaults & 0x20) != 0 ? false : endOfStream;
		boolean isFading = (defaults & 0x40) != 0 ? false : fading;
		this.index = index;
		this.payload = payload;
		this.size = size;
		this.timestampUs = timestampUs;
		this.flags = flags;
		this.endOfStream = isEndOfStream;
		this.fading = isFading;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SampleInfo)) {
			return false;
		}
		SampleInfo other = (SampleInfo) o;
		if (this.index != other.index) {
			return false;
		}
		if (!Intrinsics.areEqual(this.payload, other.payload)) {
			return false;
		}
		if (this.size != other.size) {
			return false;
		}
		if (this.timestampUs != other.timestampUs) {
			return false;
		}
		if (this.flags != other.flags) {
			return false;
		}
		if (this.endOfStream != other.endOfStream) {
			return false;
		}
		return this.fading == other.fading;
	}

	public int hashCode() {
		int result = Integer.hashCode(this.index) * 31;
		// payload must be non-null here, since hashCode is called on it directly while equals
		// compares it null-safely.
		result = (this.payload.hashCode() + result) * 31;
		result = HashUtil.hashCombine(this.size, result, 31);
		result = (Long.hashCode(this.timestampUs) + result) * 31;
		result = HashUtil.hashCombine(this.flags, result, 31);
		result = (result + (this.endOfStream ? 1 : 0)) * 31;
		return result + (this.fading ? 1 : 0);
	}

	public String toString() {
		return new StringBuilder("{index=").append(this.index).append(" timestampUs=").append(this.timestampUs)
				.append(" flags=").append(this.flags).append(" isEndOfStream=").append(this.endOfStream).append(" isFading=").append(this.fading).append('}').toString();
	}
}
