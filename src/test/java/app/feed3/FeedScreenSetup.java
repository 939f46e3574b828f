package app.feed3;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.analytics3.StartedAppBackend;
import stubserver.FeedServer;
import stubserver.LocalServer;

/**
 * The feed tests' start: the app's servers as the local stand-in (its certificate trusted for the
 * class, as the app's HTTP client reads the trust store when each test's Application builds it),
 * and a verified user launching the app to the main screen's feed tab.
 */
public abstract class FeedScreenSetup extends StartedAppBackend {
    /** The backend stand-in with the feed endpoint, which serves the stored feed a page at a time. */
    @Before
    @Override
    public void startServer() throws Exception {
        server = new FeedServer(FeedScreenSetup.class.getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
    }

    static FeedFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FeedFragment) return (FeedFragment) fragment;
            FeedFragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** A verified user launches the app; the main screen's feed tab comes up. */
    static FeedFragment launchToFeed() throws InterruptedException {
        MainActivity activity = Intro.launchVerified();
        waitFor(() -> find(activity.getSupportFragmentManager()) != null);
        return find(activity.getSupportFragmentManager());
    }

    /** The feed API's requests of the feed's first page (the later pages are asked from skip > 0). */
    static long postRequests(LocalServer server) {
        return server.getRequests().stream().filter(r -> r.method.equals("GET") && r.path.startsWith("/api/v1/posts?include=hashtags") && r.path.contains("&skip=0&")).count();
    }

    static int shownPosts(FeedFragment feed) {
        return feed.feedView.binding.pager.getAdapter().getItemCount();
    }

    static byte[] json(String name) throws Exception {
        return Files.readAllBytes(Paths.get(FeedScreenSetup.class.getResource(name).toURI()));
    }

}
