/*
 * Keeps the timeline of clips for one media file, together with an undo history of the edits made
 * to it. pushClip places a new clip: it records the clip and a snapshot of the current clips, then
 * drops, trims or splits every existing clip the new one overlaps, appends the new clip and sorts
 * the list. undo pops the newest action; for a placed clip it also pops the clip, lowers that
 * effect's usage count and restores the snapshot. For this, snapshots, clipHistory and
 * actionHistory must be pushed and popped together. Observable flows publish the history sizes and
 * the tracked edit options to collectors.
 */
package th;

import kotlinx.coroutines.flow.StateFlowKt;

import android.net.Uri;

import kotlin.ranges.LongRange;

import d9.ComparatorHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.logger.Logger2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.ranges.RangesKt;

import app.effects2.EditOption;
import app.effects2.EffectId;
import app.effects2.FilterSetting;
import app.effects2.MediaClip;
import app.effects2.VideoFilterInfo;

public final class TimelineEditor {

    /**
     * One copy of the clip list per pushClip, newest first, taken before the new clip is cut in,
     * so that undo can restore the earlier layout.
     */
    public final LinkedList<List<TimelineClip>> snapshots = new LinkedList<>();
    /**
     * Counts, per effect id, the placed clips not yet undone. An entry is removed rather than kept
     * at zero, and a fresh EffectId is built for every lookup, so matching relies on EffectId's
     * equality.
     */
    public final Map<EffectId, Integer> usageCounts = new LinkedHashMap<>();
    /**
     * The placed clips, newest first. undo pops this in step with snapshots and actionHistory.
     */
    public final LinkedList<TimelineClip> clipHistory = new LinkedList<>();
    /**
     * Every undoable action, newest first. pushClip adds PlayListEntry items; OptionItem items
     * feed trackedEffects and hasPendingChanges.
     */
    public final LinkedList<EffectOption> actionHistory = new LinkedList<>();
    /**
     * The current timeline, re-sorted with ComparatorHolder.COMPARATOR after each push. It is
     * final, so undo refills it in place instead of replacing it.
     */
    public final LinkedList<TimelineClip> clips;
    
    /**
     * Null means no effect is being edited; any other value makes hasPendingChanges true.
     */
    public final MutableStateFlow<VideoFilterInfo> currentEffect = StateFlowKt.MutableStateFlow(
            null
    );
    public final MutableStateFlow<Map<String, FilterSetting>> effectsByName = StateFlowKt.MutableStateFlow(
        MapsKt.emptyMap()
    );
    /**
     * Rebuilt by undo from the OptionItem entries that remain in actionHistory, in that list's
     * newest-first order.
     */
    public final MutableStateFlow<List<EditOption>> trackedEffects = StateFlowKt.MutableStateFlow(
        CollectionsKt.emptyList()
    );
    public final MutableStateFlow<Map<String, FilterSetting>> pendingEffects = StateFlowKt.MutableStateFlow(
        MapsKt.emptyMap()
    );
    /**
     * Mirrors clipHistory.size(), set after each push and after each undo that restores a
     * snapshot.
     */
    public final MutableStateFlow<Integer> historySize = StateFlowKt.MutableStateFlow(
            0
    );
    /**
     * The same flow object, typed read-only so that collectors cannot set it.
     */
    public final StateFlow<Integer> historySizeState = historySize;
    /**
     * Mirrors actionHistory.size() after every push and every undo.
     */
    public final MutableStateFlow<Integer> actionCount = StateFlowKt.MutableStateFlow(
            0
    );
    public final StateFlow<Integer> actionCountState = actionCount;
    
    public Uri mediaUri;
    /**
     * All three duration fields hold the value given to the constructor.
     */
    public final long totalDuration;
    /** The same duration (µs) under the name the editor's analytics read. */
    public final long durationUs;
    /** The same duration under the name the save coroutine reads it by. */
    public final long duration;
    public boolean modified = false;
    /**
     * A random UUID, so each editor instance gets a different session id.
     */
    public final String sessionId;
    /** The adjustments under the names the editor's save button reads. */
    public final MutableStateFlow<Map<String, FilterSetting>> changedAdjustments = effectsByName;
    /**
     * Both alias fields refer to the same flow object as effectsByName, so a map set through any
     * of the three is seen through all of them.
     */
    public final MutableStateFlow<Map<String, FilterSetting>> adjustments = effectsByName;
    /** The session id under the name the editor's analytics attach as project_id. */
    public final String projectId;

