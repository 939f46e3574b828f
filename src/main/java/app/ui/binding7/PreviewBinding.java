package app.ui.binding7;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View holder for one layout. b() returns the root.
 */
public class PreviewBinding implements androidx.viewbinding.ViewBinding {
    public final ShapeableImageView avatar;

    public final ViewPager2 pager;

    public final LinearProgressIndicator progress;

    public final ViewStub stub;

    public final ConstraintLayout root;

    /** The names the feed view reads the error stub and the view that takes the bottom inset by. */
    public final ViewStub errorStub;
    public final View insetsView;
    /** The same views under the names the feed's event and posts observers read: the error stub,
     * the mute button and the pager. */
    public final ViewStub messageOverlayStub;
    public final ShapeableImageView volumeIcon;
    public final ViewPager2 feedPager;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Stores the views as given, with no null checks. Callers must supply views that were already
     * found.
     */
    public PreviewBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ViewPager2 viewPager2, LinearProgressIndicator linearProgressIndicator, ViewStub viewStub) {
        this.root = constraintLayout;
        this.avatar = shapeableImageView;
        this.pager = viewPager2;
        this.progress = linearProgressIndicator;
        this.stub = viewStub;
        this.errorStub = viewStub;
        this.insetsView = linearProgressIndicator;
        this.messageOverlayStub = viewStub;
        this.volumeIcon = shapeableImageView;
        this.feedPager = viewPager2;
    }

}
