package com.velbero.app.feature.ixrerel.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.birthdate.AgeVerifier
import app.birthdate.BirthDate
import app.birthdate.CountryRegion
import app.birthdate.UserCountryRepository
import app.ixrerel.EventLogger
import app.ixrerel.IxreRelRepository
import app.logger.Logger2
import app.observers.IxreRelEffect
import app.observers.IxreRelModel
import app.observers.PickerEvent
import app.settings.UserPreferences
import app.text.Destination
import app.tracking.AnalyticsEvent
import app.tracking.ScreenName
import app.ui.base.ObserverWrappingLiveData
import kotlinx.coroutines.launch

/**
 * View model of the age prompt (IxreRelFragment). It asks the repository for the user's country
 * region, keeps the picker state in modelState, and on Submit checks the picked date against the
 * region's minimum age: the verdict is stored in the user preferences and sent as a Finish effect.
 */
class IxreRelViewModel(
    @JvmField val repository: UserCountryRepository,
    @JvmField val ageValidator: AgeVerifier,
    @JvmField val userPreferences: UserPreferences,
    @JvmField val eventLogger: EventLogger,
) : ViewModel() {

    /** UNKNOWN until the repository answers. */
    @JvmField
    var userCountry: CountryRegion = CountryRegion.UNKNOWN

    /** Set when the user leaves the prompt with a back press. */
    @JvmField
    var nextPressed = false

    /** Cleared by finishEvents when the screen's lifecycle reports Profile. */
    @JvmField
    var shouldShowPrompt = true

    // The picker starts on the default date, and Next stays disabled until a date is picked.
    @JvmField
    val modelStateMutable = MutableLiveData(IxreRelModel(IxreRelRepository.defaultBirthDate, null, true, false))

    @JvmField
    val modelState: LiveData<IxreRelModel> = modelStateMutable

    @JvmField
    val effects = ObserverWrappingLiveData<IxreRelEffect>(null, 1)

    @JvmField
    val dateEvents: LiveData<IxreRelEffect> = effects

    /** Receives the presenter's picker events. */
    @JvmField
    val stateEvents: Observer<PickerEvent> = Observer { event -> onPickerEvent(event) }

    /** Receives the screen's lifecycle as Destination values. */
    @JvmField
    val finishEvents: Observer<Any?> = PromptDestinationObserver(this)

    init {
        viewModelScope.launch {
            userCountry = repository.getUserCountry()
        }
    }

    private fun onPickerEvent(event: PickerEvent) {
        when (event) {
            is PickerEvent.PickerDateChanged -> onDateChanged(BirthDate(event.year, event.month, event.day))
            is PickerEvent.Submit -> onSubmit()
            // Skipping leaves the prompt the way a back press does.
            is PickerEvent.Skip -> effects.setValue(IxreRelEffect.Continue.INSTANCE)
        }
    }

    /** A picked date enables Next. */
    fun onDateChanged(date: BirthDate) {
        val model = modelStateMutable.value ?: return
        modelStateMutable.value = IxreRelModel(model.pickerInitialDate, date, model.nextButtonVisible, true)
    }

    /**
     * Checks the picked date. Without a picked date (an empty entry) nothing happens. The verdict
     * is stored (data collection on, age collected; age locked when the user is too young) and
     * handed on as Finish.
     */
    fun onSubmit() {
        val model = modelStateMutable.value ?: return
        val selected = model.pickerCurrentDate ?: return
        val ageValid = ageValidator.isOldEnough(selected, userCountry)
        eventLogger.logAgeScreenClosed(
            IxreRelRepository.defaultBirthDate,
            if (ageValid) selected else null,
            ScreenName.AGE_SCREEN_SELECT,
            model.nextButtonEnabled,
            AnalyticsEvent.CLICK_NEXT,
        )
        userPreferences.setDataCollectionEnabled(true)
        userPreferences.setCollectDataAllowed(true)
        userPreferences.setAgeCollected(true)
        userPreferences.setAgeRestricted(!ageValid)
        effects.setValue(IxreRelEffect.Finish(ageValid, selected, userCountry))
    }

    companion object {
        @JvmField
        val logger: Logger2 = Logger2.createFromCaller()
    }
}