    /**
     * Places item on the timeline and records it for undo. Each existing clip the item overlaps is
     * dropped, trimmed or split so that the item's span belongs to the item alone; the item is
     * then appended and the list sorted.
     */
    public final void pushClip(TimelineClip item) {
        actionHistory.push(
                new EffectOption.PlayListEntry(
                        item
                )
        );
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.COMPANION;
        int level = Logger2.logLevel;
        // Pushed together with the action entry and the snapshot, so that one undo pops all three.
        clipHistory.push(
                item
        );
                
        String id = item.appliedEffectInfo.effectId;
        // Raises the count for the item's effect id by one, starting from 0 when the id is new.
        usageCounts.put(
            new EffectId(id),
            usageCounts.getOrDefault(
                new EffectId(id),
                0
            ) + 1
        );
        // A copy, because clips is changed in place below and the snapshot must keep the layout
        // from before this push.
        snapshots.push(new LinkedList<>(
            this.clips
        ));
        historySize.setValue(clipHistory.size());
        actionCount.setValue(actionHistory.size());

        // The loop takes the head exactly size() times and appends its replacement pieces at the
        // tail. This way each original clip is handled once, and the pieces it produces are not
        // revisited.
        int idx = clips.size();

        // Trim or split the existing clips that overlap the new one
        while (idx > 0) {
            idx--;
            TimelineClip clip = clips.removeFirst();
            Objects.requireNonNull(logger);
            Logger2.Companion loopCompanion = Logger2.COMPANION;
            int loopLevel = Logger2.logLevel;
            TimelineClip[] effectInfoItems;
            // getStartTime is the global end and getEndTime the global start. So this test passes
            // when the clip ends at or after the item's start and starts at or before the item's
            // end, meaning the two overlap, endpoints included. Clips that don't overlap are put
            // back unchanged.
            if (clip.getStartTime() >= item.getEndTime() && clip.getEndTime() <= item.getStartTime()) {
                // The clip starts no earlier and ends no later than the item, so it lies inside
                // the item and is dropped completely.
                if (clip.getEndTime() >= item.getEndTime() && clip.getStartTime() <= item.getStartTime()) {
                    effectInfoItems = new TimelineClip[0];
                }
                else if (clip.getEndTime() <= item.getEndTime() && clip.getStartTime() >= item.getStartTime()) {
                    // The item lies within the clip here. This test asks whether it is strictly
                    // inside, leaving part of the clip on both sides.
                    if (item.getEndTime() > clip.getEndTime() &&
                        item.getStartTime() < clip.getStartTime()) {
                        // Splits the clip in two; global times are turned back into local ones by
                        // subtracting the clip's offset. Example: a clip with local range 0..9999,
                        // offset 0 and global span 0 to 9999, and an item spanning 2000 to 4999.
                        // The pieces are 0 until 2000 (0..1999) and 5000..9999, and both keep the
                        // clip's id and effect.
                        effectInfoItems = new TimelineClip[] {
                            new TimelineClip(
                                clip.clipId,
                                new MediaClip(
                                    clip.mediaSection.filePath,
                                    RangesKt.until(
                                        clip.mediaSection.localTimeRange.getFirst(),
                                        item.getEndTime() - clip.mediaSection.globalPlaybackOffsetUs
                                    ),
                                    clip.mediaSection.globalPlaybackOffsetUs
                                ),
                                clip.appliedEffectInfo
                            ),
                            new TimelineClip(
                                clip.clipId,
                                new MediaClip(
                                    clip.mediaSection.filePath,
                                    new LongRange(
                                        item.getStartTime() + 1L
                                            -
                                        clip.mediaSection.globalPlaybackOffsetUs,
                                        clip.mediaSection.localTimeRange.getLast()
                                    ),
                                    clip.mediaSection.globalPlaybackOffsetUs
                                ),
                                clip.appliedEffectInfo
                            )
                        };
                    }
                    else if (item.getEndTime() == clip.getEndTime()) {
                        // The item starts where the clip starts, so only the tail survives. It
                        // begins one microsecond after the item's end, because the ranges are
                        // inclusive.
                        effectInfoItems = new TimelineClip[] {
                            new TimelineClip(
                                clip.clipId,
                                new MediaClip(
                                    clip.mediaSection.filePath,
                                    new LongRange(
                                        item.getStartTime() + 1L
                                            -
                                            clip.mediaSection.globalPlaybackOffsetUs,
                                        clip.mediaSection.localTimeRange.getLast()
                                    ),
                                    clip.mediaSection.globalPlaybackOffsetUs
                                ),
                                clip.appliedEffectInfo
                            )
                        };
                    }
                    else {
                        // The item ends where the clip ends, so only the head survives. until
                        // stops it just before the item's start.
                        effectInfoItems = new TimelineClip[] {
                            new TimelineClip(
                                clip.clipId,
                                new MediaClip(
                                    clip.mediaSection.filePath,
                                    RangesKt.until(
                                        clip.mediaSection.localTimeRange.getFirst(),
                                        item.getEndTime()
                                            -
                                            clip.mediaSection.globalPlaybackOffsetUs
                                    ),
                                    clip.mediaSection.globalPlaybackOffsetUs
                                ),
                                clip.appliedEffectInfo
                            )
                        };
                    }
                }
                else if (clip.getStartTime() < item.getStartTime()) {
                    // The clip ends before the item ends but overlaps it, so it began before the
                    // item: its head is kept, up to just before the item's start.
                    effectInfoItems = new TimelineClip[] {
                        new TimelineClip(
                            clip.clipId,
                            new MediaClip(
                                clip.mediaSection.filePath,
                                RangesKt.until(
                                    clip.mediaSection.localTimeRange.getFirst(),
                                    item.getEndTime() - clip.mediaSection.globalPlaybackOffsetUs
                                ),
                                clip.mediaSection.globalPlaybackOffsetUs
                            ),
                            clip.appliedEffectInfo
                        )
                    };
                }
                else if (clip.getEndTime() > item.getEndTime()) {
                    // The clip starts after the item starts and runs past the item's end, so its
                    // tail is kept from one microsecond after the item's end.
                    effectInfoItems = new TimelineClip[] {
                        new TimelineClip(
                            clip.clipId,
                            new MediaClip(
                                clip.mediaSection.filePath,
                                new LongRange(
                                    item.getStartTime() + 1L - clip.mediaSection.globalPlaybackOffsetUs,
                                    clip.mediaSection.localTimeRange.getLast()
                                ),
                                clip.mediaSection.globalPlaybackOffsetUs
                            ),
                            clip.appliedEffectInfo
                        )
                    };
                }
                else {
                    effectInfoItems = new TimelineClip[] {
                        clip
                    };
                }
            } else {
                // A clip that doesn't overlap the item goes back to the tail as it was.
                effectInfoItems = new TimelineClip[] {
                    clip
                };
            }
            int addLevel = Logger2.logLevel;
            for (TimelineClip it : effectInfoItems) {
                this.clips.addLast(it);
            }
        }

        // The item is added only after the cutting, so the loop never compares it with itself; the
        // sort then moves it into place.
        this.clips.addLast(item);
        CollectionsKt.sortWith(
                this.clips,
                ComparatorHolder.COMPARATOR
        );
        Objects.requireNonNull(logger);
        Logger2.Companion endCompanion = Logger2.COMPANION;
        int endLevel = Logger2.logLevel;
    }

