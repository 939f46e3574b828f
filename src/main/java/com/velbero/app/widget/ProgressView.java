/*
 * Implements a loading overlay: it inflates a layout with a background, message, progress text,
 * two icons and a cancel button, and keeps a progress value behind a delegated property. show
 * makes the view visible and starts a spinning and a swinging animation; hide makes it gone and
 * clears both. Each acts only on a change of visibility, so repeated calls neither restart nor
 * stack animations.
 */
package com.velbero.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutProgressBinding;

import click.CancelClickListener;

import com.velbero.app.R;

import config.AppConfig;

import ec.v_2;

import helpers.ProgressDelegate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ProgressView extends ConstraintLayout {

  /**
   * Reflection metadata for the delegated progress property, passed as the property argument of
   * every getValue and setValue call on the delegate.
   */
  public static final KProperty<?>[] PROPERTIES;

  // Metadata of the delegated "progress" property
  static {
    KProperty<?>[] properties = new KProperty<?>[1];
    MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(ProgressView.class, "progress", "getProgress()F", 0);
    properties[0] = Reflection.mutableProperty1(reference);
    PROPERTIES = properties;
  }

  public static final Companion Companion = new Companion(null);
  public static final AppConfig logger = AppConfig.Companion.create(AppConfig.Companion, null, 1);
  public ProgressListener listener;
  public float maxProgress = 100.0f;
  public float minProgress;
  public final ReadWriteProperty progressDelegate;
  public final LayoutProgressBinding views;

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }

  /**
   * Callback for cancellation; it receives the ProgressView concerned.
   */
  public interface ProgressListener {
    void onCancel(ProgressView progressView);
  }

  public ProgressView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    LayoutInflater.from(context).inflate(R.layout.layout_loader, this);
    // i holds the ID of the view being fetched. When a fetch returns null, control falls out of
    // the nested ifs with that ID still in i.
    int i = R.id.backgroundView;
    View view = v_2.j(this, R.id.backgroundView);
    if (view != null) {
      i = R.id.cancelButton;
      TextView textView = (TextView) v_2.j(this, R.id.cancelButton);
      if (textView != null) {
        i = R.id.messageTextView;
        TextView textView2 = (TextView) v_2.j(this, R.id.messageTextView);
        if (textView2 != null) {
          i = R.id.progressIconView;
          ImageView imageView = (ImageView) v_2.j(this, R.id.progressIconView);
          if (imageView != null) {
            i = R.id.progressSmileView;
            ImageView imageView2 = (ImageView) v_2.j(this, R.id.progressSmileView);
            if (imageView2 != null) {
              i = R.id.progressTextView;
              TextView textView3 = (TextView) v_2.j(this, R.id.progressTextView);
              if (textView3 != null) {
                // Reached only when all six views were found, so every binding field is non-null.
                LayoutProgressBinding layoutProgressBinding = new LayoutProgressBinding(this, view, textView, textView2, imageView, imageView2, textView3);
                this.views = layoutProgressBinding;
                Float valueOf = Float.valueOf(0.0f);
                this.progressDelegate = new ProgressDelegate(valueOf, valueOf, this);
                // Clicks on the cancel button go to a CancelClickListener that holds this view.
                textView.setOnClickListener(new CancelClickListener(this));
                return;
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name, so the message ends in, for example,
    // id/cancelButton. Because the constructor throws, the view cannot exist without its complete
    // layout.
    String resourceName = getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final ProgressListener getListener() {
    return this.listener;
  }

  public final float getProgress() {
    // getProgress and setProgress both go through the delegate with PROPERTIES[0], unboxing to and
    // boxing from a Float.
    return ((Number) this.progressDelegate.getValue(this, PROPERTIES[0])).floatValue();
  }

  public final void setBackgroundViewColor(int i) {
    ((View) this.views.backgroundView).setBackgroundColor(i);
  }

  public final void setCancelButtonVisible(boolean z) {
    // false uses GONE rather than INVISIBLE, so the hidden button takes no layout space.
    this.views.cancelButton.setVisibility(z ? 0 : 8);
  }

  public final void setListener(ProgressListener progressListener) {
    this.listener = progressListener;
  }

  public final void setMessage(String str) {
    this.views.messageTextView.setText(str);
  }

  public final void setProgress(float f) {
    this.progressDelegate.setValue(this, PROPERTIES[0], Float.valueOf(f));
  }

  public final void hide() {
    int i;
    // i is 1 only when the view is currently VISIBLE; INVISIBLE or GONE leave the view and its
    // animations untouched.
    if (getVisibility() == 0) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0) {
      setVisibility(8);
      ((ImageView) this.views.spinningImageView).clearAnimation();
      ((ImageView) this.views.swingingImageView).clearAnimation();
    }
  }

  public final void show() {
    if (getVisibility() != 0) {
      setVisibility(0);
      // Rotates from 359 to 0 degrees about the view's centre (RELATIVE_TO_SELF, 0.5, 0.5): one
      // counter-clockwise turn every 4 s at constant speed, repeated without end.
      RotateAnimation rotateAnimation = new RotateAnimation(359.0f, 0.0f, 1, 0.5f, 1, 0.5f);
      rotateAnimation.setDuration(4000);
      rotateAnimation.setRepeatMode(-1);
      rotateAnimation.setRepeatCount(-1);
      rotateAnimation.setInterpolator(new LinearInterpolator());
      // Swings between -45 and 45 degrees about the centre over 2 s, reversing each time (mode 2
      // is REVERSE) and easing at both ends.
      RotateAnimation rotateAnimation2 = new RotateAnimation(-45.0f, 45.0f, 1, 0.5f, 1, 0.5f);
      rotateAnimation2.setDuration(2000);
      rotateAnimation2.setRepeatMode(2);
      rotateAnimation2.setRepeatCount(-1);
      rotateAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
      ((ImageView) this.views.spinningImageView).startAnimation(rotateAnimation);
      ((ImageView) this.views.swingingImageView).startAnimation(rotateAnimation2);
    }
  }
}
