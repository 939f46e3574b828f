package app.ui.base;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.x_2;

import java.util.Iterator;

import m3.a_2;

/**
 * Wraps each observer so it only receives values set by l() after it registered; re-dispatch of an
 * already delivered value is dropped.
 */
public final class ObserverWrappingLiveData<T> extends e0_2<T> {
    public final s.c_2<ObserverWrapper<? super T>> wrappers;
    public boolean preferFirstPending;
    public final DispatchMode mode;

    public ObserverWrappingLiveData(DispatchMode mode, int mask) {
        // Bit 1 of mask selects Normal; with that bit clear, mode stays null.
        DispatchMode resolvedMode = (mask & 1) != 0 ? DispatchMode.Normal : null;
        super();
        this.mode = resolvedMode;
        this.wrappers = new s.c_2<>(0);
    }

    @Override
    public void f(x_2 lifecycleOwner, h0_2<? super T> observer) {

        Iterator iterator = this.wrappers.iterator();
        Object epsilon = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            Object one = iterator.next();
            if (((ObserverWrapper) one).observer == observer) {
                epsilon = one;
                break;
            }

        }



        // An observer already wrapped (same reference) is ignored, so it never gets two wrappers
        // or duplicate deliveries.
        if (epsilon != null) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper<>(observer);
        // One-shot: only the first observer added after a value was set with no observers receives
        // that value.
        if (this.preferFirstPending) {
            this.preferFirstPending = false;
            wrapper.pending = true;
        }

        this.wrappers.add(wrapper);
        // LiveData only ever sees the wrapper, so removal must hand it the wrapper rather than the
        // raw observer.
        super.f(lifecycleOwner, wrapper);
    }

    @Override
    public void g(h0_2<? super T> observer) {

        Iterator iterator = this.wrappers.iterator();
        Object epsilon = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            Object one = iterator.next();
            if (((ObserverWrapper) one).observer == observer) {
                epsilon = one;
                break;
            }

        }


        if (epsilon != null) {
            return;
        }
        // Forever observers are wrapped the same way but never take the first-pending flag.
        ObserverWrapper<? super T> wrapper = new ObserverWrapper<>(observer);
        this.wrappers.add(wrapper);
        super.g(wrapper);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void k(h0_2<? super T> observer) {
        // Accepts either a wrapper or the original observer; for a raw observer the first matching
        // wrapper is removed and the search stops.
        if (observer instanceof ObserverWrapper && this.wrappers.remove(observer)) {
            super.k(observer);
            return;
        }
        Iterator iterator = this.wrappers.iterator();
        while(iterator.hasNext()) {
            ObserverWrapper wrapper = (ObserverWrapper)iterator.next();
            if (a_2.c(wrapper.observer, observer)) {
                iterator.remove();
                super.k(wrapper);
                break;
            }
        }
    }

    @Override
    public void l(T value) {
        // With no observers yet, the value is held for the next observer to register.
        if ((mode == DispatchMode.PreferFirstObserver) && wrappers.isEmpty()) {
            preferFirstPending = true;
        }
        Iterator iterator = this.wrappers.iterator();
        while (iterator.hasNext()) {
            ObserverWrapper wrapper = (ObserverWrapper) iterator.next();
            // Marks every current wrapper before dispatch so each delivers this value exactly
            // once.
            wrapper.pending = true;
        }
        super.l(value);
    }

    public static final class ObserverWrapper<T> implements h0_2<T> {
        public final h0_2<T> observer;
        public boolean pending;

        public ObserverWrapper(h0_2<T> observer) {
            this.observer = observer;
        }

        @Override
        public void a(T value) {
            // The flag is cleared before forwarding, so a repeated dispatch of the same value is
            // dropped.
            if (this.pending) {
                this.pending = false;
                this.observer.a(value);
            }

        }
    }
}
