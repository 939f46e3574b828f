/*
 * Lists the two environments, each of which gives its lower-case string through getValue: "prod"
 * or "dev".
 */
package config3;

import app.domain.ValueProvider;

public interface AppEnvironment {

    public enum Environment2 implements ValueProvider<String> {
        PROD("prod"),
        DEV("dev");

        private final String value;

        private Environment2(String str) {
            this.value = str;
        }

        @Override // app.domain.ValueProvider
        public String getValue() {
            return this.value;
        }
    }
}
