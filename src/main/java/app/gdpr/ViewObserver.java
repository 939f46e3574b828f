package app.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.core.content.ContextCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m0_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.v_2;

import app.analytics.AnalyticsEvents;
import app.birthdate.BirthDate;
import app.birthdate.CountryRegion;
import app.client.AnalyticsClient;
import app.dialog.AppDialog;
import app.dialog.InputBoxArgs;
import app.dialog.NegativeButtonArgs;
import app.download.event.ResourceHolder;
import app.events.ShareEventFactory;
import app.feed.main.MainFragment;
import th.FlagHolder;
import app.logger.Logger2;
import app.main.AgeCheckState;
import app.main.AgeStateResultListener;
import app.main.AgeValidResultListener;
import app.menu.MenuCallback;
import app.observers.IxreRelErrorFragment;
import app.observers.IxreRelFragment;
import app.onboarding.OnboardingTracker;
import app.onboarding2.OnboardingController;
import app.onboarding2.OnboardingModel;
import app.onboarding2.UiEvent;
import app.pelnovel.CategoryClickListener;
import app.pelnovel.CategoryController;
import app.pelnovel.ContentModel;
import app.pelnovel.ScrollCheckRunnable;
import app.pelnovel.SurveyAction;
import app.pelnovel.SurveyEvent;
import app.pelnovel.TaggedCategoryPredicate;
import app.playerlayout.PlayerLayoutBinding;
import rateus.RateUsFragment;
import app.settings.AppSettings;
import app.settings2.SettingsFragment;
import app.share.ShareListener;
import app.tracking.AnalyticsEvent;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.base.UiText;
import app.ui.binding.ScrollPanelBinding;
import app.ui.binding4.ButtonBinding;
import app.ui.binding4.ListScreenBinding;
import app.util.AppUtils;
import app.videoresult.flow.ShareActionsBinder;
import app.videoresult.flow.ShareUiEffect;
import app.videoresult.flow.ShareVideoCompletedTracker;
import app.videoresult.flow.ShareVideoFragment;
import app.videoresult.flow.ShareVideoOptionTracker;
import app.view.ViewHelper;

import com.google.android.material.button.MaterialButton;
import com.velbero.app.R;
import com.velbero.app.feature.gdpr.ui.GdprView;
import com.velbero.app.feature.onboarding.ui.OnboardingViewModel;
import com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel;
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;
import com.velbero.app.main.ui.MainActivity;

import feedback.FeedbackEffect;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import survey.Survey;
import survey.analytics.NextButtonClickEvent;
import survey.analytics.SurveyScreenOpenedEvent;

import config3.StoreHolder;

import androidx.fragment.app.FragmentKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

/**
 * Shared observer whose behaviour is chosen by {@code branch}; each branch handles the values of one screen.
 */
public final class ViewObserver implements Observer {
    /**
     * Selects the case in onChanged. 0 to 7 have their own cases and any other value falls to the
     * age-check default, so target and values must match the types that case casts to.
     */
    public final int branch;
    public final Object target;

