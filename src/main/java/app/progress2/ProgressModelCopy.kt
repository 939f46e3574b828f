package app.progress2

import app.ui.base.UiText

/** A copy with the named fields replaced, as the Kotlin callers write it. */
fun ProgressModel.copy(
    progress: Float? = this.progress,
    title: UiText = this.title,
    message: UiText = this.message,
    buttonText: UiText = this.buttonText,
    iconBgRes: Int = this.iconBgRes,
    iconSmileRes: Int = this.iconSmileRes,
): ProgressModel = ProgressModel.copy(this, progress, title, message, buttonText, iconBgRes, iconSmileRes, 0)
