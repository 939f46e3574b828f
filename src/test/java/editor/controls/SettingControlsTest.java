/*
 * Checks the controls that sit between a slider and an effect setting: each turns a slider
 * position into a new setting copy with toItem and a setting back into a position with toValue,
 * and reports its min, max and step count. Float, option-list, text-choice, int-range and boolean
 * settings each get their own control with its own rounding and clamping. The last test lays out a
 * real FloatSlider, wires a RangeControl as its listener and checks the callbacks a drag sends and
 * where the thumb ends.
 */
package editor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.effects2.Setting;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The effect-setting controls turn slider positions into setting copies: clamped to the
 * setting's range, rounded to an option, shown in hundredths where the range is adjusted; and a drag
 * on the slider reports touch, moves and release to the settings panel in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingControlsTest {

    /**
     * Logs each listener callback with the setting's int value; the cast means only int settings
     * may fire callbacks into it.
     */
    private static final class Recorder implements ControlListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onValueCommitted(Setting<?> item) {
            calls.add("committed " + ((Setting.IntSetting) item).getValue());
        }

        @Override
        public void onValueStarted(Setting<?> item) {
            calls.add("started " + ((Setting.IntSetting) item).getValue());
        }

        @Override
        public void onValueChanged(Setting<?> item) {
            calls.add("changed " + ((Setting.IntSetting) item).getValue());
        }
    }

    /**
     * Builds a float setting on the range 0 to end; the last argument switches range adjustment on
     * or off, and the other arguments stay fixed.
     */
    private static Setting.FloatSetting floatSetting(double value, double end, boolean adjustRange) {
        return new Setting.FloatSetting("blur", "Blur", value, 0.0, true, false, RangesKt.rangeTo(0.0, end), false, adjustRange);
    }

    @Test
    public void floatSliderShowsAdjustedRangesInHundredthsAndClampsToTheRange() {
        Recorder recorder = new Recorder();
        SliderControl adjusted = new SliderControl(floatSetting(0.5, 2.0, true), recorder);
        // With adjustment the range 0..2 is shown as 0..200, so 0.5 sits at 50 and position 73
        // reads back as 0.73.
        assertEquals(0.0F, adjusted.getMinValue(), 0.0F);
        assertEquals(200.0F, adjusted.getMaxValue(), 0.0F);
        assertEquals(50.0F, adjusted.toValue(floatSetting(0.5, 2.0, true)), 0.0F);
        assertEquals(0.73, adjusted.toItem(73.0F).getValue(), 1e-9);
        // Position 350 lies past 200 and is clamped to the range end, 2.0.
        assertEquals(2.0, adjusted.toItem(350.0F).getValue(), 0.0);
        assertEquals(10, adjusted.getStepCount());

        // Without range adjustment the slider runs in setting units: 0..0.25 is 25 hundredths, 5 steps.
        SliderControl plain = new SliderControl(floatSetting(0.1, 0.25, false), recorder);
        assertEquals(0.25F, plain.getMaxValue(), 0.0F);
        assertEquals(5, plain.getStepCount());
        assertEquals(0.1, plain.toItem(0.1F).getValue(), 0.0);
        // A negative position is clamped to the range start, 0.0.
        assertEquals(0.0, plain.toItem(-1.0F).getValue(), 0.0);
    }

    @Test
    public void positionsRoundToOptionsAndIntRanges() {
        Recorder recorder = new Recorder();
        Setting.IntOptionsSetting sizes = new Setting.IntOptionsSetting("size", "Size", 8, 8, false, false, Arrays.asList(8, 16, 32, 64, 128));
        // Five options give positions 0 to 4, one step apart, so four steps.
        DiscreteControl discrete = new DiscreteControl(sizes, recorder);
        assertEquals(0.0F, discrete.getMinValue(), 0.0F);
        assertEquals(4.0F, discrete.getMaxValue(), 0.0F);
        assertEquals(4, discrete.getStepCount());
        // Position 1.6 rounds to index 2, which is 32.
        assertEquals(32, (int) discrete.toItem(1.6F).getValue());
        // Past the last option the value becomes 0, shown at position 0.
        assertEquals(0, (int) discrete.toItem(7.0F).getValue());
        assertEquals(0.0F, discrete.toValue(discrete.toItem(7.0F)), 0.0F);

        Setting.StringOptionsSetting modes = new Setting.StringOptionsSetting("mode", "Mode", "soft", "soft", false, false, Arrays.asList("soft", "hard", "glow"));
        TextChoiceControl choice = new TextChoiceControl(modes, recorder);
        // 1.5 rounds up to index 2, "glow", and reads back as position 2.
        assertEquals("glow", choice.toItem(1.5F).value);
        assertEquals(2.0F, choice.toValue(choice.toItem(1.5F)), 0.0F);
        // A value missing from the option list is shown at position 0.
        assertEquals(0.0F, choice.toValue(new Setting.StringOptionsSetting("mode", "Mode", "none", "soft", false, false, Arrays.asList("soft", "hard"))), 0.0F);

        Setting.IntSetting strength = new Setting.IntSetting("strength", "Strength", 5, 5, false, false, new IntRange(0, 7), false);
        RangeControl range = new RangeControl(strength, recorder);
        // The range 0..7 has seven steps; 9.2 is clamped to 7 and 2.5 rounds up to 3.
        assertEquals(7, range.getStepCount());
        assertEquals(7, (int) range.toItem(9.2F).getValue());
        assertEquals(3, (int) range.toItem(2.5F).getValue());

        BooleanControl toggle = new BooleanControl(new Setting.BooleanSetting("mirror", "Mirror", false, false, false, false, false), recorder);
        // The toggle splits at the middle: 0.4 gives false, 0.6 gives true, and true is shown at
        // 1.
        assertFalse(toggle.toItem(0.4F).getValue());
        assertTrue(toggle.toItem(0.6F).getValue());
        assertEquals(1.0F, toggle.toValue(toggle.toItem(1.0F)), 0.0F);
    }

    @Test
    public void dragOnTheSliderReportsTouchMovesAndReleaseAndSnapsToTheStoredValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatSlider slider = new FloatSlider(activity, null);
        FrameLayout root = new FrameLayout(activity);
        // A fixed 1048-pixel width is given so that measure and layout produce a real thumb
        // position and sliding width to drag across.
        root.addView(slider, new FrameLayout.LayoutParams(1048, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        slider.measure(View.MeasureSpec.makeMeasureSpec(1048, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        slider.layout(0, 0, 1048, slider.getMeasuredHeight());

        Recorder recorder = new Recorder();
        Setting.IntSetting strength = new Setting.IntSetting("strength", "Strength", 0, 0, false, false, new IntRange(0, 10), false);
        RangeControl control = new RangeControl(strength, recorder);
        // The slider takes its range from the control, here 0 to 10, so a drag of 0.26 of the
        // sliding width lands at 2.6.
        slider.setMinValue(control.getMinValue());
        slider.setMaxValue(control.getMaxValue());
        slider.setSliderListener(control);

        View thumb = slider.getThumbView();
        float x = thumb.getLeft() + thumb.getWidth() / 2.0F;
        float y = thumb.getTop() + thumb.getHeight() / 2.0F;
        int travel = slider.getSlidingPixelWidth();
        long t = SystemClock.uptimeMillis();
        // The touch must land on the thumb's centre for the slider to take the gesture; the
        // assertion checks it was consumed.
        assertTrue(slider.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)));
        slider.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + travel * 0.26F, y, 0));
        slider.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + travel * 0.26F, y, 0));

        // The recorded order is the touch with the stored 0 through onValueCommitted, the move
        // rounded to 3 through onValueStarted, then the release with 3 through onValueChanged.
        assertEquals(Arrays.asList("committed 0", "started 3", "changed 3"), recorder.calls);
        // Released at 2.6, snapped to the stored 3.
        assertEquals(3.0F, ((Number) slider.getValue()).floatValue(), 0.001F);
    }
}
