/*
 * Measures every page the adapter can show, once, to find the tallest, then posts that height to
 * the pager. On the first layout change it detaches itself and creates and binds a fresh view
 * holder for each position. It measures each holder at the pager's exact width and keeps the
 * maximum height in an int holder handed to MeasureRunnable.
 */
package app.whatsnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.feature.whatsnew.ui.WhatsNewView;

import kotlin.jvm.internal.Ref;


/**
 * Layout listener which measures every page to find the tallest one.
 */
public final class PageLayoutListener implements View.OnLayoutChangeListener {
    /** View with which need interact. */
    public final WhatsNewView view;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        Ref.IntRef height = new Ref.IntRef();
        int count = this.view.adapter.getItemCount();
        for (int index = 0; index < count; index++) {
            WhatsNewView current = this.view;
            RecyclerView.ViewHolder holder = current.adapter.createViewHolder(current.binding.viewPager, 0);
            this.view.adapter.bindViewHolder(holder, index);
            // The width is fixed so that text wraps as it does on screen, while the unbounded
            // height lets each page report its full natural height. With no items the height stays
            // 0.
            int widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(this.view.binding.viewPager.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.itemView.measure(widthMeasureSpec, heightMeasureSpec);
            height.element = Math.max(height.element, holder.itemView.getMeasuredHeight());
        }
        WhatsNewView current = this.view;
        current.binding.viewPager.post(new MeasureRunnable(current, height));
    }

    public PageLayoutListener(WhatsNewView view) {
        this.view = view;
    }
}
