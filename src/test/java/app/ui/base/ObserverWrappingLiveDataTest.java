/*
 * Checks a LiveData variant that wraps each observer and hands a set value only to observers
 * registered at that moment. The tests use a hand-built lifecycle owner held at RESUMED, so
 * delivery happens inside setValue. The first test sends two values, adds a late observer, then
 * removes the first observer by its original reference. The second sets a value before anyone
 * observes and shows that only the first observer to register receives it.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObserverWrappingLiveDataTest {

    private static LifecycleOwner resumedOwner() {
        LifecycleOwner[] holder = new LifecycleOwner[1];
        // createUnsafe skips the registry's main-thread checks. The provider lambda reads holder
        // lazily because the registry has to exist before the owner that returns it.
        LifecycleRegistry registry = LifecycleRegistry.createUnsafe(() -> holder[0].getLifecycle());
        holder[0] = () -> registry;
        // At RESUMED, observers are active as soon as they register, so setValue delivers at once.
        registry.setCurrentState(Lifecycle.State.RESUMED);
        return new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }

    @Test
    public void eventsReachCurrentObserversOnceAndAreNotReplayedToLateOnes() {
        ObserverWrappingLiveData<String> events = new ObserverWrappingLiveData<>(null, 1);
        LifecycleOwner owner = resumedOwner();
        List<String> first = new ArrayList<>();
        Observer<String> firstObserver = first::add;
        events.observe(owner, firstObserver);
        // Observing twice with the same observer does not double the deliveries.
        events.observe(owner, firstObserver);

        events.setValue("open");
        events.setValue("close");
        // The first observer got each value once, even though it was registered twice.
        assertEquals(Arrays.asList("open", "close"), first);

        // A screen that starts observing later (e.g. after rotation) does not get "close" again.
        List<String> late = new ArrayList<>();
        events.observe(owner, late::add);
        // The last value is not replayed to an observer that registers later.
        assertEquals(0, late.size());

        // Removing by the original observer detaches its wrapper.
        events.removeObserver(firstObserver);
        events.setValue("next");
        assertEquals(Arrays.asList("open", "close"), first);
        // The late observer receives only values set after it joined.
        assertEquals(Arrays.asList("next"), late);
    }

    @Test
    public void preferFirstObserverHoldsAValueSetBeforeAnyoneObserves() {
        ObserverWrappingLiveData<String> events =
                new ObserverWrappingLiveData<>(DispatchMode.PreferFirstObserver, 0);
        // Set while there are no observers at all.
        events.setValue("early");
        LifecycleOwner owner = resumedOwner();
        List<String> first = new ArrayList<>();
        events.observe(owner, first::add);
        List<String> second = new ArrayList<>();
        events.observe(owner, second::add);
        // The held value goes to the first observer to register and is consumed then, so the
        // second observer gets nothing.
        assertEquals(Arrays.asList("early"), first);
        assertEquals(0, second.size());
    }
}