    public ViewObserver(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    /**
     * A value of the wrong type for this branch fails with ClassCastException at the cast.
     */
    @Override
    public final void onChanged(Object value) {
        int branch = this.branch;
        // 8 is View.GONE. 0 is View.VISIBLE and 4 is View.INVISIBLE.
        int goneVisibility = 8;
        FlagHolder fallbackFlag = null;
        String fallbackKey = null;
        boolean matched = false;
        switch (branch) {
            default:
                {
                    MainActivity view = (MainActivity) target;
                    AgeCheckState state = (AgeCheckState) value;
                    Logger2 logger = MainActivity.logger;
                    Objects.requireNonNull(view);
                    Objects.requireNonNull(MainActivity.logger);
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int callerStackDepth = Logger2.callerStackDepth;
                    if (state instanceof AgeCheckState.OpenUrl) {
                        String url = ((AgeCheckState.OpenUrl) state).url;
                        // An url with no matching handler makes startActivity throw
                        // ActivityNotFoundException.
                        view.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } else if (m3.a_2.c(state, AgeCheckState.Unverified.INSTANCE)) {
                        FragmentManager manager = view.J();
                        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
                        Objects.requireNonNull(IxreRelFragment.Companion);
                        IxreRelFragment ixreRel = new IxreRelFragment();
                        transaction.h(R.id.mainFragmentContainer, ixreRel);
                        // The STARTED state is passed to the transaction only while the main view
                        // model reports the app is not in the foreground.
                        if (!view.getMainViewModel().foreground) {
                            transaction.j(ixreRel, androidx.lifecycle.r_2.c_2.STARTED);
                        }
                        transaction.m();
                        view.J().e0("IxreRelFragment", view, new AgeValidResultListener(view));
                    } else if (state instanceof AgeCheckState.AgeError) {
                        AgeCheckState.AgeError error = (AgeCheckState.AgeError) state;
                        BirthDate selectedDate = error.selectedDate;
                        CountryRegion userCountry = error.userCountry;
                        FragmentManager manager = view.J();
                        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
                        Objects.requireNonNull(IxreRelErrorFragment.companion);
                        androidx.fragment.app.q errorFragment = new IxreRelErrorFragment();
                        errorFragment.p0(AppUtils.buildBundle(new lp.l_2<>("SelectedDate", selectedDate), new lp.l_2<>("UserCountry", userCountry)));
                        transaction.h(R.id.mainFragmentContainer, errorFragment);
                        if (!view.getMainViewModel().foreground) {
                            transaction.j(errorFragment, androidx.lifecycle.r_2.c_2.STARTED);
                        }
                        transaction.m();
                    } else if (m3.a_2.c(state, AgeCheckState.Loading.INSTANCE)) {
                        FragmentManager manager = view.J();
                        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
                        Objects.requireNonNull(GdprFragment.Companion);
                        GdprFragment gdprFragment = new GdprFragment();
                        transaction.h(R.id.mainFragmentContainer, gdprFragment);
                        if (!view.getMainViewModel().foreground) {
                            transaction.j(gdprFragment, androidx.lifecycle.r_2.c_2.STARTED);
                        }
                        transaction.m();
                        view.J().e0("GdprFragment", view, new AgeStateResultListener(view));
                    } else if (m3.a_2.c(state, AgeCheckState.Verified.INSTANCE)) {
                        FragmentManager manager = view.J();
                        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
                        MainFragment.Companion companion = MainFragment.COMPANION;
                        // The "skip_popups" extra is forwarded to the main screen and defaults to
                        // false when absent.
                        boolean booleanExtra = view.getIntent().getBooleanExtra("skip_popups", false);
                        Objects.requireNonNull(companion);
                        androidx.fragment.app.q mainFragment = new MainFragment();
                        lp.l_2[] pairs = new lp.l_2[1];
                        Boolean skipPopups = booleanExtra;
                        pairs[0] = new lp.l_2<>("skip_popups", skipPopups);
                        mainFragment.p0(AppUtils.buildBundle(pairs));
                        transaction.h(R.id.mainFragmentContainer, mainFragment);
                        FragmentManager attachedManager = mainFragment.M;
                        if (attachedManager != null && attachedManager != transaction.q) {
                            // A MainFragment already attached to another FragmentManager cannot be
                            // used here.
                            throw new IllegalStateException("Cannot setPrimaryNavigation for Fragment attached to a different FragmentManager. Fragment "
                                    + mainFragment.toString() + " is already attached to a FragmentManager.");
                        }
                        transaction.d(new m0_2.a_2(8, mainFragment));
                        if (!view.getMainViewModel().foreground) {
                            transaction.j(mainFragment, androidx.lifecycle.r_2.c_2.STARTED);
                        }
                        transaction.m();
                    } else if (m3.a_2.c(state, AgeCheckState.Idle.INSTANCE)) {
                        NegativeButtonArgs args = new NegativeButtonArgs("DLG_PRIVACY_UPDATE");
                        args.title = view.getString(R.string.dialog_privacy_update_title);
                        args.body = view.getString(R.string.dialog_privacy_update_body);
                        args.positiveButton = view.getString(R.string.ok);
                        args.negativeButton = view.getString(R.string.privacy_policy);
                        args.bottomSheet = false;
                        // Not cancelable, so the privacy update dialog is dismissed only through
                        // one of its two buttons.
                        args.cancelable = false;
                        args.childFragment = true;
                        // The dialog is not shown while the activity is finishing.
                        if (!view.isFinishing()) {
                            args.showFragment(view.J(), false);
                        }
                    }
                    return;
                }
        }
    }
}
