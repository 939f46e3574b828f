/*
 * One click listener shared by several screens. The action code chosen at construction decides how
 * target is cast and which event is built and passed to it. Target must have the type its action
 * expects, or the cast in onClick throws ClassCastException. Every code not listed in the switch,
 * zero included, treats target as a MainActivity.
 */
package settings2;

import android.app.Dialog;
import android.view.View;

import adjust.EffectsAdapter;

import app.dialog.ConfirmDialogFragment;
import app.editor.options.EditorOptionsView;
import app.feed.story.StoryView;
import app.observers.IxreRelPresenter;
import app.observers.PickerEvent;
import app.pelnovel.OnboardingPagerController;
import app.pelnovel.SurveyEvent;
import app.player.PlayerView2;
import app.share.ShareListener;
import app.startheader.StartHeaderPresenter;
import app.toolbar2.ToolbarTabBinder;
import app.settings2.SettingsFragment;
import app.ui.settings.SettingsAdapter;
import app.update.ui.AppUpdateController;
import app.videoresult.flow.ShareActionsBinder;

import b8.f1_2;

import com.velbero.app.feature.editor.ui.widget.TextInputView;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;
import com.velbero.app.main.ui.MainActivity;

import feed.Media;
import feed.StoryMedia;

import touch.TouchHandler;

import ui.EffectsPanelController;

import views.ViewUtils;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 2:
				ConfirmDialogFragment dialogFragment = (ConfirmDialogFragment) target;
				// Calls the dialog's positive listener directly, as if the positive button had
				// been pressed, with E0 as the dialog argument.
				dialogFragment.positiveListener.onClick(dialogFragment.E0, Dialog.BUTTON_POSITIVE);
            	break;
            case 4:
				EditorOptionsView target1 = (EditorOptionsView) target;
				// ViewUtils.onViewClicked runs on the clicked view before the mask button event
				// goes to the editor's events.
				ViewUtils.onViewClicked(v);
				target1.events.l(EditorOptionsView.EditorEvent.MaskButtonPressed.INSTANCE);
            	break;
            case 7:
            	PlayerView2 playerView2 = (PlayerView2) target;
            	// The playback state is read at the moment of the click and carried inside the
            	// VideoViewPressed event.
            	playerView2.state.l(new PlayerView2.PlayerEvent.VideoViewPressed(playerView2.binding.playerView.getPlaybackState()));
            	break;
            case 9:
            	((StartHeaderPresenter) target).events.l(StartHeaderPresenter.StartHeaderEvent.SettingsClick.INSTANCE);
            	break;
            case 10:
				StoryView storyView = (StoryView) target;

				StoriesViewModel.StoriesItemModelWrapper currentStory = storyView.currentStory;
				StoryMedia media;
				boolean z;
				// only a downloaded video reacts to the press
				if (currentStory != null && (media = currentStory.story.media).content instanceof Media.Video) {
					// z is true only when m3.a_2.c returns true for the download state of the
					// media url paired with the completed-state instance.
					z = m3.a_2.c(storyView.downloadHelper.getStateFor(media.url), DownloadHelper.DownloadState.CompletedState.instance);
				} else {
					z = false;
				}

				// When z is false the click is ignored and no event is sent.
				if (z) {
					f1_2 f1_3 = storyView.playbackHelper.player;
					// With no player, e is null and the PlayerPressed flag is false. The flag is
					// true only when x() returns exactly 0.0F.
					Float e = f1_3 != null ? Float.valueOf(f1_3.x()) : null;
					storyView.mutableState.l(
						new StoryView.StoryViewEvent.PlayerPressed(e != null && e.floatValue() == 0.0F)
					);
				}
            	break;
            case 11:
            	((ToolbarTabBinder) target).state.l(ToolbarTabBinder.ToolbarEvent.Click.INSTANCE);
            	break;
            default:
            	((MainActivity) target).dialogEvents.l(AppUpdateController.UpdateState.Ready.INSTANCE);
            	break;
        }
    }
}
