/*
 * Gives access to setting label strings resolved in US English, whatever the device locale. The
 * constructor copies the context with a default configuration pinned to Locale.US, and a lazy
 * loader later uses that context to map the lowercased text of each setting string resource to its
 * resource id. A fixed map also ties two known English labels to their ids, and a debug-settings
 * snapshot is taken once at construction.
 */
package effects.data;

import android.content.Context;
import android.content.res.Configuration;

import app.logger.Logger2;
import com.velbero.app.R;
import com.velbero.sdk.debug.DebugSettings;
import debug.DebugSettingsProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class EffectSettingsResources {

    /**
     * Computed on the first getValue call by SettingLabelLoader. Kotlin's default lazy mode is
     * synchronized, so concurrent first reads still build the map only once.
     */
    public final Lazy lazyLabelMap$delegate;
    public final Context localizedContext;
    public final DebugSettings debugSettings;

    private final class SettingLabelLoader extends Lambda<Map<String, Integer>> implements Function0<Map<String, Integer>> {
        SettingLabelLoader() {
            super(0);
        }

        // maps the lower-cased US label of every setting string resource to its id
        @Override
        public final Map<String, Integer> invoke() {
            try {
                // Reflection picks every field of R.string whose name starts with
                // velbero_sdk_setting_, and ignores all others.
                Field[] declaredFields = R.string.class.getDeclaredFields();
                ArrayList<Field> settingFields = new ArrayList<>();
                for (Field field : declaredFields) {
                    if (field.getName().startsWith("velbero_sdk_setting_")) {
                        settingFields.add(field);
                    }
                }
                // Sizes the map for the number of matching fields with a floor of 16; for example,
                // 3 fields give mapCapacity 5, which is raised to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(settingFields, 10));
                Map<String, Integer> destination = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Field field : settingFields) {
                    // getInt reads the static int resource id, and for a static field the object
                    // argument is ignored.
                    int stringId = field.getInt(R.string.class);
                    Context context = EffectSettingsResources.this.localizedContext;
                    // Keys are lowercased with Locale.ROOT so the case rules do not vary by
                    // device. If two strings share the same lowercased text, the later field's id
                    // replaces the earlier one.
                    destination.put(context.getString(stringId).toLowerCase(Locale.ROOT), stringId);
                }
                return destination;
            } catch (Throwable thrown) {
                // Reflection exceptions such as IllegalAccessException are thrown unchanged rather
                // than wrapped.
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    public static final Map<String, Integer> settingLabels = MapsKt.mapOf(TuplesKt.to("Halo On Off", Integer.valueOf(R.string.velbero_sdk_setting_halo_on_off)), TuplesKt.to("Masks On/Off", Integer.valueOf(R.string.velbero_sdk_setting_mask_on_off)));

    public EffectSettingsResources(Context context, DebugSettingsProvider debugSettingsProvider) {
        this.debugSettings = debugSettingsProvider.currentSettings();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        configuration.setLocale(Locale.US);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        this.localizedContext = createConfigurationContext;
        this.lazyLabelMap$delegate = LazyKt.lazy(new SettingLabelLoader());
    }
}
