/*
 * Wraps the author block of a story and holds StoryEvent values about author-avatar, author-name
 * and call-to-action clicks in one LiveData. The constructor sets the view up once: it pads the
 * preview image and applies the bottom inset to the root. The three state fields are one
 * ObserverWrappingLiveData, so values set through _state or mutableState are what observers of
 * state see. The static socialIcons table maps a network name to its filled icon drawable.
 */
package app.feed.story;


import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;
import feed.ClickableItem;
import app.logger.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.text.ViewInsetsKt;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.InputDialogBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velbero.app.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class StoryPresenter {

    /**
     * Created once when the class loads. The logger field below is this same object.
     */
    public static final Logger2 defaultContext = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /**
     * Keys are lower-case network names. A lookup with any other name or case gets null from the
     * map.
     */
    public static final Map<String, Integer> socialIcons = MapsKt.mapOf(new Pair[]{new Pair("pinterest", Integer.valueOf(R.drawable.ic_pinterest_filled)), new Pair("instagram", Integer.valueOf(R.drawable.ic_instagram_filled)), new Pair("tiktok", Integer.valueOf(R.drawable.ic_tiktok_filled))});

    public final InputDialogBinding binding;
    /** The names the story's observers and click listeners read the logger and the events by. */
    public static final Logger2 logger = defaultContext;
    /**
     * mutableState and _state are the same object, and state is the same object under the
     * read-only LiveData type.
     */
    public final ObserverWrappingLiveData<StoryEvent> mutableState;
    public final ObserverWrappingLiveData<StoryEvent> _state;
    public final LiveData<StoryEvent> state;

    public abstract static class StoryEvent {

        public static final class AuthorAvatarClicked extends StoryEvent {
            /**
             * Must be non-null for hashCode, which calls hashCode on it directly.
             */
            public final String url;

            public AuthorAvatarClicked(String str) {
                super((DefaultConstructorMarker) null);
                this.url = str;
            }

            @Override
            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof AuthorAvatarClicked)) {
                    return false;
                }
                AuthorAvatarClicked authorAvatarClicked = (AuthorAvatarClicked) obj;
                if (!Intrinsics.areEqual(this.url, authorAvatarClicked.url)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.url.hashCode();
            }

            @Override
            public java.lang.String toString() {
                return new StringBuilder("AuthorAvatarClicked(url=").append(this.url).append(')').toString();
            }
        }

        public static final class AuthorNameClicked extends StoryEvent {
            /**
             * Must be non-null for hashCode. Equality goes through Intrinsics.areEqual, so two
             * null urls would compare equal.
             */
            public final String url;

            public AuthorNameClicked(String str) {
                super((DefaultConstructorMarker) null);
                this.url = str;
            }

            @Override
            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof AuthorNameClicked)) {
                    return false;
                }
                AuthorNameClicked authorNameClicked = (AuthorNameClicked) obj;
                if (!Intrinsics.areEqual(this.url, authorNameClicked.url)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.url.hashCode();
            }

            @Override
            public java.lang.String toString() {
                return new StringBuilder("AuthorNameClicked(url=").append(this.url).append(')').toString();
            }
        }

        public static final class CtaButtonClicked extends StoryEvent {
            /**
             * Must be non-null for hashCode. Equality depends on Button2's own equals.
             */
            public final ClickableItem.Button2 button;

            public CtaButtonClicked(ClickableItem.Button2 button) {
                super((DefaultConstructorMarker) null);
                this.button = button;
            }

            @Override
            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CtaButtonClicked)) {
                    return false;
                }
                CtaButtonClicked ctaButtonClicked = (CtaButtonClicked) obj;
                if (!Intrinsics.areEqual(this.button, ctaButtonClicked.button)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.button.hashCode();
            }

            @Override
            public java.lang.String toString() {
                StringBuilder sb2 = new StringBuilder("CtaButtonClicked(button=");
                sb2.append(this.button);
                sb2.append(')');
                return sb2.toString();
            }
        }

        /**
         * The marker is ignored. Each nested event passes null to call this constructor.
         */
        public StoryEvent(DefaultConstructorMarker marker) {
        }

        public StoryEvent() {
        }
    }

    public StoryPresenter(InputDialogBinding inputDialogBinding) {
        this.binding = inputDialogBinding;
        final ObserverWrappingLiveData<StoryEvent> observerWrappingLiveData = new ObserverWrappingLiveData<>(null, 1);
        this._state = observerWrappingLiveData;
        this.mutableState = observerWrappingLiveData;
        this.state = observerWrappingLiveData;
        ShapeableImageView shapeableImageView = (ShapeableImageView) inputDialogBinding.previewView;
        // getDimensionPixelOffset truncates grid_0_25 to whole pixels, and that one value pads all
        // four sides equally.
        int dimensionPixelOffset = shapeableImageView.getResources().getDimensionPixelOffset(R.dimen.grid_0_25);
        shapeableImageView.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
        ViewInsetsKt.applyBottomInset((ConstraintLayout) inputDialogBinding.rootView, true);
    }
}
