/*
 * A loader overlay built from the layout_loader layout. The constructor inflates it into this
 * ConstraintLayout, checks that all six child views exist and keeps them in binding. Setters write
 * text, images, colour and cancel-button visibility straight into those views. Progress is read
 * and written through a ProgressBinding property delegate, keyed by a Kotlin property descriptor
 * made in the static block. showLoader makes the view visible and starts two endless rotations on
 * the icon and smile images; hideLoader hides it and stops them.
 */
package com.velbero.app.feature.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import databinding.LayoutLoaderBinding;

import app.dialog.ClickDispatcher;

import app.logger.Logger2;

import ui.decoration.ProgressBinding;


public final class ProgressView extends ConstraintLayout {

    public interface ProgressListener {
        void onCancel(ProgressView view);
    }

    public float maxProgress = 100;

    public ProgressView.ProgressListener listener;

    /**
     * Holds a single descriptor, for progress, built in the static block; getProgress and
     * setProgress pass it, with this as owner, to progressDelegate.
     */
    public static final KProperty<Object>[] DELEGATED_PROPERTIES;

    public final ReadWriteProperty progressDelegate;

    /**
     * Set only in the constructor, and only after every child lookup has succeeded, so the setters
     * below never see a missing view.
     */
    public final LayoutLoaderBinding binding;
    /** binding under the name the gallery's progress observer reads. */
    public LayoutLoaderBinding viewBinding;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.layout_loader, this);

        // id always holds the view being looked up. When a lookup returns null, the exception
        // names that view: if messageTextView is absent, id is R.id.messageTextView and the
        // message ends with its resource name.
        int id = R.id.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(this, R.id.backgroundView);
        if (backgroundView != null) {
            id = R.id.cancelButton;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(this, R.id.cancelButton);
            if (cancelButton != null) {
                id = R.id.messageTextView;
                TextView messageTextView = (TextView) ViewBindings.findChildViewById(this, R.id.messageTextView);
                if (messageTextView != null) {
                    id = R.id.progressIconView;
                    ImageView progressIconView = (ImageView) ViewBindings.findChildViewById(this, R.id.progressIconView);
                    if (progressIconView != null) {
                        id = R.id.progressSmileView;
                        ImageView progressSmileView = (ImageView) ViewBindings.findChildViewById(this, R.id.progressSmileView);
                        if (progressSmileView != null) {
                            id = R.id.progressTextView;
                            TextView progressTextView = (TextView) ViewBindings.findChildViewById(this, R.id.progressTextView);
                            if (progressTextView != null) {
                                binding = new LayoutLoaderBinding(this, backgroundView, cancelButton, messageTextView,
                                        progressIconView, progressSmileView, progressTextView);
                                viewBinding = binding;

                                // Progress starts at 0, so getProgress returns 0.0 until
                                // setProgress is first called.
                                Float initialProgress = 0.0F;
                                progressDelegate = new ProgressBinding(initialProgress, this);

                                // Clicks on the cancel button are routed through ClickDispatcher,
                                // built with this view and the selector 1.
                                cancelButton.setOnClickListener(new ClickDispatcher(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups above returned null; the successful path
        // returns inside the innermost block.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setCancelButtonText(CharSequence text) {
        binding.cancelButton.setText(text);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden cancel button also takes no space in the layout.
     */
    public void setCancelButtonVisible(boolean visible) {
        final int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        binding.cancelButton.setVisibility(visibility);
    }

    public void setIconBackground(int resId) {
        binding.progressIconView.setImageResource(resId);
    }

    public void setIconSmile(int resId) {
        binding.progressSmileView.setImageResource(resId);
    }

    public void setMessage(String message) {
        binding.messageTextView.setText(message);
    }

    public void setBackgroundViewColor(int color) {
        binding.backgroundView.setBackgroundColor(color);
    }

    public void setListener(ProgressView.ProgressListener listener) {
        this.listener = listener;
    }

    public final float getProgress() {
        // The delegate hands back an Object; it is cast to Number and unboxed to float.
        return ((Number) progressDelegate.getValue(this, DELEGATED_PROPERTIES[0])).floatValue();
    }

    public final void setProgress(float progress) {
        progressDelegate.setValue(this, DELEGATED_PROPERTIES[0], progress);
    }


    public final ProgressListener getListener() {
        return listener;
    }

    /** showLoader under the name the start screen's download progress observer calls. */
    public final void showProgress() {
        showLoader();
    }

    /** hideLoader under the name the start screen's download progress observer calls. */
    public final void hideProgress() {
        hideLoader();
    }

    public final void showLoader() {
        // Returning when the view is already visible keeps a second call from restarting both
        // animations midway.
        if (getVisibility() == VISIBLE) {
            return;
        }

        setVisibility(View.VISIBLE);

        float pivotY = 0.5f;
        float pivotX = 0.5f;

        // Turns from 359 to 0 degrees about the view's own centre (pivots 0.5 of width and
        // height). This is nearly a full counter-clockwise turn every 4000 ms at constant speed,
        // and it restarts forever.
        RotateAnimation rotateAnim = new RotateAnimation(
            359.0f,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            pivotX,
            Animation.RELATIVE_TO_SELF,
            pivotY
        );
        rotateAnim.setDuration(4000L);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());

        // Swings from -45 to 45 degrees and back, because REVERSE plays alternate repeats
        // backwards. Each leg takes 2000 ms with easing at both ends, so a full back-and-forth
        // takes 4000 ms.
        RotateAnimation smileAnim = new RotateAnimation(
            -45.0f,
            45.0f,
            Animation.RELATIVE_TO_SELF,
            pivotX,
            Animation.RELATIVE_TO_SELF,
            pivotY
        );
        smileAnim.setDuration(2000L);
        smileAnim.setRepeatMode(Animation.REVERSE);
        smileAnim.setRepeatCount(Animation.INFINITE);
        smileAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        binding.progressIconView.startAnimation(rotateAnim);
        binding.progressSmileView.startAnimation(smileAnim);
    }

    public final void hideLoader() {
        // Returns for both INVISIBLE and GONE, so animations are cleared only on a transition out
        // of VISIBLE.
        if (getVisibility() != VISIBLE) {
            return;
        }

        setVisibility(View.GONE);

        binding.progressIconView.clearAnimation();
        binding.progressSmileView.clearAnimation();
    }

    static {
        KProperty[] props = new KProperty[1];
        // Describes the Kotlin mutable property progress of ProgressView, with getter signature
        // getProgress()F (F being the JVM descriptor for float).
        props[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            ProgressView.class,
            "progress",
            "getProgress()F",
            0));
        DELEGATED_PROPERTIES = props;
        logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    public static final Logger2 logger;
}
