package settings2;

import android.view.View;

// The debug options screen's toolbar back click.
public final class DebugOptionsBackClickListener implements View.OnClickListener {
    public final Object target;

    public DebugOptionsBackClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
            	// This is the toolbar navigation click of DebugOptionsFragment. It calls
            	// onBackPressed on the activity the fragment is attached to.
            	DebugOptionsFragment fragment1 = (DebugOptionsFragment) target;
            	fragment1.requireActivity().onBackPressed();
    }
}
