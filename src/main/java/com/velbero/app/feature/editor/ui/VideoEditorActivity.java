/*
 * Entry activity for the video editor. onCreate finishes at once unless the model manager in
 * pipeline reports READY; otherwise it sets a black window background and the activity_editor
 * layout. On first creation it reads seven values from the intent extras, packs them into a Bundle
 * and adds a VideoEditorFragment carrying it to editorRootContainer. Five of those values are
 * required: a missing or wrongly typed one throws before the fragment is added.
 */
package com.velbero.app.feature.editor.ui;

import app.analytics.AnalyticsEvents;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbero.app.R;

import app.editor.HiltEditorActivity;
import app.editor.VideoEditorFragment;

import app.storage.EditorEvents;

import java.io.Serializable;
import java.util.Objects;

import kotlin.Pair;

import models.NNModelManager;

import velbero.effects.state.ResourceStateHolder;

import app.effects2.SourceType;

public final class VideoEditorActivity extends HiltEditorActivity {

    public NNModelManager pipeline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NNModelManager manager = this.pipeline;
        if (manager == null) {
            manager = null;
        }

        // Any state other than READY closes the activity before a layout is set or any extra is
        // read.
        if (manager.getState() != ResourceStateHolder.ResourceState.READY) {
            finish();
            return;
        }

        Window window = getWindow();
        window.setFlags(
            1024,
            1024
        );
        getWindow().setBackgroundDrawableResource(R.color.black);
        setContentView(R.layout.activity_editor);

        // Runs only on first creation. After recreation the FragmentManager restores the fragment
        // itself, so adding it again would create a second editor fragment.
        if (savedInstanceState == null) {
            SourceType pipelineMode = null;
            Serializable modeExtra = (Serializable) getIntent().getSerializableExtra("com.velbero.app.feature.editor.PipelineMode");
            // A missing extra arrives as null and fails instanceof, as does a value of another
            // type, so both leave pipelineMode null.
            if (modeExtra instanceof SourceType) {
                pipelineMode = (SourceType) modeExtra;
            }

            Uri source = ((Uri) getIntent().getParcelableExtra("com.velbero.app.feature.editor.SourceUri"));
            // The preset id, like the preset name, is optional and may go into the arguments as
            // null.
            String presetId = getIntent().getStringExtra("com.velbero.app.feature.editor.PresetUuid");

            EditorEvents.EntryPoint openSource = null;
            Serializable openSourceExtra = (Serializable) getIntent().getSerializableExtra("com.velbero.app.feature.editor.OpenSource");
            if (openSourceExtra instanceof EditorEvents.EntryPoint) {
                openSource = (EditorEvents.EntryPoint) openSourceExtra;
            }

            String presetName = getIntent().getStringExtra("com.velbero.app.feature.editor.PresetName");

            AnalyticsEvents.ActionScreen actionScreen = null;
            Serializable actionScreenExtra = (Serializable) getIntent().getSerializableExtra("com.velbero.app.feature.editor.ActionScreen");
            if (actionScreenExtra instanceof AnalyticsEvents.ActionScreen) {
                actionScreen = (AnalyticsEvents.ActionScreen) actionScreenExtra;
            }

            AnalyticsEvents.ClickButtonEvent byAction = null;
            Serializable byActionExtra = (Serializable) getIntent().getSerializableExtra("com.velbero.app.feature.editor.ByAction");
            if (byActionExtra instanceof AnalyticsEvents.ClickButtonEvent) {
                byAction = (AnalyticsEvents.ClickButtonEvent) byActionExtra;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            VideoEditorFragment.Companion companion = VideoEditorFragment.Companion;

            // Values are checked in pair order, so the first missing one among pipeline mode,
            // source, open source, action screen and click event throws. Nothing is committed in
            // that case.
            Pair[] pairs = new Pair[7];
            if (pipelineMode == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
           }
            pairs[0] = new Pair("arg_pipeline_mode", pipelineMode);

            if (source == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
           }
            pairs[1] = new Pair("arg_source_uri", source);
            pairs[2] = new Pair("arg_preset_id", presetId);

            if (openSource == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
           }
            pairs[3] = new Pair("arg_open_source", openSource);
            pairs[4] = new Pair("arg_preset_name", presetName);

            if (actionScreen == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
           }
            pairs[5] = new Pair("arg_screen_action", actionScreen);

            if (byAction == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
           }
            pairs[6] = new Pair("arg_by_action", byAction);

            Objects.requireNonNull(companion);
            VideoEditorFragment fragment = new VideoEditorFragment();

            Fragment videoEditorFragment = (Fragment) fragment;
            videoEditorFragment.setArguments(BundleKt.bundleOf(pairs));

            // Tagged VideoEditorFragment, so the fragment can be found later by that tag.
            transaction.add(
                    R.id.editorRootContainer,
                    videoEditorFragment,
                    "VideoEditorFragment"
            );
            // commit schedules the transaction on the main thread rather than running it now, so
            // the fragment is attached after onCreate returns.
            transaction.commit();
        }
    }
}
