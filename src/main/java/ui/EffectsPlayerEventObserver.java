/*
 * Handles player events for the effects delegate held in receiver. A press on the playing video,
 * while the delegate is attached, sends a pause command. While overlayActive is set and a start
 * time is stored in overlayStartUs, each progress event stretches the timeline colour overlay from
 * that start to the current time. The end of playback launches the eraser pipeline's stop step,
 * sends the last overlay update and clears both fields.
 */
package ui;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.player.PlayerAction;
import app.player.PlayerView2;
import app.provider.ProviderHolder;
import editor.timeline.TimelineUpdate;

import app.eraser.EraserPipeline;
import app.eraser.StopErasingContinuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

/**
 * The effects panel's player events (moved from the shared view-state observer hub, its case 12):
 * a tap on the playing video pauses it while the panel is shown, and a colour overlay on the
 * timeline follows playback while the eraser records.
 */
public final class EffectsPlayerEventObserver implements Observer<PlayerView2.PlayerEvent> {
    public final Object receiver;
    public final int kind;

    public EffectsPlayerEventObserver(Object receiver) {
        this.receiver = receiver;
        this.kind = 12;
    }

    @Override
    public final void onChanged(PlayerView2.PlayerEvent obj) {
        // The constructor always sets kind to 12, so this case is the one that runs.
        switch (this.kind) {
            case 12: {
                EffectsViewModelDelegate effectsViewModelDelegate = (EffectsViewModelDelegate) this.receiver;
                PlayerView2.PlayerEvent playerEvent = (PlayerView2.PlayerEvent) obj;
                Objects.requireNonNull(EffectsViewModelDelegate.config);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                if (playerEvent instanceof PlayerView2.PlayerEvent.VideoViewPressed) {
                    boolean isPlaying = ((PlayerView2.PlayerEvent.VideoViewPressed) playerEvent).isPlaying();
                    // Both checks must hold: a press on a paused video, or while the delegate is
                    // not attached, sends nothing.
                    if (effectsViewModelDelegate.isAttached() && isPlaying) {
                        effectsViewModelDelegate.host.playerCommands().setValue(new PlayerAction.Pause(false, 1));
                    }
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.VideoPlaybackProgress) {
                    long timeUs = ((PlayerView2.PlayerEvent.VideoPlaybackProgress) playerEvent).getTimeUs();
                    if (effectsViewModelDelegate.overlayActive) {
                        Number overlayStart = effectsViewModelDelegate.overlayStartUs;
                        // With no start stored the update is skipped, even while overlayActive is
                        // set.
                        if (overlayStart != null) {
                            long startUs = overlayStart.longValue();
                            effectsViewModelDelegate.host.timelineCommands().setValue(new TimelineUpdate.UpdateColorOverlay(startUs, timeUs, true, -65281));
                        }
                    }
                } else if (playerEvent instanceof PlayerView2.PlayerEvent.VideoPlaybackFinished) {
                    PlayerView2.PlayerEvent.VideoPlaybackFinished playbackFinished = (PlayerView2.PlayerEvent.VideoPlaybackFinished) playerEvent;
                    long timeUs = playbackFinished.getTimeUs();
                    long endUs = playbackFinished.getDurationUs();
                    if (effectsViewModelDelegate.overlayActive) {
                        // A finish time of 0 falls back to the duration: timeUs 0 with durationUs
                        // 5000000 ends the overlay at 5000000, while timeUs 3200000 ends it at
                        // 3200000.
                        if (timeUs != 0L) {
                            endUs = timeUs;
                        }
                        EraserPipeline thumbnailCache = ((ProviderHolder) effectsViewModelDelegate.thumbnailCache).provider.get();
                        // launch returns at once; stopping runs later on the pipeline's uiScope,
                        // so the overlay update below does not wait for it.
                        BuildersKt.launch(thumbnailCache.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopErasingContinuation(endUs, thumbnailCache, null));
                        Number overlayStart = effectsViewModelDelegate.overlayStartUs;
                        if (overlayStart != null) {
                            long startUs = overlayStart.longValue();
                            effectsViewModelDelegate.host.timelineCommands().setValue(new TimelineUpdate.UpdateColorOverlay(startUs, endUs, true, -65281));
                        }
                        // Clearing both fields after the last update means later progress events
                        // skip the overlay branch.
                        effectsViewModelDelegate.overlayStartUs = null;
                        effectsViewModelDelegate.overlayActive = false;
                    }
                }
                return;
            }
        }
    }
}
