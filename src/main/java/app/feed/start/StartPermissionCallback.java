/*
 * Handles the storage permission answer for the start screen. A Granted result may notify the
 * share flow controller and then launches a gallery request on the view's lifecycle scope. A
 * result equal to Denied notifies the controller with NOT_GRANTED and shows a short toast. Any
 * other result kind falls through to the return with no effect.
 */
package app.feed.start;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.effects2.MediaScope;
import app.feature.support.RequestPermissionContract;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import share.flow.ShareFlowController;

/**
 * The start screen's storage permission result (moved out of the app.callbacks3.ActionCallbackAdapter
 * hub, kind 18): granted opens the media gallery, denied shows a toast; the share flow hears the
 * answer.
 */
public final class StartPermissionCallback implements ActivityResultCallback<Object> {
    public final Object target;

    public StartPermissionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
                // target must be a StartFragment; any other object makes this cast throw
                // ClassCastException.
                StartFragment fragment = (StartFragment) this.target;
                RequestPermissionContract.PermissionResult permissionResult = (RequestPermissionContract.PermissionResult) result;
                StartFragment.Companion companion = StartFragment.Companion;
                // Granted always loads the gallery with mediaFilter, or ALL when it is unset. The
                // share controller hears GRANTED only when the user answered the prompt.
                if ((permissionResult instanceof RequestPermissionContract.PermissionResult.Granted)) {
                    if (((RequestPermissionContract.PermissionResult.Granted) permissionResult).fromUser) {
                        ShareFlowController controller = fragment.settings;
                        if (controller == null)
                            controller = null;
                        controller.onPermissionResult(ShareFlowController.PermissionStatus.GRANTED);
                    }
                    MediaScope mediaScope = fragment.mediaFilter;
                    if (mediaScope == null)
                        mediaScope = MediaScope.ALL;
                    // Copied into an effectively final local because mediaScope is reassigned
                    // above, and Java lambdas can only capture effectively final variables.
                    MediaScope finalScope = mediaScope;
                    // The view lifecycle scope cancels this job when the fragment's view is
                    // destroyed. Each launch builds its own MediaGalleryPermissionsRequest from
                    // the fragment and the chosen scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MediaGalleryPermissionsRequest(fragment, finalScope).invoke(continuation));
                } else if (Intrinsics.areEqual(permissionResult, RequestPermissionContract.PermissionResult.Denied.INSTANCE)) {
                    ShareFlowController controller = fragment.settings;
                    if (controller == null)
                        controller = null;
                    // Unlike the granted branch, NOT_GRANTED is sent without checking whether the
                    // user answered.
                    controller.onPermissionResult(ShareFlowController.PermissionStatus.NOT_GRANTED);
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), "Permission is not granted.", 0).show();
                }
                return;
    }
}
