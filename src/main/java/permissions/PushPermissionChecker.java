package permissions;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications (the push permission the launch reports).
 */
public final class PushPermissionChecker {
    private final Context context;

    public PushPermissionChecker(Context context) {
        this.context = context;
    }

    public boolean isGranted() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
