/*
 * Observable property for the timeline's update listener: after each change it copies the view's
 * current listener onto the view's trimmer scroller, if there is one. The copy reads the listener
 * back through the view rather than taking the new value passed in.
 */
package mj;

import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class TimelineUpdateBinder extends ObservableProperty {
    public final TimelineView timelineView;

    public TimelineUpdateBinder(Object obj, TimelineView timelineView) {
        super(null);
        this.timelineView = timelineView;
    }

    @Override
    public void afterChange(KProperty kProperty, Object obj, Object obj2) {
        TimelineView.TimelineUpdateListener newListener = (TimelineView.TimelineUpdateListener) obj2;
        TimelineView.TimelineUpdateListener oldListener = (TimelineView.TimelineUpdateListener) obj;
        TimelineView view = this.timelineView;
        TimelineScroller scroller = view.trimmer;
        if (scroller != null) {
            scroller.listener = view.getTimelineUpdateListener();
        }
    }
}
