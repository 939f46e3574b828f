/*
 * Hosts one full-screen purchase offer, chosen by the ScreenType extra and tagged with the Source
 * extra. onCreate sets the full-screen flag and loads the layout. Only on a fresh start does it
 * build either a FlashSaleFragment or a LastTimeOfferFragment and add it to the container.
 * onWindowFocusChanged then hides the system bars in sticky immersive mode each time the window
 * gains focus.
 */
package com.velbero.app.feature.purchase.ui.common

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.velbero.app.R
import domain.SubscriptionsEventsTracker
import flashsale.FlashSaleFragment
import lto.LastTimeOfferFragment
import purchase.BasePurchaseActivity

class PurchaseActivity : BasePurchaseActivity() {

    /**
     * Sent as a Serializable under SCREEN_TYPE_EXTRA to pick which offer fragment onCreate shows.
     */
    enum class ScreenType {
        FLASH_SALE, LTO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_purchase)
        if (savedInstanceState == null) {
            // Both casts throw if the extra is missing or holds another type, since null cannot be
            // cast to these non-null types.
            val source = intent.getSerializableExtra(SOURCE_EXTRA) as SubscriptionsEventsTracker.Source
            val screenType = intent.getSerializableExtra(SCREEN_TYPE_EXTRA) as ScreenType
            val fragment = when (screenType) {
                ScreenType.FLASH_SALE -> {
                    FlashSaleFragment().apply {
                        arguments = bundleOf("source" to source)
                    }
                }
                // The LTO screen always gets the LAST_TIME_OFFER type with fixed flags true and
                // false. Only the source varies.
                ScreenType.LTO -> LastTimeOfferFragment.newInstance(
                    source,
                    SubscriptionsEventsTracker.OfferType.LAST_TIME_OFFER,
                    true,
                    false
                )
            }
            supportFragmentManager.commit {
                // add is used because on a fresh start the container is empty. On recreation this
                // block is skipped and the restored fragment is kept.
                add(R.id.container, fragment)
            }
        }
    }



    @Suppress("DEPRECATION")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are set again each time focus returns, so the bars are hidden again after the
        // window loses and regains focus.
        if(hasFocus)
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    companion object {

        /**
         * Intent extra keys that the caller must fill before starting this activity.
         */
        const val SOURCE_EXTRA = "source"
        const val SCREEN_TYPE_EXTRA = "screen"

    }
}
