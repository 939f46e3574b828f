package com.velbero.app.feature.ixrerel.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.birthdate.AgeVerifier
import app.birthdate.UserCountryRepository
import app.ixrerel.EventLogger
import app.ixrerel.IxreRelRepository
import app.logger.Logger2
import app.observers.IxreRelEffect
import app.observers.PickerEvent
import app.ui.base.ObserverWrappingLiveData

/**
 * View model of the "not allowed" age screen (IxreRelErrorFragment). Its picker events go to
 * pickerEvents, where Skip becomes a Cancel effect on goBack.
 */
class IxreRelErrorViewModel(
    @JvmField val repository: UserCountryRepository,
    @JvmField val ageValidator: AgeVerifier,
    @JvmField val eventLogger: EventLogger,
) : ViewModel() {

    @JvmField
    val goBack = ObserverWrappingLiveData<IxreRelEffect>(null, 1)

    @JvmField
    val effects: LiveData<IxreRelEffect> = goBack

    @JvmField
    val pickerEvents: Observer<Any?> = PickerSkipObserver(this)

    companion object {
        @JvmField
        val logger: Logger2 = Logger2.createFromCaller()
    }
}