    /**
     * True while at least one placed clip with this effect id has not been undone.
     */
    public final boolean hasEffect(String id) {
        return usageCounts.getOrDefault(
                (new EffectId(id)),
                0
        ) > 0;
    }

    /**
     * True if anything has been pushed, an effect is current, an adjustment is set, or an
     * OptionItem remains in the action history.
     */
    public final boolean hasPendingChanges() {
        return snapshots.size() > 0
                || currentEffect.getValue() != null
                || !effectsByName.getValue().isEmpty()
                || ! (new ArrayList<EffectOption>() {
                    {
                        for (EffectOption element : actionHistory) {
                            if (element instanceof EffectOption.OptionItem) {
                                add(element);
                            }
                        }
                    }
                }
        ).isEmpty();
    }

    /**
     * Undoes the newest action and returns it, or returns null when there is none. Only a
     * PlayListEntry also pops a clip and a snapshot.
     */
    public final EffectOption undo() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.COMPANION;
        int level = Logger2.logLevel;
        // With an empty history nothing is popped and no flow is changed.
        if (actionHistory.isEmpty()) {
            return null;
        }

        EffectOption item = actionHistory.pop();

        Objects.requireNonNull(logger);
        int popLevel = Logger2.logLevel;
        // An action that isn't a placed clip updates only the action count and trackedEffects; the
        // clips and the snapshots are left as they are.
        if ((item == null || !(item instanceof EffectOption.PlayListEntry))) {
            actionCount.setValue(actionHistory.size());
            // Inside the anonymous list below, this means the list itself, so the editor is
            // captured beforehand.
            TimelineEditor ref = TimelineEditor.this;
            ref.trackedEffects.setValue(
                    new ArrayList<EditOption>() {
                        {
                            for (EffectOption it : ref.actionHistory) {
                                EffectOption.OptionItem option = null;
                                if (it instanceof EffectOption.OptionItem) {
                                    option = (EffectOption.OptionItem) it;
                                }
                                EditOption editOption = null;
                                if (option != null) {
                                    editOption = option.editOption;
                                }
                                if (editOption != null) {
                                    add(editOption);
                                }
                            }
                        }
                    }
            );
            return item;
        }

