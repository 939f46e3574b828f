/*
 * Hosts a five-question survey defined in a static list, and reports what the user selected on
 * each screen. The current selection lives in the repository's selectedCategories set of category
 * ids. The repository's state is exposed as progress, filtered so that only changed values are
 * delivered. questionIndex starts at -1, meaning no question is shown yet. It is expected to be
 * set by SurveyHostEventObserver, which handles survey events for this model. It must point at a
 * valid question before submitAnswer runs, because submitAnswer reads it.
 */
package com.velbero.app.feature.pelnovel.ui;

import app.tracking.AnalyticsEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.velbero.app.R;

import config3.StoreHolder;


import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import app.logger.Logger2;

import app.pelnovel.ContentModel;
import app.pelnovel.PelnoVelModel;
import app.pelnovel.SurveyAction;
import app.pelnovel.SurveyEvent;
import app.pelnovel.SurveyViewState;

import survey.Survey;

import survey.analytics.SurveyScreenClosedEvent;

import app.ixrerel.EventLogger;

import app.ui.base.ObserverWrappingLiveData;

import events.ShareEventFactory;

public final class PelnoVelHostViewModel
        extends ViewModel {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    /**
     * Each question has an id text, title and hint resources, two flags and its categories. The
     * first flag is true exactly for the questions whose hint is "choose all that apply" and false
     * for "choose one option". A category's id text is matched against the repository's selected
     * set and also hashed into the reported UUID, so editing an id changes both. Selection is
     * keyed by the id string alone, so an id used in two questions, such as "Other", shares one
     * selected state. Only the sharing question's categories carry an icon drawable; the others
     * pass 0 and 4 as given.
     */
    public static final List<ContentModel> questions = CollectionsKt.listOf(new ContentModel[] { new ContentModel("Why are you creating content?", R.string.survey_create_title, R.string.survey_hint_choose_all_apply, true, true,
            CollectionsKt.listOf(new ContentModel.Category[] {
            new ContentModel.Category(
                    "For self-expression", R.string.category_create_self_impression, 0, 4),
            new ContentModel.Category(
                    "I like to inspire others", R.string.category_create_like_inspire, 0, 4),
            new ContentModel.Category(
                    "For a business account", R.string.category_create_for_business, 0, 4) })),
            new ContentModel(
                    "Your photos & videos are about", R.string.survey_about_title,
                    R.string.survey_hint_choose_all_apply, true, false,
                    CollectionsKt.listOf(new ContentModel.Category[] {
                            new ContentModel.Category("Beauty", R.string.category_beauty, 0, 4),
                            new ContentModel.Category(
                                    "Food & Drink", R.string.category_food_drink, 0, 4),
                            new ContentModel.Category(
                                    "Fashion", R.string.category_fashion, 0, 4),
                            new ContentModel.Category(
                                    "Home Decor", R.string.category_home_decor, 0, 4),
                            new ContentModel.Category(
                                    "Nature", R.string.category_nature, 0, 4),
                            new ContentModel.Category(
                                    "Selfies", R.string.category_selfies, 0, 4),
                            new ContentModel.Category("Art", R.string.category_art, 0, 4),
                            new ContentModel.Category(
                                    "Architecture", R.string.category_architecture, 0, 4),
                            new ContentModel.Category("Dances", R.string.category_dances, 0, 4),
                            new ContentModel.Category(
                                    "Music Videos", R.string.category_music_videos, 0, 4),
                            new ContentModel.Category(
                                    "Unboxing", R.string.category_unboxing, 0, 4),
                            new ContentModel.Category("Sports", R.string.category_sports, 0, 4),
                            new ContentModel.Category("Pets", R.string.category_pets, 0, 4),
                            new ContentModel.Category("Travel", R.string.category_travel, 0, 4),
                            new ContentModel.Category(
                                    "DIY & Crafts", R.string.category_diy_crafts, 0, 4),
                            new ContentModel.Category(
                                    "Parties", R.string.category_parties, 0, 4),
                            new ContentModel.Category(
                                    "Daily Life", R.string.category_daily_life, 0, 4),
                            new ContentModel.Category(
                                    "Other", R.string.category_other, 0, 4) })),
            new ContentModel(
                    "Rate your editing level", R.string.survey_editing_title,
                    R.string.survey_hint_choose_one_option, false, true,
                    CollectionsKt.listOf(new ContentModel.Category[] {
                            new ContentModel.Category(
                                    "No experience", R.string.category_editing_no, 0, 4),
                            new ContentModel.Category(
                                    "Basic", R.string.category_editing_basic, 0, 4),
                            new ContentModel.Category(
                                    "Intermediate", R.string.category_editing_intermediate, 0, 4),
                            new ContentModel.Category(
                                    "Highly skilled", R.string.category_editing_high, 0, 4) })),
            new ContentModel(
                    ">Where do you share the most?", R.string.survey_title_share,
                    R.string.survey_hint_choose_all_apply, true, true,
                    CollectionsKt.listOf(new ContentModel.Category[] {
                            new ContentModel.Category(
                                    "Pinterest", R.string.category_share_pinterest,
                                    R.drawable.ic_survey_pinterest),
                            new ContentModel.Category("Facebook",
                                    R.string.category_share_facebook, R.drawable.ic_survey_facebook),
                            new ContentModel.Category(
                                    "Instagram", R.string.category_share_instagram,
                                    R.drawable.ic_survey_instagram),
                            new ContentModel.Category(
                                    "TikTok", R.string.category_share_tiktok,
                                    R.drawable.ic_survey_tiktok),
                            new ContentModel.Category("Youtube",
                                    R.string.category_share_youtube, R.drawable.ic_survey_youtube),
                            new ContentModel.Category("Snapchat",
                                    R.string.category_share_snapchat, R.drawable.ic_survey_snapchat),
                            new ContentModel.Category(
                                    "Messaging apps", R.string.category_share_messaging_apps,
                                    R.drawable.ic_survey_messaging),
                            new ContentModel.Category(
                                    "Other", R.string.category_share_other,
                                    R.drawable.ic_survey_other) })),
            new ContentModel(
                    "How often do you post?", R.string.survey_title_post,
                    R.string.survey_hint_choose_one_option, false, true,
                    CollectionsKt.listOf(new ContentModel.Category[] {
                            new ContentModel.Category(
                                    "Daily", R.string.category_post_daily, 0, 4),
                            new ContentModel.Category(
                                    "Often", R.string.category_post_often, 0, 4),
                            new ContentModel.Category(
                                    "Infrequently", R.string.category_post_infrequently, 0, 4),
                            new ContentModel.Category(
                                    "I don't post", R.string.category_post_dont, 0, 4) })) });
    public final SurveyViewState repository;
    public final StoreHolder settings;
    public final Survey analytics;
    public final Observer<SurveyEvent> eventSource;
    public final LiveData<List<ContentModel>> questionsLive;
    public final LiveData<PelnoVelModel> progress;
    public final ObserverWrappingLiveData<SurveyAction> answersMutable;
    public final LiveData<SurveyAction> answers;
    public int questionIndex;
    public PelnoVelHostViewModel(SurveyViewState repository, StoreHolder settings,
                                         Survey analytics) {

        this.repository = repository;
        this.settings = settings;
        this.analytics = analytics;
        // The question list never changes, so it is simply wrapped once.
        this.questionsLive = new MutableLiveData<>(questions);
        // Only changed repository states reach observers; an equal consecutive state is dropped.
        this.progress = Transformations.distinctUntilChanged(repository.state);
        ObserverWrappingLiveData observerWrappingLiveData = new ObserverWrappingLiveData(null, 1);
        this.answersMutable = observerWrappingLiveData;
        this.answers = observerWrappingLiveData;
        // -1 means no question is shown yet; calling submitAnswer before it is set makes
        // questions.get throw IndexOutOfBoundsException.
        this.questionIndex = -1;
        this.eventSource = new SurveyHostEventObserver(this);
    }

    // Reports the answers of the current question when its screen is closed.
    public final void submitAnswer(AnalyticsEvent action) {
        // questionIndex must be between 0 and 4, the positions of the five questions.
        ContentModel question = questions.get(this.questionIndex);
        Survey analytics = this.analytics;
        int index = this.questionIndex;
        String id = question.id;

        // hasAny is true as soon as one category of this question is selected. For example,
        // selecting Beauty on the second question gives true.
        boolean hasAny = false;
        for (ContentModel.Category category : question.categories) {
            if (this.repository.selectedCategories.contains(category.id)) {
                hasAny = true;
                break;
            }
        }

        Iterable<ContentModel.Category> items = question.categories;
        // collectionSizeOrDefault only presizes the list to the category count, falling back to 10
        // for an iterable that is not a collection.
        ArrayList<Survey.SurveyProperties> properties = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(items, 10));

        for (ContentModel.Category category : items) {
            // nameUUIDFromBytes derives a name-based UUID from the id's UTF-8 bytes, so the same
            // id always maps to the same UUID across runs and devices.
            UUID uuid = UUID.nameUUIDFromBytes(category.id.getBytes(Charsets.UTF_8));
            String categoryId = category.id;
            boolean selected = this.repository.selectedCategories.contains(categoryId);
            // One entry is added per category, selected or not, in question order; the two
            // trailing fields are left null.
            properties.add(new Survey.SurveyProperties(uuid, categoryId, selected, null, null));
        }

        // The event carries the question id, whether anything was selected, the question's
        // position, the closing action and the per-category list.
        SurveyScreenClosedEvent event = new SurveyScreenClosedEvent(id, hasAny, index, action, properties);
        ((EventLogger) analytics).tracker.dispatchFilteredEvent(ShareEventFactory.buildEvent(event));
    }
}
