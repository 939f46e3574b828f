package views

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.util.ViewHelper

/** The context of the binding's root view, under the name the timeline's thumbnail coroutine calls. */
fun contextOf(binding: ViewBinding): Context = ViewHelper.contextOf(binding)
