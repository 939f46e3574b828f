/*
 * Reacts to app-update UI events delivered through a LiveData by acting on a MainActivity. The
 * handler stores an integer kind and a target, but its switch has only a default branch, so every
 * instance casts target to MainActivity and the value to UpdateUiEvent whatever kind holds. A
 * start-update event hands the controller's stored update info to its update manager. An
 * apply-update event builds and queues a Snackbar by hand: it walks the view tree for a parent,
 * inflates the content layout chosen from theme attributes and registers the bar with
 * SnackbarManager. Any other event is ignored.
 */
package app.observe;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import appupdate.AppUpdateInfo;

import app.callbacks3.ActionCallbackAdapter;

import settings2.ClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.velbero.app.R;
import com.velbero.app.feature.gdpr.ui.GdprView;
import com.velbero.app.feature.gdpr.ui.GdprViewModel;
import com.velbero.app.feature.pelnovel.ui.PelnoVelViewModel;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;
import com.velbero.app.feature.whatsnew.ui.WhatsNewViewModel;
import com.velbero.app.main.ui.MainActivity;

import compare.Equality;

import decode.VideoDecoder;

import app.gallery.picker.DirectoryPickerFragment;
import app.gallery.picker.DirectoryPickerState;

import drm.DrmSessionManagerProvider;

import extractor.DefaultExtractorsFactory;

import app.gdpr.GdprFragment;
import app.gdpr.GdprModel;
import app.gdpr.GdprRemoteConfigWaiter;
import app.gdpr.GdprUiState;

import app.observers.WhatsNewProvider;

import helpers.ViewHelper;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import ktx.AndroidKtx;

import launcher.Launcher;

import lists.ListUtils;

import load.Key;

import logging.Logger;

import app.media.SelectedDirectory;

import app.pelnovel.ContentModel;
import app.pelnovel.OnboardingPagerController;
import app.pelnovel.PelnoVelModel;
import app.pelnovel.SurveyEvent;

import app.personaldata.PersonalDataFragment;

import player.MediaItem;
import player.Player;

import config.RemoteConfigFetcher;

import request.RequestOptions;

import app.settings.AppSettings;

import signature.AndroidResourceSignature;
import signature.ApplicationVersionSignature;
import signature.ObjectKey;

import snackbarui.ActionClickListener;

import source.ProgressiveMediaSource;

import app.swipe.SwipeDirection;

import app.toolbar2.ToolbarTabBinder;

import tuple.Pair;

import app.update.ui.AppUpdateController;
import app.update.ui.UpdateUiEvent;

import upstream.DataSpec;
import upstream.LoadErrorHandlingPolicy;
import upstream.RawResourceDataSource;

import whatsnew.WhatsNewAction;
import app.whatsnew.WhatsNewItemModel;

import whatsnewbinding.WhatsNewViewBinding;

import whatsnewevents.WhatsNewEvent;

public final class EventHandler implements Observer {

  /**
   * Read only by the switch in onChanged, which has no case labels, so its value does not change
   * what the handler does.
   */
  public final int kind;
  /**
   * Untyped owner; onChanged casts it to MainActivity, so a target of another type ends in
   * ClassCastException on the first event.
   */
  public final Object target;

