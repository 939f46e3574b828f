/*
 * Builds the fixed list of six sample items behind SampleVideoStoreDataSource.samples. Each has an
 * id, a null uri, a thumbnail URI for a raw resource and a title string resource. The null uri is
 * what lets SampleVideoQuery swap in a downloaded file.
 */
package gallery;

import app.gallery.SampleItem;
import app.ui.base.UiText;

import com.velbero.app.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SampleItemsFactory extends Lambda implements Function0 {

    /**
     * The one instance handed to LazyKt.lazy, so invoke runs only on the first read of samples.
     */
    public static final SampleItemsFactory INSTANCE = new SampleItemsFactory();

    @Override
    public Object invoke() {
        // Each id is also the file name SampleVideoQuery looks for, as the id followed by ".mp4"
        // in the sample videos folder.
        return CollectionsKt.listOf(new SampleItem[]{new SampleItem("d93ea711", null, SampleVideoStoreDataSource.Companion.resourceUri(SampleVideoStoreDataSource.companion, R.raw.sample_d93ea711), new UiText.Resource(R.string.sample_item_1)), new SampleItem("58545870", null, SampleVideoStoreDataSource.Companion.resourceUri(SampleVideoStoreDataSource.companion, R.raw.sample_58545870), new UiText.Resource(R.string.sample_item_2)), new SampleItem("734dbb70", null, SampleVideoStoreDataSource.Companion.resourceUri(SampleVideoStoreDataSource.companion, R.raw.sample_734dbb70), new UiText.Resource(R.string.sample_item_3)), new SampleItem("7498643c", null, SampleVideoStoreDataSource.Companion.resourceUri(SampleVideoStoreDataSource.companion, R.raw.sample_7498643c), new UiText.Resource(R.string.sample_item_4)), new SampleItem("ce4c0da5", null, SampleVideoStoreDataSource.Companion.resourceUri(SampleVideoStoreDataSource.companion, R.raw.sample_ce4c0da5), new UiText.Resource(R.string.sample_item_5)), new SampleItem("05753909", null, SampleVideoStoreDataSource.Companion.resourceUri(SampleVideoStoreDataSource.companion, R.raw.sample_05753909), new UiText.Resource(R.string.sample_item_6))});
    }

    public SampleItemsFactory() {
        // Arity 0 because it takes no arguments.
        super(0);
    }
}
