/*
 * MediatorLiveData that hides each caller's observer behind an ObserverWrapper, whose pending flag
 * gates delivery. setValue marks every registered wrapper pending before the base class
 * dispatches, and a wrapper clears its flag when it passes a value on. This filters out the
 * initial replay to a new observer as well as repeated replays. In PreferFirstObserver mode, a
 * value set while nobody observes is kept for the next observe() call.
 */
package app.ui.base;

import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps each observer so it only receives values set by setValue() after it registered; re-dispatch of an
 * already delivered value is dropped.
 */
public final class ObserverWrappingLiveData<T> extends MediatorLiveData<T> {
    /**
     * Holds one wrapper per registered caller observer; the base class only ever sees the
     * wrappers.
     */
    public final ArraySet<ObserverWrapper<? super T>> wrappers;
    /**
     * setValue sets this when nobody observes in PreferFirstObserver mode, and the next observe()
     * call consumes it.
     */
    public boolean preferFirstPending;
    public final DispatchMode mode;

    /** The default, Normal dispatch: the form the Kotlin screens create it in. */
    public ObserverWrappingLiveData() {
        this(null, 1);
    }

    public ObserverWrappingLiveData(DispatchMode mode, int mask) {
        super();
        // Bit 1 of mask selects the default, Normal; with that bit clear, the given mode is kept.
        this.mode = (mask & 1) != 0 ? DispatchMode.Normal : mode;
        this.wrappers = new ArraySet<>(0);
    }

    @Override
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {

        Iterator iterator = this.wrappers.iterator();
        Object epsilon = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            Object one = iterator.next();
            // Matching uses the identity of the caller's observer. A second observe() with the
            // same observer, even under another owner, returns without registering again.
            if (((ObserverWrapper) one).observer == observer) {
                epsilon = one;
                break;
            }

        }



        if (epsilon != null) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper<>(observer);
        // Only the first lifecycle observer after such a setValue starts out pending, so it alone
        // receives the stored value once it becomes active.
        if (this.preferFirstPending) {
            this.preferFirstPending = false;
            wrapper.pending = true;
        }

        this.wrappers.add(wrapper);
        super.observe(lifecycleOwner, wrapper);
    }

    @Override
    public void observeForever(Observer<? super T> observer) {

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
        ObserverWrapper<? super T> wrapper = new ObserverWrapper<>(observer);
        this.wrappers.add(wrapper);
        super.observeForever(wrapper);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void removeObserver(Observer<? super T> observer) {
        // The base class removes observers through the wrapper it holds, for example when an owner
        // is destroyed, so that wrapper is found in the set directly.
        if (observer instanceof ObserverWrapper && this.wrappers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        Iterator iterator = this.wrappers.iterator();
        while(iterator.hasNext()) {
            ObserverWrapper wrapper = (ObserverWrapper)iterator.next();
            // Callers pass their own observer, which is matched here with equals, not with the
            // identity check used when registering.
            if (Intrinsics.areEqual(wrapper.observer, observer)) {
                iterator.remove();
                super.removeObserver(wrapper);
                break;
            }
        }
    }

    @Override
    public void setValue(T value) {
        if ((mode == DispatchMode.PreferFirstObserver) && wrappers.isEmpty()) {
            preferFirstPending = true;
        }
        Iterator iterator = this.wrappers.iterator();
        while (iterator.hasNext()) {
            ObserverWrapper wrapper = (ObserverWrapper) iterator.next();
            // Every wrapper is marked pending before the base dispatch, so each active one
            // delivers this value once. LiveData requires this call on the main thread.
            wrapper.pending = true;
        }
        super.setValue(value);
    }

    public static final class ObserverWrapper<T> implements Observer<T> {
        public final Observer<T> observer;
        public boolean pending;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            if (this.pending) {
                this.pending = false;
                this.observer.onChanged(value);
            }

        }
    }
}
