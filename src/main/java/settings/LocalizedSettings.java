/*
 * Maps setting names to Android string resource ids. A fixed table is checked first with the exact
 * name. Any other name is normalized and looked up in a map built once, on first need, from every
 * R.string field whose name starts with "velbero_sdk_setting_". That map is keyed by each string's
 * lower-case text under a US English configuration.
 */
package settings;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import com.velbero.app.R;

import config3.AppEnvironment;



import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.logger.Logger2;
import app.effects.LogContext;



public final class LocalizedSettings
{
    public static final Logger2 logger = Logger2.Companion.create$default(Logger2.Companion, null, 1);

    public final Context localizedContext;
    public final Context appContext;
    public final Lazy lazyResourceIds;

    public static final Map<String, Integer> SETTING_IDS = MapsKt.mapOf(
            new Pair<>("Halo On Off",
                    R.string.velbero_sdk_setting_halo_on_off),
            new Pair<>("Masks On/Off",
                    R.string.velbero_sdk_setting_mask_on_off));

    public LocalizedSettings(Context context, AppEnvironment appEnvironment)
    {
        this.appContext = context;
        final Configuration configuration = new Configuration();
        configuration.setToDefaults();
        configuration.setLocale(Locale.US);
        // Forcing Locale.US makes the resource text, and so the map keys, independent of the
        // user's language setting.
        final Context localizedContext = context.createConfigurationContext(configuration);
        this.localizedContext = localizedContext;
        this.lazyResourceIds = LazyKt.lazy(() -> {
            try
            {
                final Field[] declaredFields = R.string.class.getDeclaredFields();
                ArrayList<Field> fields = new ArrayList<>();
                for (final Field field : declaredFields)
                {
                    if (StringsKt.startsWith(field.getName(), "velbero_sdk_setting_", false))
                    {
                        fields.add(field);
                    }
                }
                final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fields, 10));
                // The map is sized for the field count with a floor of 16. If two resources share
                // the same text, the later field's id overwrites the earlier one.
                final Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

                for (final Field source : fields)
                {
                    // Key each resource id by its lower-case US English text.
                    final int resourceId = source.getInt(R.string.class);
                    final String resourceName = localizedContext.getString(resourceId).toLowerCase(Locale.ROOT);
                    map.put(resourceName, resourceId);
                }
                return map;
            }
            catch (IllegalAccessException e)
            {
                // The lambda cannot declare the checked IllegalAccessException from getInt, so it
                // is rethrown unchanged.
                throw sneakyThrow(e);
            }
        });
    }

    public final int getSettingId(String setting)
    {
        // Underscores are stripped and case is lowered, so "Halo_On_Off" becomes "haloonoff". The
        // fixed table is checked with the raw name and matches only an exact key such as "Halo On
        // Off".
        final String key = StringsKt.replace(setting, "_", "", false).toLowerCase(Locale.ROOT);
        final Integer sdkId = SETTING_IDS.get(setting);
        final Integer id = sdkId == null ? ((Map<String, Integer>) this.lazyResourceIds.getValue()).get(key) : sdkId;
        // Returns 0 when neither table knows the name. The resource map is built only on a miss in
        // the fixed table.
        return id == null ? 0 : id;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
