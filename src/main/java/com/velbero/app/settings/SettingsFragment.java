/*
 * Shows the settings screen. It binds the inflated layout, fills a RecyclerView with fixed text,
 * link and toggle rows, and wires the invite and close buttons through ClickListener. Row taps
 * arrive in onSettingsItemSelected, which opens dialogs, child fragments or external links and
 * records a SettingsTracker item. The feedback dialog's text returns through onDialogResult and is
 * sent through an email chooser. The trackers and watermark controller are used without null
 * checks, so they must be assigned before taps or toggles arrive.
 */
package com.velbero.app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import c.a.a.BaseFragment;
import c.a.a.a1.d.WatermarkController;
import c.a.a.a.f.f.InviteTracker;
import c.a.a.b.SettingsViewModel;
import c.a.a.b.SettingsAdapter;
import c.a.a.b.SendLogsAction;
import c.a.a.b.WatermarkListener;
import c.a.a.b.a.DebugOptionsFragment;
import c.a.a.b.b.PrivacySettingsFragment;
import c.a.a.b.h.SettingsRow;
import c.a.a.b.h.SettingsTextRow;
import c.a.a.b.h.SettingsLinkRow;
import c.a.a.b.h.SettingsToggleRow;
import c.a.a.b.j.SettingsTracker;
import c.a.a.b.k.SettingsModel;
import c.a.a.a.h.b.RateUsEvent;
import c.a.a.a.h.c.RateUsDialog;
import c.a.a.c.a.Dialog;
import c.a.a.c.a.DialogConfig;
import c.a.a.c.a.DialogResult;
import c.a.a.c.a.Dialogs;
import c.a.a.g1.DividerDecoration;
import c.a.a.x0.FragmentSettingsBinding;
import c.a.a.z0.DialogBuilder;
import c.a.c.Logger;

import com.velbero.app.R;
import com.velbero.app.common.ui.FragmentViewBindingDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import s0.p.g0_2;
import s0.p.n;

import w0.b0.h;
import w0.e;
import w0.s.j;
import w0.x.b.l;
import w0.x.c.f;
import w0.x.c.q;
import w0.x.c.x;

public final class SettingsFragment extends BaseFragment implements SettingsAdapter.Listener, Dialog.ResultListener {
    public final e viewModel;
    public final FragmentViewBindingDelegate bindingDelegate;
    /**
     * FactoryProducer reads this field each time it is invoked. It may therefore be assigned after
     * construction, as long as that happens before the factory is requested.
     */
    public g0_2 viewModelFactory;

    public WatermarkController watermarkController;
    public InviteTracker inviteTracker;
    public SettingsTracker settingsTracker;

    public SettingsFragment() {
        super(R.layout.fragment_settings);

        final class FactoryProducer extends w0.x.c.k implements w0.x.b.a {
            @Override
            public Object invoke() {
                return SettingsFragment.this.viewModelFactory;
            }

            FactoryProducer() {
                super(0);
            }
        }

        // Combines the SettingsViewModel class, a ViewModelStoreProvider that starts from this
        // fragment through OwnerFragmentProvider, and FactoryProducer for the factory.
        viewModel = s0.i.b.f.k(this, x.a(SettingsViewModel.class),
                new ViewModelStoreProvider(new OwnerFragmentProvider(this)),
                new FactoryProducer());

        bindingDelegate = new FragmentViewBindingDelegate(this, SettingsBindingFactory.INSTANCE);
    }

    @Override
    public void s0(View view, Bundle savedInstance) {
        // Index 0 of delegatedProperties is the binding property created in the static block.
        FragmentSettingsBinding binding = (FragmentSettingsBinding) bindingDelegate.getValue(this, delegatedProperties[0]);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        SettingsAdapter adapter = new SettingsAdapter();
        binding.recyclerView.setAdapter(adapter);

        Drawable dividerDrawable = view.getContext().getDrawable(R.drawable.list_divider);
        binding.recyclerView.g(new DividerDecoration(1, dividerDrawable));

        // Rows become models one to one, in the order buildRows adds them, and that list goes to
        // the adapter unchanged.
        List<SettingsRow> rows = buildRows(view.getContext());
        ArrayList<SettingsModel> models = new ArrayList<>(c.h.b.f.a.O(rows, 10));
        for (SettingsRow row : rows) {
            models.add(row.toModel());
        }
        adapter.setItems(models);
        // Row taps come back to onSettingsItemSelected through this listener.
        adapter.listener = this;

        // Action 0 runs ClickListener's invite branch and action 1 its close branch; the view is
        // stored there as anchor.
        binding.buttonInvite.setOnClickListener(new ClickListener(0, this, view));
        binding.closeButton.setOnClickListener(new ClickListener(1, this, view));

        // Produces the pink highlight spans for the banner text
        final class HighlightSpans extends w0.x.c.k implements l {
            /**
             * Each call returns a new one-element array holding a fresh ForegroundColorSpan. Its
             * pink_main color is read from the context at call time.
             */
            @Override
            public Object invoke(Object o) {
                ((Number) o).intValue();
                Object[] spans = new Object[1];
                Context context = SettingsFragment.this.B0();
                int color = context.getColor(R.color.pink_main);
                spans[0] = new ForegroundColorSpan(color);
                return spans;
            }

            HighlightSpans() {
                super(1);
            }
        }

        // The two-line promo string goes to X1 with HighlightSpans, so any spans that call asks
        // for are built by that class.
        binding.inviteBannerTitleView.setText(c.h.b.f.a.X1(
                J(R.string.get_velbero_pro_for_free_2lines), null, null,
                new HighlightSpans(), 3));

        SettingsViewModel viewModel = (SettingsViewModel) this.viewModel.getValue();
    }

