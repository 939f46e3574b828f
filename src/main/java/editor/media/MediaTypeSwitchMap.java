package editor.media;

import app.effects2.SourceType;

public final class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$wg$SourceType;

    // Maps each source type to its case index in switch statements.
    static {
        // Types not listed stay 0 and match no case; assigned indices start at 1.
        int[] iArr = new int[SourceType.values().length];
        iArr[SourceType.VIDEO.ordinal()] = 1;
        iArr[SourceType.IMG2VIDEO.ordinal()] = 2;
        $SwitchMap$wg$SourceType = iArr;
    }
}
