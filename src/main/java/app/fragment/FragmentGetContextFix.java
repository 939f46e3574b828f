package app.fragment;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class FragmentGetContextFix {
    /**
     * At most one flag may be bound. With none bound the fix is off, otherwise the bound value
     * decides.
     */
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        Set<Boolean>  flags = EntryPoints.get(context.getApplicationContext(), FlagsEntryPoint.class).getFlags();
        Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        return flags.iterator().next();
    }

    public interface FlagsEntryPoint {
        public Set<Boolean> getFlags();
    }
}
