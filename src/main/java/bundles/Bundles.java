package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import core.ValuePair;

import kotlin.Pair;

/**
 * Builds fragment argument bundles from key/value pairs, the way androidx's bundleOf does.
 */
public final class Bundles {
    private Bundles() {
    }

    @SafeVarargs
    public static Bundle of(ValuePair<String, ?>... pairs) {
        Pair[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair<>(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(converted);
    }
}
