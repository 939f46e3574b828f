/*
 * Turns an inflated settings view into a FragmentSettingsBinding by looking up each required child
 * by ID. The first missing child stops the lookup with an exception that names its resource.
 * SettingsFragment passes the single INSTANCE to FragmentViewBindingDelegate.
 */
package com.velbero.app.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.x0.FragmentSettingsBinding;

import com.velbero.app.R;

import w0.x.b.l;
import w0.x.c.i;

public final class SettingsBindingFactory extends i implements l {
    public static final SettingsBindingFactory INSTANCE = new SettingsBindingFactory();

    public SettingsBindingFactory() {
        // The arguments give an arity of 1, plus the owner class, the method name and the JVM
        // signature of FragmentSettingsBinding.bind.
        super(1, FragmentSettingsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/databinding/FragmentSettingsBinding;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        View p0 = (View) obj;
        // i always holds the ID currently being looked up, so after any failed lookup it
        // identifies the missing view.
        int i = R.id.buttonContainerInvite;
        FrameLayout frameLayout = (FrameLayout) p0.findViewById(i);
        // Each (i = R.id.x) != 0 assignment moves i to the next ID before that lookup. Resource
        // IDs are nonzero, so only the null checks decide the branches. Example: if closeButton is
        // absent, i equals R.id.closeButton when control falls out of the nest.
        if (frameLayout != null && (i = R.id.buttonInvite) != 0) {
            AppCompatButton appCompatButton = (AppCompatButton) p0.findViewById(i);
            if (appCompatButton != null && (i = R.id.closeButton) != 0) {
                ImageView imageView = (ImageView) p0.findViewById(i);
                if (imageView != null && (i = R.id.headerBackground) != 0) {
                    View findViewById = p0.findViewById(i);
                    if (findViewById != null && (i = R.id.headerTitleView) != 0) {
                        TextView textView = (TextView) p0.findViewById(i);
                        if (textView != null && (i = R.id.inviteBannerBackground) != 0) {
                            View findViewById2 = p0.findViewById(i);
                            if (findViewById2 != null && (i = R.id.inviteBannerSubtitleView) != 0) {
                                TextView textView2 = (TextView) p0.findViewById(i);
                                if (textView2 != null && (i = R.id.inviteBannerTitleView) != 0) {
                                    TextView textView3 = (TextView) p0.findViewById(i);
                                    if (textView3 != null && (i = R.id.inviteButtonBottomSpace) != 0) {
                                        Space space = (Space) p0.findViewById(i);
                                        if (space != null && (i = R.id.recyclerView) != 0) {
                                            RecyclerView recyclerView = (RecyclerView) p0.findViewById(i);
                                            if (recyclerView != null) {
                                                // The root itself is cast to ConstraintLayout, so
                                                // the layout's top element must be one.
                                                return new FragmentSettingsBinding((ConstraintLayout) p0, frameLayout, appCompatButton, imageView, findViewById, textView, findViewById2, textView2, textView3, space, recyclerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message gives the full resource name of
        // the ID held in i.
        String resourceName = p0.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
