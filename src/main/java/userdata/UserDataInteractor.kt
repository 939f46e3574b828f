package userdata

/** The user data interactor under the name PersonalDataViewModel imports it by. */
typealias UserDataInteractor = app.domain.UserDataInteractor
