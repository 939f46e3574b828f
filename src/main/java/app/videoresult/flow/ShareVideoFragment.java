/*
 * Shows the finished video in a looping player and lets the user share it or leave. onViewCreated
 * reads the arguments and builds an ExoPlayer for the file. It then launches SaveResultCoroutine,
 * hands the share state to the view model, and wires the button binder's events into the view
 * model. The view model answers through uiState, and ShareEffectObserver turns each value into an
 * action: a rate-us dialog, an external share intent, finishing the activity, or popping back with
 * a fragment result. Lifecycle callbacks pause and resume playback, and onDestroyView releases the
 * player.
 */
package app.videoresult.flow;

import app.util.ViewHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import th.FlagHolder;
import th.TimelineEditor;
import app.logger.Logger2;
import app.menu.MenuCallback;
import app.share.ShareListener;
import app.storage.EditorEvents;
import app.util.AppUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.FileDataSource;

import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import rateus.RateUsFragment;

public final class ShareVideoFragment extends HiltBaseFragment {
	/**
	 * Set by SaveResultCoroutine when the saved toast is shown; the Failed and Cancelled effects
	 * cancel it.
	 */
	public Toast toast;
	/**
	 * Passed as it is, null included, to the view model as shareMode in onViewCreated.
	 */
	public FlagHolder shareMethod;
	/**
	 * Its onClose runs when the screen is cancelled before any share intent was started.
	 */
	public ShareListener shareRepository;
	/**
	 * Becomes true once a share intent is started; while it is false, a cancel calls
	 * shareRepository.onClose.
	 */
	public boolean isSaved;
	public EditorEvents.EntryPoint projectSource;

	/**
	 * Read from the requestKey argument in onViewCreated, and used as the fragment-result key when
	 * the screen is cancelled.
	 */
	public String requestKey;
	/**
	 * Null until SaveResultCoroutine reads it; while it is null, the Idle and Done effects do
	 * nothing.
	 */
	public Uri resultFileUri;
	/**
	 * Built in onViewCreated and released in onDestroyView; pause, resume and hide only toggle
	 * playWhenReady on it.
	 */
	public Player player;
	/**
	 * Returned by getShareTarget; SaveResultCoroutine compares its mediaUri with the result URI
	 * and updates it.
	 */
	public TimelineEditor shareTarget;
	public final Lazy viewModelLazy;
	/**
	 * Reads the view binding made by ShareVideoBinder, accessed through getBinding with the first
	 * $$delegatedProperties entry.
	 */
	public final FragmentViewBindingDelegate binding;
	/**
	 * Enabled from the start, so every back press goes to the view model instead of the default
	 * back handling.
	 */
	public final OnBackPressedCallback backCallback;

	public static final Companion COMPANION;

