/*
 * Base for settings screens made of a toolbar above a list: onViewCreated binds the layout, titles
 * the toolbar, and fills a SettingsAdapter with the rows returned by buildItems. The adapter
 * reports clicks and switch changes back through onItemClicked and onSwitchChanged. Those forward
 * to the subclass hooks handleItemClick and handleItemToggle.
 */
package app.personaldata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.observers.ClickDispatcher2;
import app.settings.dialog.DialogFactory;
import app.settings.list.SettingsItemList;
import app.settings2.SettingsAdapter;
import app.ui.base.BaseSettingsFragment;

import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;

import java.util.List;

import ui.binding.ToolbarListBinding;
import ui.decoration.DividerDecoration;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class SimpleSettingsListFragment extends BaseSettingsFragment implements SettingsAdapter.SettingsListener {
    /**
     * Binds lazily through SimpleSettingsBindFunction and is read under the property in
     * PROPERTIES[0].
     */
    public final FragmentViewBindingDelegate delegate;

    public SimpleSettingsListFragment() {
        // This layout holds the recyclerView and toolbar ids that the bind function requires.
        super(com.velbero.app.R.layout.fragment_simple_settings_list);
        this.delegate = new FragmentViewBindingDelegate<>(this, SimpleSettingsBindFunction.INSTANCE);
    }

    /**
     * Null until onViewCreated, and replaced with a new adapter each time the view is created.
     */
    public SettingsAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = ((ToolbarListBinding)this.delegate.getBinding(this, PROPERTIES[0])).toolbar;
        // The title comes from the subclass's string resource via getTitleRes.
        toolbar.setTitle(this.getTitleRes());
        toolbar.setNavigationIcon(com.velbero.app.R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new ClickDispatcher2(this, 12));
        RecyclerView recyclerView = ((ToolbarListBinding)this.delegate.getBinding(this, PROPERTIES[0])).recyclerView;
        this.adapter = new SettingsAdapter();
        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.adapter != null ? this.adapter : null);
        context = view.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, com.velbero.app.R.drawable.list_divider);
        recyclerView.addItemDecoration(new DividerDecoration(1, drawable));
        // buildItems runs on every view creation, so subclasses rebuild their rows each time.
        List<DialogFactory> list = this.buildItems(view.getContext());
        SettingsItemList listWrapper = new SettingsItemList(list);
        (this.adapter != null ? this.adapter : null).submitItems(SettingsItemList.build(listWrapper, null, 1));
        (this.adapter != null ? this.adapter : null).listener = this;
    }

    /**
     * Default back handling pops the parent back stack; subclasses may override it.
     */
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    public abstract List<DialogFactory> buildItems(Context context);

    public abstract void handleItemToggle(int id, boolean isOn);

    public abstract void handleItemClick(int id);

    /**
     * Adapter callbacks are forwarded unchanged by id.
     */
    @Override
    public void onItemClicked(int id) {
        handleItemClick(id);
    }

    @Override
    public void onSwitchChanged(int id, boolean isOn) {
        this.handleItemToggle(id, isOn);
    }

    public abstract int getTitleRes();

    public final static KProperty<Object>[] PROPERTIES;

    static {
        // The single KProperty describes the binding property that the delegate is read through.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(SimpleSettingsListFragment.class, "binding", "getBinding()Lcom/acme/app/feature/settings/databinding/FragmentSimpleSettingsListBinding;", 0);
        properties[0] = bindingProperty;
        PROPERTIES = properties;
    }
}
