package databinding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ui.binding7.PreviewBinding;

/**
 * The binding of fragment_feed (the feed's pager layout) under its generated name: the mute
 * button, the pager, the progress bar and the error stub.
 */
public final class FragmentFeedBinding extends PreviewBinding {
    public FragmentFeedBinding(ConstraintLayout root, ShapeableImageView muteButton, ViewPager2 pager, LinearProgressIndicator progress, ViewStub progressContainerViewStub) {
        super(root, muteButton, pager, progress, progressContainerViewStub);
    }
}
