/*
 * Eight adjustment kinds, each with a lowercase key from getValue that matches its constant name,
 * so TINT gives "tint".
 */
package effects.model;

public enum AdjustmentType {
    EXPOSURE("exposure"),
    CONTRAST("contrast"),
    SATURATION("saturation"),
    VIBRANCE("vibrance"),
    HIGHLIGHTS("highlights"),
    SHADOWS("shadows"),
    TEMPERATURE("temperature"),
    TINT("tint");

    private final String value;

    private AdjustmentType(String value) {this.value = value;}

    public String getValue() {
        return this.value;
    }
}
