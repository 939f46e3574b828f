package app.storage;

import app.controls.ValueHolder;

public interface EditorPanelEvents {

    enum ToolKind implements ValueHolder {
        EFFECTS("effects"),
        /**
         * FILTERS reports the singular "filter", while EFFECTS reports the plural "effects".
         */
        FILTERS("filter"),
        ADJUST("adjust");

        private final String value;

        ToolKind(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    void onEffectChanged(String effect, float value, boolean isFromUser);

    void onValueAdjusted(String effect, float value);

    void onApplyRequested();

    void onToolToggled(String toolName, boolean isActive);

    void onPanelClosed();

    void onResetRequested();

    void onValueChanged(String effect, float value, boolean isFromUser);

    /** The back (back_to_instruments) and onEffectChanged under the names the filters panel's toolbar calls. */
    default void logFiltersApplied() {
        onResetRequested();
    }

    /** Holding the video shows it without the filter (preview_without_filter), under the name the filters panel's player observer calls. */
    default void reset() {
        onApplyRequested();
    }

    default void logFilterChanged(String effect, float value, boolean isFromUser) {
        onEffectChanged(effect, value, isFromUser);
    }

    /** The saved video's filter and intensity, as the editor's save reports them. */
    default void trackFilterApplied(app.effects2.FilterName filter, float value, boolean isFromUser) {
        onEffectChanged(filter.getValue(), value, isFromUser);
    }
}
