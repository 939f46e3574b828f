/*
 * Holds the preferences upgrade set-up: the current preferences, the legacy preferences, two
 * collaborators handed to one migration, an int preference for the version reached, and a lazily
 * built list of migrations. The list is created on first access to migrations, so each Migration,
 * including the one that reads legacy preferences, is constructed only then. Each Migration pairs
 * a fixed version number with a migrate step applied to a SharedPreferences.
 */
package app.prefs.migration;

import android.content.SharedPreferences;

import app.logger.Logger2;
import config3.ClockHolder;
import config3.StoreHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import preferences.PreferenceFactory;
import app.gl2.GlUtilsKt;

public final class Migrations {
    /**
     * Metadata for an Int property named version, in the form Kotlin delegated properties such as
     * versionPref take.
     */
    public static final KProperty<Object>[] PROPERTIES;
    public static final Logger2 LOG;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl versionProperty = new MutablePropertyReference1Impl(Migrations.class, "version", "getVersion()I", 0);
        properties[0] = versionProperty;
        PROPERTIES = properties;
        LOG = Logger2.Companion.createLogger$default(Logger2.companion, null, 1);
    }


    /**
     * version is fixed at construction; the subclasses with a variant argument derive it from that
     * variant.
     */
    public static abstract class Migration {
        public final int version;

        public abstract void migrate(SharedPreferences prefs);

        public Migration(int one) {
            this.version = one;
        }
    }

    public final StoreHolder flags;
    public final Lazy migrations;
    public final SharedPreferences legacyPrefs;
    public final SharedPreferences prefs;
    public final ClockHolder config;
    public final ReadWriteProperty versionPref;

    public Migrations(SharedPreferences preferences, SharedPreferences legacyPrefs, StoreHolder checker, ClockHolder manager) {
        this.prefs = preferences;
        this.legacyPrefs = legacyPrefs;
        this.flags = checker;
        this.config = manager;
        // Stores the reached version under PrefsVersion, reading 0 when nothing is stored; it must
        // be created after prefs is assigned because it reads that field.
        this.versionPref = PreferenceFactory.intPreference$default(this.prefs, "com.velbero.app.PrefsVersion", 0, false, 4);
        final class MigrationsProvider extends Lambda implements Function0 {
            @Override
            public  Object invoke() {
                SharedPreferences preferences = Migrations.this.legacyPrefs;
                ClockHolder clockHolder = config;
                StoreHolder checker = flags;
                // The versions in this list run 1 through 15 in ascending order with no gap or
                // repeat, so list order matches version order; for example, PromoMigration(2) is 4
                // and PrivacyMigration(1) is 15.
                return CollectionsKt.listOf(new Migrations.Migration[] {new SettingsMigration(preferences),
                new InviteMigration(0),
                new AdsMigration(),
                new PromoMigration(2),
                new PrivacyMigration(2),
                new RatingMigration(1),
                new CollectDataMigration(),
                new InviteMigration(1),
                new PromoMigration(3),
                new PromoMigration(0),
                new PrivacyMigration(0),
                new RatingMigration(0),

                new ProStatusMigration(clockHolder, checker),
                new PromoMigration(1)
            , new PrivacyMigration(1) });
            }

            public MigrationsProvider() {
                super(0);
            }
        }
        this.migrations = LazyKt.lazy(new MigrationsProvider());
    }
}
