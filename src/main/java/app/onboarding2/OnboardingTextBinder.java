/*
 * Deferred action that shows one model on screen. It sets the three texts, starts the model's
 * video and replays the entrance animation. Ranges between <b> and </b> in the title are made bold
 * through BoldSpanProvider.
 */
package app.onboarding2;

import app.ui.binding2.ToolbarBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import utils.SpanFormatter;

import app.util.ViewHelper;



public final class OnboardingTextBinder extends Lambda implements Function0 {

    public final ToolbarBinding binding;

    public final OnboardingModel model;

    public final OnboardingController controller;

    public OnboardingTextBinder(ToolbarBinding binding, OnboardingModel model, OnboardingController controller) {
        super(0);
        this.binding = binding;
        this.model = model;
        this.controller = controller;

    }

    @Override
    public Object invoke() {
        // The model's title goes into subtitleView and its body text into titleView. Both are
        // resolved against the root view's context.
        binding.subtitleView.setText(SpanFormatter.applyBetweenTags(model.title.resolve(controller.binding.getRoot().getContext()),
                "<b>", "</b>", BoldSpanProvider.INSTANCE));
        binding.titleView.setText(model.text.resolve(ViewHelper.contextOf(controller.binding)));
        binding.button.setText(model.buttonText.resolve(ViewHelper.contextOf(controller.binding)));
        // playVideo also replaces currentPage, so a later onStart resumes this model's clip.
        controller.playVideo(model.videoSource);
        controller.animateEntrance();
        return Unit.INSTANCE;

    }
}
