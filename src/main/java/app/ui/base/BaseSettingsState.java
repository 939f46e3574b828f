/*
 * Activity base class that carries one nullable result code, null until it is assigned.
 */
package app.ui.base;

public abstract class BaseSettingsState extends androidx.appcompat.app.AppCompatActivity {

    public Integer pendingResultCode;

}
