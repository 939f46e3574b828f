/*
 * Runs the app's main screen. onCreate extracts any missing effect files into app storage,
 * inflates the layout, records version, launch and session data through launchTracker, and hands
 * InitJob and HandleIntentJob to M1. It also handles the launch intent's extras and, on a fresh
 * start only, attaches the intro animation listeners. The immersive flags are reapplied on start
 * and resume, in j when the fragment list shrinks below the stored count, and when a result
 * fragment finishes with fewer than two other fragments left. New intents replace the stored
 * intent and rerun the extras handling, and onDestroy removes the activity from p().j.
 */
package com.velbero.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import core.app.logging.LogConfig;
import core.app.main.BaseActivity;
import core.app.main.EffectsInstaller;
import core.app.main.HandleIntentJob;
import core.app.main.InitJob;
import core.app.main.IntroAnimatorListener;
import core.app.main.IntroUpdateListener;
import core.app.main.LaunchTracker;
import core.app.main.MainViewModel;
import core.app.main.StartJob;
import core.app.main.common.result.FragmentResult;
import core.app.main.common.result.ResultFragment;
import core.app.main.data.prefs.AppPreferences;
import core.app.main.databinding.ActivityMainBinding;
import core.app.main.feature.offer.presentation.WelcomeOfferPresenter;
import core.app.main.tracking.analytics.events.Analytics;
import core.app.main.tracking.analytics.properties.UserProperties;

import com.airbnb.lottie.LottieAnimationView;
import com.bubalex88.dialog.dlg;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import s0.m.b.q;
import s0.p.e0;
import s0.p.g0_2;

import t0.b.c_2;

import w0.e;
import w0.x.c.k;
import w0.x.c.x;

public final class MainActivity extends BaseActivity implements c_2, ResultFragment.ResultListener, q.f {
    public static final Companion Companion = new Companion(null);
    public static final LogConfig defaultConfig = LogConfig.Factory.createDefault(LogConfig.FACTORY, null, 1);
    public t0.b.b<Object> androidInjector;
    public Analytics analytics;
    public WelcomeOfferPresenter welcomeOfferPresenter;
    public LaunchTracker launchTracker;
    public g0_2 viewModelFactory;
    /**
     * ViewModelFactoryProvider reads viewModelFactory only when it is invoked, not here; during
     * field initialization that field is still null.
     */
    public final e viewModelLazy = new e0(x.a(MainViewModel.class), new MainActivity$ViewModelStoreProvider(this), new ViewModelFactoryProvider());
    /**
     * BindingInflater runs on the first getBinding call, which is the setContentView call in
     * onCreate.
     */
    public final e bindingLazy = c.h.b.f.a.O1(w0.f.NONE, new BindingInflater());
    public View immersiveView;
    /**
     * The fragment count that j compares against; j updates it only when the list has shrunk below
     * it.
     */
    public int fragmentCount;
    public boolean introFinished;
    public boolean fragmentsResumed;

