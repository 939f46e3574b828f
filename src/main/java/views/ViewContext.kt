package views

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.util.ViewHelper

/** The context of the binding's root view. */
fun contextOf(binding: ViewBinding): Context = ViewHelper.contextOf(binding)
