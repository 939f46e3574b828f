/*
 * Immutable description of a video filter: an id, a display name, a FilterSetting and two flags.
 * equals and hashCode use all five fields. toString prints the id wrapped as
 * VideoFilterId(value=...).
 */
package effects.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoFilterInfo {
    public final String id;
    public final String displayName;
    public final FilterSetting setting;
    public final boolean isNew;
    public final boolean debugOnly;

    /**
     * The marker argument is ignored.
     */
    public VideoFilterInfo(String id, String displayName, FilterSetting setting, boolean isNew, boolean debugOnly, DefaultConstructorMarker marker) {
        this.id = id;
        this.displayName = displayName;
        this.setting = setting;
        this.isNew = isNew;
        this.debugOnly = debugOnly;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof VideoFilterInfo))
            return false;
        VideoFilterInfo that = (VideoFilterInfo)other;
        if (!Intrinsics.areEqual(this.id, that.id))
            return false;
        if (!Intrinsics.areEqual(this.displayName, that.displayName))
            return false;
        if (!Intrinsics.areEqual(this.setting, that.setting))
            return false;
        if (this.isNew != that.isNew)
            return false;
        return this.debugOnly == that.debugOnly;
    }

    /**
     * Needs a non-null id, displayName and setting, and each boolean adds 1 or 0; the result is
     * ((((id*31 + name)*31 + setting)*31 + isNew)*31) + debugOnly. With every object hash at 0,
     * isNew true and debugOnly false, it is 31, or 32 if debugOnly is also true.
     */
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        result = (result + this.displayName.hashCode()) * 31;
        result = (this.setting.hashCode() + result) * 31;
        int isNewHash = this.isNew ? 1 : 0;
        result = (result + isNewHash) * 31;
        int debugOnlyHash = this.debugOnly ? 1 : 0;
        return result + debugOnlyHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("VideoFilterInfo(id=");
        builder.append((Object) ("VideoFilterId(value=" + this.id + ")")).append(", displayName=").append(this.displayName).append(", setting=").append(this.setting).append(", isNew=").append(this.isNew).append(", debugOnly=");
        return builder.append(this.debugOnly).append(')').toString();
    }
}