    @Override
    public void j() {
        // Only a drop below the stored count has an effect. For example, stored 3 and now 2 stores
        // 2 and hides the bars again, while stored 2 and now 3 changes nothing.
        int size = p().N().size();
        if (size < this.fragmentCount) {
            this.fragmentCount = size;
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Immersive sticky full screen: status and navigation bars hidden.
                    decorView.setSystemUiVisibility(4870);
                }
            }
        }
    }

    @Override
    public t0.b.a<Object> e() {
        return this.androidInjector;
    }

    @Override
    public void onResult(ResultFragment fragment, FragmentResult result) {
        // Any other kind of result leaves the window flags untouched.
        if ((result instanceof FragmentResult.Dismissed) || (result instanceof FragmentResult.Completed)) {
            List<Fragment> fragments = p().N();
            ArrayList<Fragment> otherFragments = new ArrayList<>();
            // ResultFragments are left out of the count, so the result fragment that is closing is
            // not counted. For example, one screen fragment plus the result fragment gives 1,
            // which is below 2, so the flags are reapplied.
            for (Fragment item : fragments) {
                if (!(item instanceof ResultFragment)) {
                    otherFragments.add(item);
                }
            }
            // Restore immersive mode when at most one other fragment is left.
            if (otherFragments.size() < 2) {
                Window window = getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        decorView.setSystemUiVisibility(4870);
                    }
                }
            }
        }
    }

    /**
     * The two extras are handled independently, so one intent can both open a URL and show the
     * offer. Given a string under open_url, it starts an ACTION_VIEW activity for that URI.
     */
    public final void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String string = extras.getString("open_url");
                if (string != null) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                }
                if (extras.getBoolean("is_welcome_offer_notification", false)) {
                    int textResId = extras.getInt("is_welcome_offer_notification_text_res_id", 0);
                    // A text resource id of 0, the default when the key is absent, means there is
                    // no text, so nothing is shown even when the flag is true.
                    if (textResId != 0) {
                        this.welcomeOfferPresenter.show(getString(textResId));
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent has to be stored first, because handleIntentExtras reads getIntent();
        // otherwise it would handle the original launch intent's extras again. HandleIntentJob is
        // not started again here.
        setIntent(intent);
        handleIntentExtras();
    }

    @Override
    public void s() {
        super.s();
        // The flag is set only after the superclass s() has run.
        this.fragmentsResumed = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // Effect files live in a directory under the app's files dir, which is created on
            // first run.
            File file = new File(getApplicationContext().getFilesDir(), "effectsResources");
            if (!file.exists()) {
                file.mkdir();
            }
            // The directory is listed once. A null listing makes every name count as missing, and
            // a negative m1 result marks a single name as missing, so only absent effects are
            // extracted.
            String[] list = file.list();
            String[] strArr = EffectsInstaller.EFFECT_NAMES;
            int length = strArr.length;
            int index = 0;
            while (index < length) {
                String str = strArr[index];
                if (list == null || c.h.b.f.a.m1(list, str) < 0) {
                    Context applicationContext = getApplicationContext();
                    EffectsInstaller.Companion.extract(applicationContext, str, file);
                }
                index++;
            }
        } catch (Exception exception) {
            // Extraction failures are ignored.
            String tag = EffectsInstaller.log.tag;
            LogConfig.Factory factory = LogConfig.FACTORY;
            int level = LogConfig.level;
        }
        c.h.b.f.a.p1(this);
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // views being inflated.
        setTheme(R.style.Velbero2);
        super.onCreate(bundle);
        // Full-screen window flag.
        getWindow().setFlags(1024, 1024);
        setContentView(getBinding().root);
        dlg.Show(this);
        // With an empty stored version name, only the current name is stored and no callback runs.
        // With a different stored name, the name is stored and onVersionChanged runs. With the
        // same name, nothing happens.
        boolean isEmpty = true;
        LaunchTracker launchTracker = this.launchTracker;
        String lastVersionName = launchTracker.preferences.getLastVersionName();
        if (lastVersionName.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            launchTracker.preferences.setLastVersionName("2.1.10");
        } else if (!w0.x.c.j.a(lastVersionName, "2.1.10")) {
            launchTracker.preferences.setLastVersionName("2.1.10");
            launchTracker.launchCallbacks.onVersionChanged();
        }
        // The stored flag is cleared at once, so later launches take the repeat branch.
        // launchTracker.firstLaunch keeps the value for this run and gates the permission checks
        // below.
        boolean firstLaunch = launchTracker.preferences.isFirstLaunch();
        launchTracker.firstLaunch = firstLaunch;
        if (firstLaunch) {
            launchTracker.preferences.setFirstLaunch(false);
            // The session count is reset to 0 here and incremented further down, so a first launch
            // records 1.
            launchTracker.preferences.setSessionCount(0);
            launchTracker.preferences.setInstallVersionName("2.1.10");
            launchTracker.preferences.setInstallTime(Calendar.getInstance().getTimeInMillis());
            launchTracker.launchCallbacks.onFirstLaunch();
        } else {
            launchTracker.launchCallbacks.onRepeatLaunch();
        }
        UserProperties properties = launchTracker.userProperties;
        properties.setAppVersion("2.1.10");
        properties.setInstallVersion(launchTracker.preferences.getInstallVersionName());
        Locale locale = Locale.getDefault();
        properties.setLanguage(locale.getLanguage());
        properties.setCountry(locale.getCountry());
        // Permissions are only reported on repeat launches. A result of 0 from s0.i.c.a.a counts
        // as granted, and a false result from a() as denied.
        if (!launchTracker.firstLaunch) {
            properties.setStoragePermission(s0.i.c.a.a(launchTracker.context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 ? "granted" : "denied");
            Context context = launchTracker.context;
            properties.setNotificationPermission(!new s0.i.b.q(context).a() ? "denied" : "granted");
        }
        long installTime = launchTracker.preferences.getInstallTime();
        // An install time of 0 or less skips the install-date properties. Calendar fields 6, 3 and
        // 2 are DAY_OF_YEAR, WEEK_OF_YEAR and the zero-based MONTH, so January is stored as 0.
        if (installTime > 0) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(installTime);
            properties.setInstallDayOfYear(instance.get(6));
            properties.setInstallWeekOfYear(instance.get(3));
            properties.setInstallMonth(instance.get(2));
        }
        // The session flag and value are reset every time onCreate runs.
        properties.setSessionFlag(false);
        properties.setSessionValue(0);
        AppPreferences preferences = launchTracker.preferences;
        // The stored count is increased before being reported, so the third creation reports 3.
        preferences.setSessionCount(preferences.getSessionCount() + 1);
        properties.setSessionCount(launchTracker.preferences.getSessionCount());
        MainViewModel viewModel = getViewModel();
        c.h.b.f.a.M1(s0.i.b.f.r(viewModel), null, null, new InitJob(viewModel, null), 3, null);
        MainViewModel intentViewModel = getViewModel();
        Intent intent = getIntent();
        // HandleIntentJob receives this activity and the intent that is current during onCreate.
        c.h.b.f.a.M1(s0.i.b.f.r(intentViewModel), null, null, new HandleIntentJob(intentViewModel, this, intent, null), 3, null);
        handleIntentExtras();
        // onDestroy later removes this activity from p().j.
        p().c(this);
        // The intro listeners are attached only on a fresh start, not when the activity is
        // recreated from saved state.
        if (bundle == null) {
            ActivityMainBinding binding = getBinding();
            LottieAnimationView introView = binding.introView;
            IntroUpdateListener updateListener = new IntroUpdateListener(binding, this);
            introView.g_3.c_4.a.add(updateListener);
            IntroAnimatorListener animatorListener = new IntroAnimatorListener(binding, this);
            introView.g_3.c_4.b.add(animatorListener);
        }
        new s0.i.b.q(this).b.cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list may be null, so removal is guarded.
        ArrayList<q.f> listeners = p().j;
        if (listeners != null) {
            listeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(4870);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(4870);
            }
        }
        MainViewModel viewModel = getViewModel();
        // A new StartJob is handed to M1 on every onStart, including each return from the
        // background.
        c.h.b.f.a.M1(s0.i.b.f.r(viewModel), null, null, new StartJob(viewModel, this, null), 3, null);
    }

    public final class BindingInflater extends k implements w0.x.b.a {
        public BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The layout is inflated without a parent. missingId tracks which lookup is running,
            // so the exception names the view that could not be found: fragmentContainer first,
            // then introView.
            View view = MainActivity.this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
            int missingId = R.id.fragmentContainer;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fragmentContainer);
            if (frameLayout != null) {
                missingId = R.id.introView;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.introView);
                if (lottieAnimationView != null) {
                    FrameLayout root = (FrameLayout) view;
                    // The root FrameLayout fills both the first and the last argument.
                    return new ActivityMainBinding(root, frameLayout, lottieAnimationView, root);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    public static final class Companion {
        public Companion(w0.x.c.f marker) {
        }
    }

    public final ActivityMainBinding getBinding() {
        return (ActivityMainBinding) this.bindingLazy.getValue();
    }

    public final class ViewModelFactoryProvider extends k implements w0.x.b.a {
        public ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The field is read at call time, so its value is whatever was assigned by the time
            // the view model is first resolved.
            return MainActivity.this.viewModelFactory;
        }
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModelLazy.getValue();
    }
}
