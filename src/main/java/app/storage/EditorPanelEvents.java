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

    void onFilterApplied(String filterName, float filterValue, boolean isProFilter);

    void onValueAdjusted(String filterName, float filterValue);

    /** Holding the video shows it without the filter (preview_without_filter). */
    void onPreviewWithoutFilter();

    void onFilterPressed(String pressedFilter, boolean isPro);

    void onPanelClosed();

    /** The filters panel's back (back_to_instruments). */
    void onBackToInstruments();

    void onFilterSaved(String filterName, float filterValue, boolean isProFilter);

    /** The saved video's filter and intensity, as the editor's save reports them. */
    default void trackFilterApplied(app.effects2.FilterName filter, float filterValue, boolean isProFilter) {
        onFilterApplied(filter.getValue(), filterValue, isProFilter);
    }
}
