/*
 * Bridges an attachment lifecycle to a host's event stream and holds the effect items shown in a
 * panel. Attaching posts OpenAction and detaching posts SubmitAction to host.getEvents(), so the
 * host sees one action per transition. Items start as an empty list. visibleItems exposes the same
 * MutableLiveData as mutableItems, under the read-only LiveData type.
 */
package app.editor3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.dispatch.GetCollectionsUseCase;
import app.domain.CoroutineDispatcherProvider;
import app.editor.AttachmentObservable;
import app.editor.EditorUiFactory;
import app.logger.Logger2;
import app.ui.base.ObserverWrappingLiveData;
import ui.PanelItem;

import java.util.List;
import java.util.Objects;

public final class EffectViewModel extends AttachmentObservable {
    public static final Logger2 TRACE = Logger2.Companion.createFromCaller(Logger2.Companion, null,1);
    public final CoroutineDispatcherProvider dispatchers;
    public final EffectHost host;
    /**
     * Starts as an empty list and is separate from mutableItems, which is created with no initial
     * value.
     */
    public List<PanelItem.EffectItem> items;
    public final MutableLiveData<List<PanelItem.EffectItem>> mutableItems;
    public final LiveData<List<PanelItem.EffectItem>> visibleItems;
    public final Observer<Effect2> effectObserver;

    @Override
    public void onAttached() {
        Objects.requireNonNull(TRACE);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // The stream is fetched from the host on every post, so the host decides which stream each
        // action reaches.
        this.host.getEvents().postValue(ViewAction.OpenAction.INSTANCE);
    }

   @Override
    public void onDetached() {
        Objects.requireNonNull(TRACE);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // Posts the singleton instance, so observers can match the action by reference.
        this.host.getEvents().postValue(ViewAction.SubmitAction.INSTANCE);
    }

    public EffectViewModel(EffectHost host,
                           GetCollectionsUseCase mediaVal,
                           CoroutineDispatcherProvider dispatchers,
                           EditorUiFactory repository) {
        this.host = host;
        this.dispatchers = dispatchers;
        this.items = (List) kotlin.collections.CollectionsKt.emptyList();
        this.mutableItems = new MutableLiveData<>();
        // Same object as mutableItems, so any value set there reaches observers of visibleItems.
        this.visibleItems = this.mutableItems;
        this.effectObserver = new EffectEventObserver(this);
    }

    public interface EffectHost {
        ObserverWrappingLiveData<ViewAction> getEvents();
    }

}
