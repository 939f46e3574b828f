/*
 * Holds an empty defaults singleton and the fixed set of five supported language tags.
 */
package config;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class ConfigDefaults {
    public static final ConfigDefaults EMPTY = new ConfigDefaults();
    public static final Set<String> SUPPORTED_LANGUAGES = SetsKt.setOf(new String[]{"en", "es", "pt-br", "ru", "zh"});
}