    /**
     * Used by the invite flow and by the privacy and debug rows, each passing its own tag. The
     * first animation slot is slide_in_end, the fourth is slide_out_end, and the middle two are 0.
     */
    public final void showChildFragment(Fragment fragment, String tag) {
        s0.m.b.q manager = A();
        s0.m.b.a transaction = new s0.m.b.a(manager);
        transaction.g(R.anim.slide_in_end, 0,
                0, R.anim.slide_out_end);
        transaction.b(R.id.settingsRootContainer, fragment);
        transaction.o(this);
        transaction.e(tag);
        transaction.i();
    }

    @Override
    public void onSettingsItemSelected(int id) {
        // item stays null for send logs, debug options and any unmatched id, so those taps are
        // never tracked.
        SettingsTracker.Item item = null;
        switch (id) {
            case R.id.settings_send_logs:
                c.h.b.f.a.M1(n.a(K()), null, null,
                        new SendLogsAction(this, null),
                        3, null);
                break;
            case R.id.settings_rate_us:
                item = SettingsTracker.Item.RATE_US;
                RateUsDialog.Companion.create(true, RateUsEvent.Source.SETTINGS)
                        .U0(A(), "RateUsDialogFragment");
                break;
            case R.id.settings_feedback: {
                item = SettingsTracker.Item.FEEDBACK;
                DialogBuilder builder = new DialogBuilder(B0());
                // onDialogResult matches the tag DLG_FEEDBACK to recognise this dialog's result.
                DialogConfig config = new DialogConfig("DLG_FEEDBACK");
                builder.invoke(config);
                Dialogs.show(config, this, false, 2, null);
                break;
            }
            case R.id.settings_privacy_policy:
                item = SettingsTracker.Item.PRIVACY;
                showChildFragment(new PrivacySettingsFragment(), "PrivacySettingsFragment");
                break;
            case R.id.settings_terms_of_use:
                item = SettingsTracker.Item.TERMS_OF_USE;
                openUrl("https://drive.google.com/file/d/1RsW1iKZV_Wnkm2E0soyO87PADESTTo6L/view");
                break;
            case R.id.settings_copyright:
                item = SettingsTracker.Item.COPYRIGHT;
                openUrl("https://drive.google.com/file/d/1p8WM8EvrKXVSKlBhM3J1axJLEATgvAL-/view");
                break;
            case R.id.settings_about:
                item = SettingsTracker.Item.ABOUT;
                openUrl("http://www.company.example");
                break;
            case R.id.settings_debug_options:
                showChildFragment(new DebugOptionsFragment(), "DebugOptionsFragment");
                break;
        }

        // Tracking runs after the action has started, once per tracked tap.
        if (item != null) {
            settingsTracker.track(item);
        }
    }

    @Override
    public void onDialogResult(Dialog dialog, DialogResult result) {
        // Results from other dialogs, and feedback results that are not text input, are ignored.
        String tag = (String) dialog.tag.getValue();
        if ("DLG_FEEDBACK".equals(tag) && result instanceof DialogResult.Input) {
            DialogResult.Input inputResult = (DialogResult.Input) result;
            Map<String, Object> values = inputResult.values;
            // A null values map, a missing key_input entry or a non-String value all leave text
            // null, and the method ends without sending.
            Object textInput = values != null ? values.get("key_input") : null;
            String text = textInput instanceof String ? (String) textInput : null;
            if (text != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type lets the chooser offer apps that handle email messages.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@company.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                try {
                    // If no activity can take the chooser intent, a short toast is shown and the
                    // exception goes no further.
                    N0(Intent.createChooser(intent, "Send feedback..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(p(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private List<SettingsRow> buildRows(Context context) {

        if (p() != null) {
            List<SettingsRow> list = new ArrayList<>();

            list.add(new SettingsTextRow(context, R.id.settings_feedback, R.string.settings_feedback));
            list.add(new SettingsTextRow(context, R.id.settings_rate_us, R.string.settings_rate_us));
            list.add(new SettingsLinkRow(context, R.id.settings_privacy_policy, R.string.settings_privacy_policy));
            list.add(new SettingsTextRow(context, R.id.settings_terms_of_use, R.string.settings_terms_of_use));
            list.add(new SettingsTextRow(context, R.id.settings_copyright, R.string.settings_copyright));
            list.add(new SettingsTextRow(context, R.id.settings_about, R.string.settings_about));
            list.add(new SettingsToggleRow(context, R.id.settings_watermark, R.string.settings_watermark, new WatermarkListener(this)));

            return list;
        } else {
            // When p() is null, no rows are built and the shared j.a_4 value is returned as the
            // list.
            return (List) j.a_4;
        }

    }

    @Override
    public void onWatermarkToggled(int id, boolean enable) {
        // Only the watermark row's id is acted on; the controller is updated before the new state
        // is tracked.
        if (id == R.id.settings_watermark) {
            watermarkController.setEnabled(enable);
            settingsTracker.trackWatermark(enable);
        }
    }

    public final void openUrl(String url) {
        N0(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void U(Context context) {
        c.h.b.f.a.q1(this);
        super.U(context);
    }

    public static final h[] delegatedProperties;
    public static final Companion Companion;
    public static final Logger log;

    static {
        // Describes the binding property. It is the only entry of delegatedProperties and is read
        // at index 0 in s0.
        h bindingProperty = new q(SettingsFragment.class, "binding", "getBinding()Lcom/velbero/app/databinding/FragmentSettingsBinding;", 0);
        delegatedProperties = new h[]{bindingProperty};
        Companion = new Companion(null);
        Logger.Factory factory = Logger.FACTORY;
        log = Logger.Factory.create(factory, null, 1);
    }

    public static final class Companion {
        /**
         * The marker argument is accepted and ignored.
         */
        public Companion(f marker) {
        }

    }
}
