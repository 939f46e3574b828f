/*
 * Zero-argument callback that sets the view model's contrast slider back to 0 and returns Unit;
 * its type fits the Function0 onComplete parameter of enterMaskEditing.
 */
package app.mask;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResetSliderLambda extends Lambda implements Function0 {
    public final MaskSettingsViewModel viewModel;

    public ResetSliderLambda(MaskSettingsViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.binding.contrastSlider.setValue(0.0F);
        return Unit.INSTANCE;
    }
}
