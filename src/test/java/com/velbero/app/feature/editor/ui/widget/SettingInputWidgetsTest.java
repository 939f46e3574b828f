package com.velbero.app.feature.editor.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbero.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The text and colour inputs of the effect settings: text is cut to 40 characters with a live
 * counter, done reports the text and close reports nothing but the close, both after the panel
 * fades out; the colour picker switches between the hue and the shade slider and carries the hue
 * over.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingInputWidgetsTest {

    @Test
    public void textIsLimitedCountedAndReportedOnDoneOrClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextInputView input = new TextInputView(activity, null);
        activity.setContentView(input);
        List<String> calls = new ArrayList<>();
        input.setListener(new TextInputView.TextInputListener() {
            @Override
            public void onClose() {
                calls.add("close");
            }

            @Override
            public void onDone(String text) {
                calls.add("done " + text);
            }
        });

        EditText field = input.findViewById(R.id.inputView);
        field.setText("0123456789012345678901234567890123456789ABCDEFGHIJ");
        assertEquals(40, input.getText().length());
        assertEquals("40", ((TextView) input.findViewById(R.id.currentInputLengthView)).getText().toString());
        assertEquals("40", ((TextView) input.findViewById(R.id.maxInputLengthView)).getText().toString());

        input.setText("Hello");
        input.findViewById(R.id.buttonDone).performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(1.0F, input.getAlpha(), 0.0F);

        input.setVisibility(View.VISIBLE);
        input.findViewById(R.id.buttonClose).performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("done Hello", "close"), calls);
    }

    @Test
    public void pickerSwitchesBetweenHueAndShadeAndCarriesTheHueOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPicker picker = new ColorPicker(activity, null);
        activity.setContentView(picker);

        picker.setColor(Color.BLUE);
        // Blue is hue 240, kept reversed on the hue slider.
        assertEquals(120, ((Number) picker.huePicker.getValue()).intValue());
        assertEquals(Color.BLUE, picker.getColor());
        assertEquals(View.VISIBLE, picker.huePicker.getVisibility());
        // The colour came before the picker was measured: its layout places the thumb and the
        // swatch a third along the hue slider's travel.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        picker.layout(0, 0, 1000, picker.getMeasuredHeight());
        float travel = picker.huePicker.getSlidingPixelWidth();
        assertTrue(travel > 0);
        assertEquals(travel / 3, picker.huePicker.getThumbView().getTranslationX(), 1.0F);
        assertEquals(travel / 3, picker.huePicker.colorLayer.getTranslationX(), 1.0F);

        picker.huePicker.setColor(Color.GREEN);
        picker.switchButton.performClick();
        assertEquals(View.GONE, picker.huePicker.getVisibility());
        assertTrue(picker.svPicker.isEnabled());
        assertEquals(Color.GREEN, picker.getColor());

        picker.switchButton.performClick();
        assertEquals(View.VISIBLE, picker.huePicker.getVisibility());
        assertEquals(Color.GREEN, picker.getColor());
    }
}