        Objects.requireNonNull(logger);
        int entryLevel = Logger2.logLevel;
        // Pops the clip that was pushed together with this entry and lowers its effect's usage
        // count.
        if (!clipHistory.isEmpty()) {
            TimelineClip clip = clipHistory.pop();
            if (clip != null) {
                String id = clip.appliedEffectInfo.effectId;
                Integer count = usageCounts.get(
                        new EffectId(id)
                );
                if (count != null) {
                    // Example: a count of 2 becomes 1, and a count of 1 removes the entry, so
                    // hasEffect turns false for that id.
                    if (count > 1) {
                        usageCounts.put(
                                new EffectId(id),
                                (Integer) (count - 1)
                        );
                    } else {
                        usageCounts.remove(
                            new EffectId(id)
                        );
                    }
                }
            }
        }
        // Restores the layout saved before the matching push. clips is refilled in place because
        // the field is final.
        if (!snapshots.isEmpty()) {
            List<TimelineClip> snapshot = snapshots.pop();
            if (snapshot != null) {
                clips.clear();
                clips.addAll(snapshot);
            }
            // historySize is updated only here, after a snapshot has been restored.
            historySize.setValue(clipHistory.size());
        }
        
        actionCount.setValue(actionHistory.size());
        TimelineEditor ref = TimelineEditor.this;
        // Rebuilt as in the branch above, so the flow shows only the OptionItem entries still in
        // the history.
        ref.trackedEffects.setValue(
                new ArrayList<EditOption>() {
                    {
                        for (EffectOption it : ref.actionHistory) {
                            EffectOption.OptionItem option = null;
                            if (it instanceof EffectOption.OptionItem) {
                                option = (EffectOption.OptionItem) it;
                            }
                            EditOption editOption = null;
                            if (option != null) {
                                editOption = option.editOption;
                            }
                            if (editOption != null) {
                                add(editOption);
                            }
                        }
                    }
                }
        );
        return item;
    }

    /**
     * Starts with a single clip covering the whole file, local 0 up to but not including duration,
     * with offset 0 and no effect.
     */
    public TimelineEditor(String filePath, long duration) {
        this.totalDuration = duration;
        this.durationUs = duration;
        this.duration = duration;
        this.sessionId = UUID.randomUUID().toString();
        this.projectId = this.sessionId;
        LinkedList<TimelineClip> initialClips = new LinkedList<>();
        initialClips.add(
            new TimelineClip(
                    "",
                    new MediaClip(
                        filePath,
                        RangesKt.until(0, duration),
                        0L
                    ),
                    TimelineClip.AppliedEffectInfo.NoEffect.INSTANCE
            )
        );
        this.clips = initialClips;
    }

    /**
     * One logger shared by every editor instance.
     */
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.COMPANION, null, 1);
}