  public EventHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
  }

  @Override
  public final void onChanged(Object p) {
      int kind = this.kind;
      switch (kind) {
          default:
              {
                  MainActivity activity = (MainActivity) target;
                  // A value that is not an UpdateUiEvent throws ClassCastException here.
                  UpdateUiEvent updateUiEvent = (UpdateUiEvent) p;
                  Logger activityLogger = MainActivity.logger;
                  Logger.Companion loggerCompanion = Logger.Companion;
                  int logLevel = Logger.level;
                  if (updateUiEvent instanceof UpdateUiEvent.StartUpdate) {
                      AppUpdateController updateController = activity.updateController;
                      AppUpdateInfo updateInfo = updateController.updateInfo;
                      // Without stored update info the start event does nothing.
                      if (updateInfo != null) {
                          int updateLogLevel = Logger.level;
                          // Priority 5 or higher picks update type 1 and anything lower picks type
                          // 0; for example, priority 4 gives 0 and priority 5 gives 1.
                          int updateType = updateInfo.updatePriority() >= 5 ? 1 : 0;
                          updateController.updateManager.startUpdateFlowForResult(updateInfo, updateType, activity, 1425);
                      }
                  } else if (updateUiEvent instanceof UpdateUiEvent.ShowApplyUpdateDialog) {
                      UpdateUiEvent.ShowApplyUpdateDialog dialogEvent = (UpdateUiEvent.ShowApplyUpdateDialog) updateUiEvent;
                      int title = dialogEvent.title;
                      int actionText = dialogEvent.actionText;
                      View view = activity.findViewById(android.R.id.content);
                      int[] styleAttrs = Snackbar.s;
                      // The message is resolved now, while view is still the content view, because
                      // the walk below reassigns view and can leave it null.
                      CharSequence text = view.getResources().getText(title);
                      // Walk up to the nearest CoordinatorLayout or the content FrameLayout
                      ViewGroup rootView = null;
                      // A CoordinatorLayout ends the walk at once, and so does a FrameLayout with
                      // the content id. Any other FrameLayout is kept as a fallback while the walk
                      // continues, so the outermost such FrameLayout wins if neither stop case
                      // appears.
                      do {
                          if (view instanceof CoordinatorLayout) {
                              rootView = (ViewGroup) view;
                              break;
                          }
                          if (view instanceof FrameLayout) {
                              if (view.getId() == android.R.id.content) {
                                  rootView = (ViewGroup) view;
                                  break;
                              }
                              rootView = (ViewGroup) view;
                          }
                          ViewParent parent = view.getParent();
                          view = parent instanceof View ? (View) parent : null;
                      } while (view != null);
                      // Reached only when no CoordinatorLayout or FrameLayout lies on the path to
                      // the root.
                      if (rootView == null) {
                          throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                      }
                      Context context = rootView.getContext();
                      LayoutInflater layoutInflater = LayoutInflater.from(context);
                      // The resource ids at indexes 0 and 1 fall back to -1 when unset, and the
                      // array is recycled once both are read, before inflation.
                      TypedArray styledAttributes = context.obtainStyledAttributes(Snackbar.s);
                      int buttonStyle = styledAttributes.getResourceId(0, -1);
                      int textViewStyle = styledAttributes.getResourceId(1, -1);
                      styledAttributes.recycle();
                      // The mtrl layout is used only when both ids are set; if either is -1, the
                      // design layout is inflated. Both are inflated against rootView without
                      // attaching to it.
                      SnackbarContentLayout layout = (SnackbarContentLayout) layoutInflater.inflate(buttonStyle != -1 && textViewStyle != -1
                              ? R.layout.mtrl_layout_snackbar_include
                              : R.layout.design_layout_snackbar_include, rootView, false);
                      Snackbar snackbar = new Snackbar(context, rootView, layout, layout);
                      ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
                      snackbar.e = -2;
                      // Wrapped together with the snackbar in the ActionClickListener set below
                      // when action text is present.
                      ClickHandler clickHandler = new ClickHandler(activity, 16);
                      CharSequence message = context.getText(actionText);
                      TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
                      // Empty or null action text hides the action view (GONE) and removes its
                      // listener; otherwise it is shown (VISIBLE) with the text and listener.
                      // snackbar.r is set to match whichever case applied.
                      if (!TextUtils.isEmpty(message)) {
                          snackbar.r = true;
                          actionView.setVisibility(0);
                          actionView.setText(message);
                          actionView.setOnClickListener(new ActionClickListener(snackbar, clickHandler));
                      } else {
                          actionView.setVisibility(8);
                          actionView.setOnClickListener(null);
                          snackbar.r = false;
                      }
                      SnackbarManager snackbarManager = SnackbarManager.b();
                      int duration = snackbar.i();
                      SnackbarManager.Callback callback = snackbar.m;
                      // Registration runs while holding the monitor of snackbarManager.a, so every
                      // read and write of the manager's records below happens under that one lock.
                      synchronized (snackbarManager.a) {
                          // When c(callback) holds, the record in c gets the new duration, pending
                          // messages on snackbarManager.b tagged with that record are removed, and
                          // g is called on it. Otherwise the record in d is reused or created with
                          // this duration and callback.
                          if (snackbarManager.c(callback)) {
                              SnackbarManager.SnackbarRecord current = snackbarManager.c;
                              current.b = duration;
                              snackbarManager.b.removeCallbacksAndMessages(current);
                              snackbarManager.g(snackbarManager.c);
                          } else {
                              if (snackbarManager.d(callback)) {
                                  snackbarManager.d.b = duration;
                              } else {
                                  snackbarManager.d = new SnackbarManager.SnackbarRecord(duration, callback);
                              }
                              SnackbarManager.SnackbarRecord current = snackbarManager.c;
                              // c is cleared and h() is called when c is null or a(current, 4)
                              // returns false; otherwise c is left as it is.
                              if (current == null || !snackbarManager.a(current, 4)) {
                                  snackbarManager.c = null;
                                  snackbarManager.h();
                              }
                          }
                          // Returning inside the block releases the monitor as the method exits.
                          return;
                      }
                  }
                  // Events other than the two handled types fall through to here and are ignored.
                  return;
              }
      }
  }
}
