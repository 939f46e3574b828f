/*
 * Full-screen activity that hosts the media gallery fragment, passes its launch extras on to it,
 * and reports a cancelled result when the user backs out.
 */
package com.velbero.app.feature.gallery.ui.media;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.effects2.MediaScope;

import java.util.Objects;

import kotlin.Pair;

import app.gallery.mediaimport.GalleryBaseActivity;
import app.gallery.mediaimport.MediaGalleryFragment;

import app.util.AppUtils;


public final class MediaGalleryActivity extends GalleryBaseActivity {
    @Override
    public void onBackPressed() {
        // Result code 0 is RESULT_CANCELED, set before the dispatcher handles the back press so
        // the caller sees a cancel.
        setResult(0);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is FLAG_FULLSCREEN, applied as both the value and the mask.
        getWindow().setFlags(1024, 1024);
        View inflate = getLayoutInflater().inflate(com.velbero.app.R.layout.activity_media_gallery, null, false);
        Objects.requireNonNull(inflate, "rootView");
        setContentView((FragmentContainerView) inflate);
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second one.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            MediaGalleryFragment.Companion companion = MediaGalleryFragment.Companion;
            MediaScope mediaScope = (MediaScope) getIntent().getSerializableExtra("media_filter");
            boolean booleanExtra = getIntent().getBooleanExtra("video_supported", false);
            String stringExtra = getIntent().getStringExtra("extra_preset_uuid");
            Objects.requireNonNull(companion);
            Fragment fragment = new MediaGalleryFragment();
            // Extra keys are renamed for the fragment: video_supported becomes
            // video_is_supported_by_device (false when absent) and extra_preset_uuid becomes
            // preset_uuid; a missing media_filter or preset uuid is passed on as null.
            fragment.setArguments(AppUtils.buildBundle(new Pair("media_filter", mediaScope), new Pair("video_is_supported_by_device", Boolean.valueOf(booleanExtra)), new Pair("preset_uuid", stringExtra)));
            transaction.add(com.velbero.app.R.id.fragmentContainerView, fragment);
            transaction.commit();
        }
    }
}
