/*
 * Wires the survey's tabbed pager screen to one event stream: page changes and taps on Next,
 * disabled Next and the back image each post a SurveyEvent into categoryEvents, which observers
 * read through events, the same object. The constructor sets the adapter built from the fragment,
 * registers the page callback, adds a left-swipe touch listener to the pager's inner RecyclerView,
 * binds the buttons and attaches the tab mediator.
 */
package app.pelnovel;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding4.TabsScreenBinding;



import com.google.android.material.tabs.TabLayoutMediator;

import app.text.ViewInsetsKt;

import app.ui.base.ObserverWrappingLiveData;

import app.logger.Logger2;

import app.swipe.SwipeDirection;
import app.swipe.SwipeTouchListener;
import app.observers.ClickDispatcher;
import app.observers.ClickDispatcher2;


public final class OnboardingPagerController {

    public static final Logger2 logger;

    public final TabsScreenBinding binding;

    public final ObserverWrappingLiveData<SurveyEvent> categoryEvents;

    public final LiveData<SurveyEvent> events;

    public final CategoryPagerAdapter adapter;

    public final SwipeTouchListener itemDecoration;

    static {
        logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    }

    public OnboardingPagerController(TabsScreenBinding binding, PelnoVelFragment2 fragment) {
        super();
        this.binding = binding;
        RecyclerView recyclerView = null;
        this.categoryEvents = new ObserverWrappingLiveData<>(null, 1);
        this.events = this.categoryEvents;
        this.adapter = new CategoryPagerAdapter(fragment);
        this.itemDecoration = new SwipeTouchListener(SwipeDirection.LEFT);
        binding.viewPager.setAdapter(this.adapter);

        ViewPager2 viewPager = binding.viewPager;
        ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Posts the new index, for example 2 when the third page is selected; the fragment
                // forwards these events to the view model's eventSource.
                OnboardingPagerController.this.categoryEvents.setValue(new SurveyEvent.PageChanged(position));
            }
        };
        viewPager.registerOnPageChangeCallback(pageCallback);

        ViewGroup pagerView = binding.viewPager;
        // Child 0 is expected to be the pager's RecyclerView; if there is no child this throws
        // with "Index: 0, Size: n", in the style of an indexed get.
        View rcView = pagerView.getChildAt(0);
        if (rcView == null) {
            throw new IndexOutOfBoundsException(new StringBuilder("Index: ").append(0).append(", Size: ").append(pagerView.getChildCount()).toString());
        }
        // The swipe listener is added only when that child really is a RecyclerView; otherwise the
        // pager runs without it.
        if (rcView instanceof RecyclerView) {
            recyclerView = (RecyclerView) rcView;
        }
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(this.itemDecoration);
        }

        binding.nextButton.setOnClickListener(new ClickDispatcher2(this, 11));
        // The survey's disabled Next button: with nothing selected the view model only
        // records the click.
        binding.dividerView.setOnClickListener(view -> categoryEvents.setValue(SurveyEvent.NextClicked.INSTANCE));
        binding.imageView.setOnClickListener(view -> categoryEvents.setValue(SurveyEvent.BackClicked.INSTANCE));

        // The tab configuration callback is empty, so no text or icon is set on the tabs here.
        new TabLayoutMediator(binding.tabLayout, binding.tabContent, (tab, position) -> { }).attach();

        ViewInsetsKt.applyBottomInset(binding.dotsIndicator, false);
    }
}
