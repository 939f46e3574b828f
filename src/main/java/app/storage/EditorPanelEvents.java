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

    void onFilterApplied(String effect, float value, boolean isFromUser);

    void onValueAdjusted(String effect, float value);

    /** Holding the video shows it without the filter (preview_without_filter). */
    void onPreviewWithoutFilter();

    void onFilterPressed(String toolName, boolean isActive);

    void onPanelClosed();

    /** The filters panel's back (back_to_instruments). */
    void onBackToInstruments();

    void onFilterSaved(String effect, float value, boolean isFromUser);

    /** The saved video's filter and intensity, as the editor's save reports them. */
    default void trackFilterApplied(app.effects2.FilterName filter, float value, boolean isFromUser) {
        onFilterApplied(filter.getValue(), value, isFromUser);
    }
}