	public ShareVideoFragment() {
		super(com.velbero.app.R.layout.fragment_share_video);
		// The fragment is its own view model owner. LazyThreadSafetyMode.NONE skips locking, so
		// this owner lazy must only be read from one thread.
		FragmentOwner fragmentOwner = new FragmentOwner(this);
		Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentOwner));
		// Nothing is built yet: the view model is created on the first getShareViewModel call,
		// from the owner's store, extras and factory.
		viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShareVideoViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
		binding = new FragmentViewBindingDelegate<>(ShareVideoFragment.this, ShareVideoBinder.INSTANCE);
		backCallback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				getShareViewModel().handleBackButtonClicked();
			}
		};
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Frees the player when the view goes; the next onViewCreated builds a new one.
		Player activePlayer = player;
		if (activePlayer != null) {
			activePlayer.release();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		Objects.requireNonNull(COMPANION);
		Logger2.Companion loggerCompanion = Logger2.companion;
		int logLevel = Logger2.logLevel;

		Player activePlayer;
		if ((activePlayer = player) != null) {
			// Hiding the fragment pauses playback and showing it resumes playback; nothing happens
			// before a player exists.
			activePlayer.setPlayWhenReady(!hidden);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Player activePlayer = player;
		if (activePlayer != null) {
			// Stops playback while the screen is not in the foreground, and onResume starts it
			// again.
			activePlayer.setPlayWhenReady(false);
		}
	}

	public final ShareVideoViewModel getShareViewModel() {
		// The first call creates the view model through the lazy, and later calls return the same
		// instance.
		return (ShareVideoViewModel) viewModelLazy.getValue();
	}

	@Override
	public void onViewCreated(View viewNew, Bundle savedInstanceState) {
		Objects.requireNonNull(COMPANION);
		Logger2.Companion loggerCompanion = Logger2.companion;
		int logLevel = Logger2.logLevel;
		// requireArguments throws IllegalStateException if the fragment was created without
		// arguments.
		Bundle arguments = requireArguments();
		requestKey = arguments.getString("requestKey", "");
		// Null when the argument is absent; it is passed on to the view model as projectSource.
		projectSource = (EditorEvents.EntryPoint) arguments.getSerializable("projectSource");
		FileDataSource dataSource = new FileDataSource();
		DataSpec dataSpec = new DataSpec(Uri.fromFile(new File(requireArguments().getString("filePathToSave", ""))));
		try {
		// Opening and closing the file once checks that it can be read before a player is built.
		// An IOException is rethrown as IllegalStateException, so an unreadable file fails here
		// rather than during playback.
		dataSource.open(dataSpec);
		dataSource.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The factory hands this same source to every load the media source makes.
		MediaSourceProvider dataSourceFactory = new MediaSourceProvider(dataSource);
		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
		DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
		DefaultLoadErrorHandlingPolicy retryPolicy = new DefaultLoadErrorHandlingPolicy();
		// fromUri sets localConfiguration from the URI, so the check below passes for this item.
		MediaItem mediaItem = MediaItem.fromUri(dataSpec.uri);
		// Throws NullPointerException if the media item has no local configuration, before any player is
		// built.
		Objects.requireNonNull(mediaItem.localConfiguration);
		Object tag = mediaItem.localConfiguration.tag;
		// Loads the file progressively, and the loader rechecks whether to keep loading every
		// 1048576 bytes (1 MiB).
		ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setDrmSessionManagerProvider(drmSessionManagerProvider).setLoadErrorHandlingPolicy(retryPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
		ExoPlayer exoPlayer = new ExoPlayer.Builder(requireContext()).build();
		exoPlayer.setMediaSource(mediaSource);
		exoPlayer.prepare();
		// prepare has started loading; REPEAT_MODE_ONE loops the single item, and playWhenReady
		// starts it as soon as it is ready.
		exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
		exoPlayer.setPlayWhenReady(true);
		player = exoPlayer;
		((FragmentShareVideoBinding) binding.getBinding(ShareVideoFragment.this, $$delegatedProperties[0])).playerView.setPlayer(player);
		LifecycleOwner fragment = getViewLifecycleOwner();
		// Runs in the view lifecycle scope, so the coroutine is cancelled if the view is destroyed
		// first.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveResultCoroutine(this, null));
		// ShareEffectObserver handles each uiState value while the view lifecycle is at least
		// started.
		getShareViewModel().uiState.observe(getViewLifecycleOwner(), new ShareEffectObserver(this));
		// Tied to the view lifecycle, so the callback is removed when the view is destroyed and
		// added again with the next view.
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
		ShareVideoViewModel viewModel = getShareViewModel();
		FlagHolder currentShareMethod = shareMethod;
		if (currentShareMethod == null) {
			currentShareMethod = null;
		}

		TimelineEditor shareSource = getShareTarget();
		EditorEvents.EntryPoint entryPoint = projectSource;
		if (entryPoint == null) {
			entryPoint = null;
		}

		Objects.requireNonNull(viewModel);
		Objects.requireNonNull(ShareVideoViewModel.COMPANION);
		int modelLogLevel = Logger2.logLevel;
		// The share mode, share target and entry point may each be null here, and the view model
		// stores them as given.
		viewModel.shareMode = currentShareMethod;
		viewModel.shareTarget = shareSource;
		viewModel.projectSource = entryPoint;
		// The rate-us prompt is posted only when the rating check passes for this app version.
		if (viewModel.getRatingPrompt().shouldPrompt((String) viewModel.getConfigProvider().filters)) {
			// Started makes ShareEffectObserver show the rate-us dialog.
			viewModel.mutableUiState.setValue(ShareUiEffect.Started.INSTANCE);
		}
		// Runs in the view model scope, so it outlives this view and is cancelled only when the
		// view model is cleared.
		BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareSetupCoroutine(viewModel, entryPoint, null));
		// A new binder is made for each view; its events are observed for the view's lifetime and
		// fed to the view model's shareEvents observer.
		new ShareActionsBinder((FragmentShareVideoBinding) binding.getBinding(ShareVideoFragment.this, $$delegatedProperties[0])).events.observe(getViewLifecycleOwner(), getShareViewModel().shareEvents);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		Player activePlayer = player;
		if (activePlayer != null) {
			// Restarts playback each time the screen comes back to the foreground.
			activePlayer.setPlayWhenReady(true);
		}
	}

	static {
		// Holds the one property reference used to read the binding delegate; index 0 is the
		// binding property.
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl bindingProperty = new PropertyReference1Impl(ShareVideoFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/videoresult/databinding/FragmentShareVideoBinding;", 0);
		properties[0] = Reflection.property1(bindingProperty);
		$$delegatedProperties = properties;
		COMPANION = new Companion();
		Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
	}

	/**
	 * Carries out the view model's UI effects: the rate-us prompt, the Pinterest and share-sheet
	 * intents, closing the editor, and leaving the share screen.
	 */
	public static final class ShareEffectObserver implements Observer<ShareUiEffect> {
		/**
		 * The fragment whose fields and navigation each effect acts on.
		 */
		public final ShareVideoFragment target;

		public ShareEffectObserver(ShareVideoFragment target) {
			this.target = target;
		}

		@Override
		public void onChanged(ShareUiEffect value) {
			String fallbackKey = null;
                    ShareVideoFragment fragment = target;
                    ShareUiEffect effect = value;
                    ShareVideoFragment.Companion companion = ShareVideoFragment.COMPANION;
                    Objects.requireNonNull(fragment.resolver);
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int callerStackDepth = Logger2.callerStackDepth;
                    // The dialog is shown on the parent fragment manager under the tag
                    // RateUsDialogFragment.
                    if (Intrinsics.areEqual(effect, ShareUiEffect.Started.INSTANCE)) {
                        RateUsFragment.Companion.newInstance(false, MenuCallback.Destination.SHARE).show(fragment.getParentFragmentManager(), "RateUsDialogFragment");
                    } else if (Intrinsics.areEqual(effect, ShareUiEffect.Idle.INSTANCE)) {
                        Uri uri = fragment.resultFileUri;
                        if (uri != null) {
                            Context context = fragment.requireContext();
                            // Builds a media document URI whose document ID is video: followed by
                            // the last path segment of the result URI, then Base64-encodes that
                            // URI's text. For example, a URI ending in /42 gives the document ID
                            // video:42.
                            String encodedMedia = Base64.encodeToString(DocumentsContract.buildDocumentUri("com.android.providers.media.documents",
                                    "video:" + CollectionsKt.last(uri.getPathSegments())).toString()
                                    .getBytes(StandardCharsets.UTF_8), 0);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // The encoded document travels in the mediaList query parameter of a
                            // deep link to an external app.
                            intent.setData(new Uri.Builder().scheme("pinterest").authority("idea-pin-external-create")
                                    .appendQueryParameter("source", "sampleapp").appendQueryParameter("mediaList", encodedMedia)
                                    .build());
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                            // app read the shared URI.
                            intent.setFlags(1);
                            // If no activity resolves the deep link, a store page opens instead;
                            // the request code is 0, and onActivityResult only passes the result
                            // on to super.
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                fragment.startActivityForResult(intent, 0);
                            } else {
                                fragment.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.pinterest")));
                            }
                            // Marking the video as shared means a later cancel skips onClose.
                            fragment.isSaved = true;
                            ShareVideoViewModel model = fragment.getShareViewModel();
                            ShareListener.ShareTarget shareTarget = ShareListener.ShareTarget.PINTEREST;
                            Objects.requireNonNull(model);
                            // Records the completed share in the view model scope, with the target
                            // chosen just above.
                            BuildersKt.launch(AppUtils.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareVideoCompletedTracker(model, shareTarget, null));
                        }
                    } else if (Intrinsics.areEqual(effect, ShareUiEffect.Done.INSTANCE)) {
                        Uri uri = fragment.resultFileUri;
                        if (uri != null) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("video/*");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            fragment.startActivity(Intent.createChooser(intent, "Share"));
                            fragment.isSaved = true;
                            ShareVideoViewModel model = fragment.getShareViewModel();
                            ShareListener.ShareTarget shareTarget = ShareListener.ShareTarget.MORE;
                            Objects.requireNonNull(model);
                            // The same tracking as the deep-link branch, but with the MORE target.
                            BuildersKt.launch(AppUtils.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareVideoCompletedTracker(model, shareTarget, null));
                        }
                    } else if (Intrinsics.areEqual(effect, ShareUiEffect.Failed.INSTANCE)) {
                        Activity activity = fragment.requireActivity();
                        Toast toast = fragment.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        // Result code 1 equals Activity.RESULT_FIRST_USER, and the whole activity
                        // finishes, not only this screen.
                        activity.setResult(1);
                        activity.finish();
                    } else if (Intrinsics.areEqual(effect, ShareUiEffect.Cancelled.INSTANCE)) {
                        Toast toast = fragment.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        // onClose is called only when no share intent was started for this result.
                        if (!fragment.isSaved) {
                            ShareListener shareListener = fragment.shareRepository;
                            (shareListener == null ? null : shareListener).onClose();
                        }
                        // Pops this screen, then sets a result bundle holding result -1 under the
                        // request key.
                        fragment.getParentFragmentManager().popBackStack();
                        String savedKey = fragment.requestKey;
                        String resultKey = savedKey != null ? savedKey : fallbackKey;
                        Pair[] pairs = new Pair[1];
                        Integer integer = -1;
                        pairs[0] = new Pair<>("result", integer);
                        ViewHelper.setFragmentResult(fragment, resultKey, AppUtils.buildBundle(pairs));
                    }
		}
	}

	public static final class Companion {
		public Companion() {
		}
	}

	public static final KProperty<Object>[] $$delegatedProperties;

	/**
	 * Returns the field as it is, so the result is null until shareTarget is set.
	 */
	public final TimelineEditor getShareTarget() {
		TimelineEditor shareSource = shareTarget;
		if (shareSource != null) {
			return shareSource;
		} else {
			return null;
		}
	}
}
