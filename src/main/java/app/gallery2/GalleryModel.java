/*
 * Immutable UI state for the gallery: whether the select-media button is enabled and whether the
 * scroll-to-top bar shows, with value equality over both flags.
 */
package app.gallery2;

public final class GalleryModel {
    public final boolean scrollToTopBarVisible;
    public final boolean selectMediaButtonEnabled;

    public GalleryModel(boolean selectMediaButtonEnabled, boolean scrollToTopBarVisible) {
        this.selectMediaButtonEnabled = selectMediaButtonEnabled;
        this.scrollToTopBarVisible = scrollToTopBarVisible;
    }

    // Default-arguments constructor: a set bit in mask replaces the matching argument with false.
    public GalleryModel(boolean selectMediaButtonEnabled, boolean scrollToTopBarVisible, int mask) {
        // Bit 1 resets the first flag and bit 2 the second. For example, (true, true, 1) gives
        // (false, true).
        this.selectMediaButtonEnabled = (mask & 1) != 0 ? false : selectMediaButtonEnabled;
        this.scrollToTopBarVisible = (mask & 2) != 0 ? false : scrollToTopBarVisible;
    }

    public GalleryModel() {
        // Mask 3 resets both flags, so the no-argument model starts with both false.
        this(false, false, 3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof GalleryModel) {
                GalleryModel other = (GalleryModel) obj;
                if (this.selectMediaButtonEnabled != other.selectMediaButtonEnabled) {
                    return false;
                }

                return this.scrollToTopBarVisible == other.scrollToTopBarVisible;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        byte result = this.selectMediaButtonEnabled ? (byte) 1 : 0;
        int result2 = 0;
        if (this.scrollToTopBarVisible) {
            result2 = 1;
        }
        // (true, false) hashes to 31, (false, true) to 1 and (true, true) to 32.
        return result * 31 + result2;
    }

    @Override
    public String toString() {
        return "GalleryModel(selectMediaButtonEnabled=" + this.selectMediaButtonEnabled
                + ", scrollToTopBarVisible=" + this.scrollToTopBarVisible + ')';
    }
}
