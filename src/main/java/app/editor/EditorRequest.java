/*
 * Parcelable value describing how the editor is opened: source mode, media Uri, optional preset id
 * and name, and the analytics entry point, screen and button. equals, hashCode and toString cover
 * all seven fields. writeToParcel and RequestCreator must write and read them in the same order,
 * with enums sent by name and the preset id wrapped in a PresetUuid.
 */
package app.editor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AnalyticsEvents;
import app.effects2.PresetUuid;
import app.effects2.SourceType;
import app.storage.EditorEvents;

public final class EditorRequest implements Parcelable {
    public final SourceType mode;
    public final Uri uri;
    public final String presetUuid;
    public final EditorEvents.EntryPoint openSource;
    public final String presetName;
    public final AnalyticsEvents.ActionScreen actionScreen;
    public final AnalyticsEvents.ClickButtonEvent byAction;


    /**
     * Only presetUuid and presetName tolerate null; hashCode dereferences the other five fields
     * and writeToParcel all but uri, so those must be set.
     */
    public EditorRequest(SourceType mode, Uri uri, String presetUuid, EditorEvents.EntryPoint openSource, String presetName, AnalyticsEvents.ActionScreen actionScreen, AnalyticsEvents.ClickButtonEvent byAction, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.mode = mode;
        this.uri = uri;
        this.presetUuid = presetUuid;
        this.openSource = openSource;
        this.presetName = presetName;
        this.actionScreen = actionScreen;
        this.byAction = byAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditorRequest)) return false;
        EditorRequest that = (EditorRequest) other;
        // Enum fields compare by identity, which is correct for enum constants.
        if (mode != that.mode) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uri, that.uri)) return false;
        // A null presetUuid matches only another null; two non-null ids compare by string value.
        boolean sameUuid;
        if (presetUuid == null) {
            sameUuid = that.presetUuid == null;
        } else if (that.presetUuid != null) {
            sameUuid = kotlin.jvm.internal.Intrinsics.areEqual(presetUuid, that.presetUuid);
        } else {
            sameUuid = false;
        }
        if (!sameUuid) return false;
        if (openSource != that.openSource) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(presetName, that.presetName)) return false;
        if (actionScreen != that.actionScreen) return false;
        return byAction == that.byAction;
    }

    @Override
    public int hashCode() {
        int result = mode.hashCode();
        result = 31 * result + uri.hashCode();
        // A null optional field adds 0 before the next multiply by 31.
        result = 31 * result + (presetUuid == null ? 0 : presetUuid.hashCode());
        result = 31 * result + openSource.hashCode();
        result = 31 * result + (presetName != null ? presetName.hashCode() : 0);
        result = 31 * result + actionScreen.hashCode();
        result = 31 * result + byAction.hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Enums go by name; on read, valueOf throws IllegalArgumentException for a name the enum
        // no longer has.
        out.writeString(mode.name());
        out.writeParcelable(uri, flags);
        // Written with writeValue so a missing id round-trips as a null value instead of a
        // PresetUuid.
        PresetUuid presetUuid = this.presetUuid != null ? new PresetUuid(this.presetUuid) : null;
        out.writeValue(presetUuid);
        out.writeString(openSource.name());
        out.writeString(presetName);
        out.writeString(actionScreen.name());
        out.writeString(byAction.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A present id is shown through PresetUuid.describe, a null one as the text null.
        return "Request(mode="
                + mode
                + ", uri="
                + uri
                + ", presetUuid="
                + (presetUuid == null ? "null" : PresetUuid.describe(presetUuid))
                + ", openSource="
                + openSource
                + ", presetName="
                + presetName
                + ", actionScreen="
                + actionScreen
                + ", byAction="
                + byAction
                + ')';
    }

    /**
     * Parcelable requires this static field named CREATOR to rebuild instances.
     */
    public static final Creator<EditorRequest> CREATOR = new RequestCreator();

    public static final class RequestCreator implements Creator<EditorRequest> {

        @Override
        public EditorRequest createFromParcel(Parcel source) {
            // Reads fields in writeToParcel's exact order; changing one side without the other
            // shifts every later field.
            PresetUuid presetUuid;
            // A null value read back yields a null presetUuid, otherwise the wrapped string is
            // unwrapped.
            return new EditorRequest(
                    SourceType.valueOf(source.readString()),
                    source.readParcelable(EditorRequest.class.getClassLoader()),
                    (presetUuid = (PresetUuid) source.readValue(
                            EditorRequest.class.getClassLoader())) != null ? presetUuid.value : null,
                    EditorEvents.EntryPoint.valueOf(source.readString()),
                    source.readString(),
                    AnalyticsEvents.ActionScreen.valueOf(source.readString()),
                    AnalyticsEvents.ClickButtonEvent.valueOf(source.readString()), null);
        }

        @Override
        public EditorRequest[] newArray(int size) {
            return new EditorRequest[size];
        }
    }
}
