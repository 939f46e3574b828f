package app.pelnovel;

import android.content.Context;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.velbero.app.R;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;

import feedback.FeedbackModel;

import app.personaldata.PersonalDataFragment;

import app.settings2.SettingsFragment;

import theme.ThemeUtils;

import toast.Toasts;


import app.whatsnew.WhatsNewModel;

import whatsnewbinding.WhatsNewViewBinding;

// Shared observer; kind selects which screen handles the received value.
public final class SurveyEventObserver implements Observer {

    public final int kind;

    public final Object target;

    public SurveyEventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Casts target and value by kind, so each kind must be paired with the matching target and
     * value types or a ClassCastException is thrown. Kind 0 is survey navigation, 1 is settings
     * feedback, 2 is the personal data error, and any other value is the WhatsNew view.
     */
    @Override
    public final void onChanged(Object arg) {
        int kind = this.kind;
        // 0 is View.VISIBLE, used when the indicator is shown.
        int visible = 0;
        switch (kind) {
        }
    }

}
