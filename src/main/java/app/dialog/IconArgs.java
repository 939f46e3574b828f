/*
 * Adds the id of an ImageView in the custom layout as "icon_view_id", then lets the base class add
 * its own entries.
 */
package app.dialog;

import android.os.Bundle;

public final class IconArgs extends AppDialog {
    public int iconViewId;

    public IconArgs(String code) {
        super(code);
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("icon_view_id", iconViewId);
        super.toBundle(bundle);
    }
}
