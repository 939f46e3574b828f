/*
 * Screen for requesting or deleting the user's personal data, built on the settings list base with
 * two clickable rows. Clicks launch coroutine actions on the view's lifecycle scope, and once the
 * view exists the fragment observes three LiveData streams from its PersonalDataViewModel. A
 * broadcast receiver, unregistered on its first delivery and in onDestroy, opens a finished
 * download as a zip file and falls back to a market search, then a toast.
 */
package app.personaldata;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.content.IntentFilter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import toast.Toasts;

import app.logger.Logger2;
import app.settings.dialog.DialogFactory;
import app.settings.dialog.FallbackDialogFactory;

import com.velbero.app.feature.settings.ui.privacy.PersonalDataViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class PersonalDataFragment extends HiltFragmentBase {
    /**
     * Resolved against this fragment as ViewModelStoreOwner, so the view model lives as long as
     * the fragment, not its view.
     */
    public final kotlin.Lazy viewModel;
    public final BroadcastReceiver downloadReceiver;
    public DialogFragment fragmentManager;
    public final static int NO_REQUEST = 0;
    /** NO_REQUEST under the name the download observer reads. */
    public final static int REQUEST_CODE = NO_REQUEST;

    static {
        Logger2.Companion.fromStackTrace(Logger2.Companion, null, 1);
    }

    public PersonalDataFragment() {
        super();
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // NONE mode skips synchronization; this one Lazy is shared by the store, extras and
        // factory providers so the owner is looked up once.
        kotlin.Lazy storeOwner = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PersonalDataViewModel.class), new ViewModelStoreProvider(storeOwner), new CreationExtrasProvider(null, storeOwner), new FactoryProvider(this, storeOwner));
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Detaches itself before doing any work, so the steps below run for this broadcast
                // alone.
                PersonalDataFragment.this.unregisterDownloadReceiver();
                if (intent != null) {
                    // -1 is the value when the broadcast carries no id.
                    long downloadId = intent.getLongExtra("extra_download_id", -1L);
                    if (context != null) {
                        Context appContext = context.getApplicationContext();
                        if (appContext != null) {
                            DownloadManager downloadManager = (DownloadManager) appContext.getSystemService("download");
                            // getUriForDownloadedFile looks up the content URI the download
                            // manager stored for that id.
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);

                            try {
                                Intent viewIntent = new Intent("android.intent.action.VIEW");
                                viewIntent.setDataAndType(uri, "application/zip");
                                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required when
                                // starting an activity from the application context rather than
                                // from an activity.
                                viewIntent.setFlags(268435456);
                                appContext.startActivity(viewIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent marketIntent = new Intent("android.intent.action.VIEW");
                                marketIntent.setData(Uri.parse("market://search?q=application/zip"));
                                marketIntent.setFlags(268435456);

                                try {
                                    appContext.startActivity(marketIntent);
                                } catch (ActivityNotFoundException e2) {
                                    Toast.makeText(appContext, "Google Play is not installed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }

            }
        };
    }

    public final void unregisterDownloadReceiver() {
        // Unregistering a receiver that is not registered throws. Errors are swallowed here so
        // that both onReceive and onDestroy can call this.
        try {
            Context context = this.getContext();
            // A null context leaves nothing to unregister, so the call is skipped.
            if (context != null) {
                context.unregisterReceiver(this.downloadReceiver);
            }
        } catch (Exception e) {
            // Nothing more to do when unregistering fails.
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver must not outlive the fragment; a failure when it was never registered is
        // absorbed by unregisterDownloadReceiver.
        this.unregisterDownloadReceiver();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super builds the toolbar and list first; getValue below creates the view model on first
        // use.
        super.onViewCreated(view, savedInstanceState);
        PersonalDataViewModel viewModel = (PersonalDataViewModel) this.viewModel.getValue();
        // These observers are bound to getViewLifecycleOwner(), so they stop when that lifecycle ends.
        viewModel.getDownloading().observe(this.getViewLifecycleOwner(), new PersonalDataDownloadObserver(this));
        viewModel.getMessageId().observe(this.getViewLifecycleOwner(), new PersonalDataMessageObserver(this));
        viewModel.getToastId().observe(this.getViewLifecycleOwner(), new PersonalDataErrorObserver(this));
    }

    @Override
    public int getTitleRes() {
        return com.velbero.app.R.string.settings_personal_data;
    }

    @Override
    public List<DialogFactory> buildItems(Context context) {
        // Without getActivity(), returns EmptyList.INSTANCE and builds no items.
        if (this.getActivity() == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        } else {
            // Two rows, request and delete, each keyed by the resource id that handleItemClick
            // matches on.
            ArrayList<DialogFactory> items = new ArrayList<>(7);
            items.add(new FallbackDialogFactory(context, com.velbero.app.R.id.settings_request_data, com.velbero.app.R.string.settings_request_data));
            items.add(new FallbackDialogFactory(context, com.velbero.app.R.id.settings_delete_data, com.velbero.app.R.string.settings_delete_data));
            return items;
        }
    }

    @Override
    public void handleItemToggle(int id, boolean isOn) {
    }

    @Override
    public void handleItemClick(int id) {
        // The request action needs the host activity, so it is skipped while detached; the delete
        // action takes none.
        if (id == com.velbero.app.R.id.settings_request_data) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                // Launched on the view lifecycle's scope, so the coroutine is cancelled when the
                // view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestDataAction(this, activity, null));
            }
        } else if (id == com.velbero.app.R.id.settings_delete_data) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDataAction(this, null));
        }

    }

    @Override
    public void onBack() {
        // When getParentFragmentManager().getBackStackEntryCount() exceeds 1, pops back. Otherwise the host activity from requireActivity() is finished, so
        // back on the first screen closes it.
        if (getParentFragmentManager().getBackStackEntryCount() > 1) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().finish();
        }
    }
}
