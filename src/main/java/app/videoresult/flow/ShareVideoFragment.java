package app.videoresult.flow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.r0_2;

import th.FlagHolder;
import th.TimelineEditor;
import app.gdpr.ViewObserver;
import app.logger.Logger2;
import app.share.ShareListener;
import app.storage.EditorEvents;

import b8.f1_2;
import b8.g0_2;
import b8.s0_2;

import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel;

import f9.e0_2;

import java.io.File;
import java.util.Objects;

import t9.n_2;
import t9.u_2;
import t9.v_2;

import app.callbacks3.o_2;

/**
 * Plays the saved result file and connects the share buttons and back press to
 * ShareVideoViewModel.
 */
public final class ShareVideoFragment extends HiltBaseFragment {
	public Toast toast;
	public FlagHolder shareMethod;
	public ShareListener shareRepository;
	public boolean isSaved;
	public EditorEvents.EntryPoint projectSource;

	public String requestKey;
	public Uri resultFileUri;
	public f1_2 player;
	public TimelineEditor shareTarget;
	public final lp.h_2 viewModel4;
	public final FragmentViewBindingDelegate binding;
	public final androidx.activity.g_2 backCallback;

	public static final Companion COMPANION;

	public ShareVideoFragment() {
		super(com.velbero.app.R.layout.fragment_share_video);
		FragmentOwner fragmentOwner = new FragmentOwner(this);
		lp.h_2 ownerLazy = lp.i_2.a(lp.j_2.NONE, new ViewModelOwnerProvider(fragmentOwner));
		viewModel4 = dc.e_2.m(this, wp.x_2.a(ShareVideoViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
		binding = new FragmentViewBindingDelegate<>(ShareVideoFragment.this, ShareVideoBinder.INSTANCE);
		// Enabled from construction, so back presses go to the view model while this callback is
		// registered.
		backCallback = new androidx.activity.g_2(true) {
			@Override
			public void a() {
				getViewModel().handleBackButtonClicked();
			}
		};
	}

	@Override
	public void V() {
		Y = true;
		f1_2 activePlayer = player;
		if (activePlayer != null) {
			activePlayer.a();
		}
	}

	@Override
	public void Y(boolean hidden) {
		Objects.requireNonNull(COMPANION);
		Logger2.Companion loggerCompanion = Logger2.companion;
		int logLevel = Logger2.logLevel;

		f1_2 activePlayer;
		if ((activePlayer = player) != null) {
			// Receives the inverse of hidden, so a hidden fragment passes false.
			activePlayer.D(!hidden);
		}
	}

	@Override
	public void a0() {
		Y = true;
		f1_2 activePlayer = player;
		if (activePlayer != null) {
			activePlayer.D(false);
		}
	}

	public final ShareVideoViewModel getViewModel() {
		return (ShareVideoViewModel) viewModel4.getValue();
	}

	@Override
	public void f0(View viewNew, Bundle savedInstanceState) {
		Objects.requireNonNull(COMPANION);
		Logger2.Companion loggerCompanion = Logger2.companion;
		int logLevel = Logger2.logLevel;
		Bundle arguments = l0();
		requestKey = arguments.getString("requestKey", "");
		// Null when the argument is absent. It is passed on to the view model as is.
		projectSource = (EditorEvents.EntryPoint) arguments.getSerializable("projectSource");
		v_2 mediaSource = new v_2();
		n_2 mediaEntry = new n_2(Uri.fromFile(new File(l0().getString("filePathToSave", ""))));
		mediaSource.a(mediaEntry);
		MediaSourceProvider mediaSourceProvider = new MediaSourceProvider(mediaSource);
		h8.f_2 loadControl = new h8.f_2();
		o_2 playerCallbacks = new o_2(loadControl, 9);
		g8.c_2 factory = new g8.c_2();
		u_2 retryPolicy = new u_2();
		s0_2 mediaItem = s0_2.c(mediaSource.f);
		// Throws NullPointerException if the media item has no b entry, before any player is
		// built.
		Objects.requireNonNull(mediaItem.b);
		Object tag = mediaItem.b.g;
		e0_2 mediaSource1 = new e0_2(mediaItem, mediaSourceProvider, playerCallbacks, factory.a(mediaItem), retryPolicy, 1048576, null);
		b8.q exoPlayer = new b8.q.b_2(m0()).a();
		g0_2 playerImpl = (g0_2) exoPlayer;
		playerImpl.b(mediaSource1);
		playerImpl.k();
		playerImpl.O(1);
		playerImpl.D(true);
		// The field is set only after setup, so the lifecycle callbacks that null-check player
		// skip it until then.
		player = exoPlayer;
		((FragmentShareVideoBinding) binding.getBinding(ShareVideoFragment.this, $$delegatedProperties[0])).playerView.setPlayer(player);
		r0_2 fragment = (r0_2) H();
		fragment.b();
		// Runs SaveResultCoroutine, which reads resultFileUri and needs the share target already
		// set.
		jf.b_2.c(dc.e_2.q(fragment.d), null, null, new SaveResultCoroutine(this, null), 3, null);
		getViewModel().uiState.f(H(), new ViewObserver(this, 5));
		k0().h.a(H(), backCallback);
		ShareVideoViewModel viewModel = getViewModel();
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
		// These fields are assigned before ShareSetupCoroutine is launched below.
		viewModel.shareMethod = currentShareMethod;
		viewModel.shareTarget = shareSource;
		viewModel.projectSource = entryPoint;
		// Idle is posted only when the check passes for the stored key.
		if (viewModel.checker.check((String) viewModel.keyHolder.key)) {
			viewModel.effects.l(ShareUiEffect.Idle.INSTANCE);
		}
		jf.b_2.c(k7.a_2.i(viewModel), null, null, new ShareSetupCoroutine(viewModel, entryPoint, null), 3, null);
		// A new ShareActionsBinder is made each time the view is created. Its events are forwarded
		// to the view model's shareEvents.
		new ShareActionsBinder((FragmentShareVideoBinding) binding.getBinding(ShareVideoFragment.this, $$delegatedProperties[0])).events.f(H(), getViewModel().shareEvents);
	}

	@Override
	public void O(int requestCode, int resultCode, Intent data) {
		super.O(requestCode, resultCode, data);
	}

	@Override
	public void b0() {
		super.b0();
		f1_2 activePlayer = player;
		if (activePlayer != null) {
			activePlayer.D(true);
		}
	}

	static {
		cq.h_2[] properties = new cq.h_2[1];
		// Property reference for the binding delegate. Index 0 is the only entry in the array.
		wp.q bindingProperty = new wp.q(ShareVideoFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/videoresult/databinding/FragmentShareVideoBinding;", 0);
		Objects.requireNonNull(wp.x_2.a);
		properties[0] = bindingProperty;
		$$delegatedProperties = properties;
		COMPANION = new Companion();
		Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
	}

	public static final class Companion {
		public Companion() {
		}
	}

	public static final cq.h_2<Object>[] $$delegatedProperties;

	/**
	 * Returns null when no share target is set. SaveResultCoroutine dereferences the result
	 * without checking.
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
