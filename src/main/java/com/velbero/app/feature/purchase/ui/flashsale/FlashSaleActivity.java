/*
 * Shows the flash sale offer full screen. On first creation it reads a required "source" value
 * from the launching intent and adds a FlashSaleFragment built with that value to the container.
 * Each time the window regains focus, it applies the immersive system UI flags again.
 */
package com.velbero.app.feature.purchase.ui.flashsale;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.k_2;

import bb.p1_2;

import com.velbero.app.R;

import java.util.Objects;

import np.i_2;

import purchase.PurchaseLauncher;

import salescreen.BasePurchaseActivity;
import salescreen.FlashSaleFragment;

import zp.e_2;

public final class FlashSaleActivity extends BasePurchaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024: fullscreen window, status bar hidden
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_flash_sale);
        // This runs only on first creation. When the activity is recreated, savedInstanceState is
        // non-null and the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(y());
            // If the "source" extra is missing or is not set, execution reaches the
            // IllegalArgumentException below, so every caller has to put a PurchaseLauncher.Source
            // under this key.
            PurchaseLauncher.Source source = (PurchaseLauncher.Source) getIntent().getSerializableExtra("source");
            if (source != null) {
                Objects.requireNonNull(FlashSaleFragment.Companion);
                k_2 fragment = new FlashSaleFragment();
                fragment.B0(p1_2.b(new i_2<>("source", source)));
                transaction.g(R.id.container, fragment, "FlashSaleFragment", 1);
                transaction.k();
                return;
            }
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs only when focus is gained, so the flags are set again after anything that took
        // focus away.
        if (hasFocus) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // 4870: immersive sticky, hidden navigation and status bars, stable fullscreen layout
                    decorView.setSystemUiVisibility(4870);
                }
            }
        }
    }

    public static final class Companion {
        public Companion(e_2 marker) {
        }
    }
}
