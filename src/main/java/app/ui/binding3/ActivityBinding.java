/*
 * View binding for a screen with a toolbar, a button, a player inside a card, an image, a tab
 * layout and a pager, with a ConstraintLayout as root. Five views are stored under two field names
 * each, so code using either name reaches the same object.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout           root;

    @NonNull
    public final Button                     button;

    @NonNull
    public final MaterialCardView           playerCard;

    @NonNull
    public final TabLayout                  layoutTabs;

    @NonNull
    public final PlayerView                 playerView;

    @NonNull
    public final ImageView                  icon;

    @NonNull
    public final MaterialToolbar            toolbar;

    @NonNull
    public final ViewPager2                 viewPager;

    /** The pager and still image under the names the what's-new page observer reads. */
    public final ViewPager2 pager;

    /** The player view under the name the what's-new view reads it by. */
    public final PlayerView player;

    /** The player card under the name the what's-new view reads it by. */
    public final MaterialCardView card;

    /**
     * The same ImageView as icon.
     */
    public final ImageView image;

    /**
     * The same TabLayout as layoutTabs.
     */
    public final TabLayout indicator;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout, which the ViewBinding contract treats as the top view of
        // the bound layout.
        return this.root;
    }


    public ActivityBinding(@NonNull ConstraintLayout root,
                            @NonNull Button button2,
                            @NonNull MaterialCardView materialCardView,
                            @NonNull TabLayout tabLayout,
                            @NonNull PlayerView playerView,
                            @NonNull ImageView imageView,
                            @NonNull MaterialToolbar materialToolbar,
                            @NonNull ViewPager2 viewPager2) {

        this.root                = root;
        this.button        = button2;
        this.playerCard          = materialCardView;
        this.layoutTabs                = tabLayout;
        this.playerView              = playerView;
        this.icon               = imageView;
        this.image = imageView;
        this.indicator = tabLayout;
        this.toolbar            = materialToolbar;
        this.viewPager               = viewPager2;
        this.pager = viewPager2;
        this.player = playerView;
        this.card = materialCardView;
    }
}
