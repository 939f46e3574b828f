package effects.data;

import static effects.data.CatalogTestSetup.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.database.FirebaseDatabase;
import com.velbero.app.VelberoApp;
import com.velbero.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.di2.ActivityViewModelComponent;
import app.di2.MainActivityComponent;
import app.di2.ViewModelComponentImpl;
import app.dispatch.GetCollectionsUseCase;
import app.effects2.EffectCollection;
import app.effects2.EffectInfo;
import app.effects2.SourceType;

/**
 * F5: effects named in the remote config the app listens to (the Realtime Database's "api" node,
 * key disabled_effects_android, ids separated by ';') are left out of the editor's effect
 * collections, as the view model component of the started app builds them.
 */
@RunWith(RobolectricTestRunner.class)
public class DisabledEffectsFromStartTest {

    @Before
    public void freshModules() throws Exception {
        FreshSdkModules.clear();
    }

    @After
    public void clear() throws Exception {
        FirebaseDatabase.getInstance().getReference("api").setValue(null);
        FreshSdkModules.clear();
    }

    private static List<String> effectIds(List<EffectCollection> collections) {
        List<String> ids = new ArrayList<>();
        for (EffectCollection collection : collections) {
            for (EffectInfo effect : collection.effects) {
                ids.add(effect.effectId);
            }
        }
        return ids;
    }

    @Test
    public void aRemotelyDisabledEffectIsLeftOut() throws Exception {
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // a view model component of the started app, as Hilt builds one for the editor's view model
        MainActivityComponent activityComponent = (MainActivityComponent) activity.generatedComponent();
        ActivityViewModelComponent viewModels = (ActivityViewModelComponent) new ViewModelComponentImpl(
                activityComponent.singletonImpl, activityComponent.activityRetainedImpl, null)
                .savedStateHandle(new SavedStateHandle()).build();
        GetCollectionsUseCase collections = new GetCollectionsUseCase(activityComponent.singletonImpl.effectsCatalog.get(), viewModels.createTaskRunner());

        List<String> before = effectIds(await(c -> collections.invoke(SourceType.VIDEO, c)));
        FirebaseDatabase.getInstance().getReference("api").setValue(Map.of("disabled_effects_android", "blur;ghost"));
        List<String> after = effectIds(await(c -> collections.invoke(SourceType.VIDEO, c)));

        // glow needs a video decoder this host lacks and is left out either way
        assertEquals(List.of("blur"), before);
        assertEquals(List.of(), after);
    }
}
