package config;

import ab.g1_2;

import java.util.Set;

public final class ConfigDefaults {
    public static final ConfigDefaults EMPTY = null;
    /**
     * Lowercase language tags; a regional variant is written with a hyphen, as in pt-br.
     */
    public static final Set<String> SUPPORTED_LANGUAGES = g1_2.s(new String[]{"en", "es", "pt-br", "ru", "zh"});
}
