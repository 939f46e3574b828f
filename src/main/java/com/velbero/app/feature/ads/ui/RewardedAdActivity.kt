/*
 * Shows a rewarded ad full screen by reading a RewardedAdRequest from the launching intent and
 * passing its data to a RewardedAdFragment. onCreate sets the full-screen flag and inflates the
 * layout. Only on a fresh start does it build the fragment's argument bundle, mapping each video
 * id to a file under the app's video_ads folder, and place the fragment in the container. On
 * recreation the fragment manager restores the fragment itself, so the intent is not read again.
 */
package com.velbero.app.feature.ads.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.velbero.app.R
import com.velbero.app.databinding.ActivityRewardedAdBinding
import core.AppComponent
import java.io.File
import rewarded.BaseRewardedActivity
import rewarded.RewardedAdFragment
import rewarded.RewardedAdRequest

class RewardedAdActivity : BaseRewardedActivity() {

    /**
     * Must be assigned before onCreate runs on a fresh start, because the fragment setup reads its
     * context. Reading it while unset throws.
     */
    lateinit var appComponent: AppComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Make the window full screen
        @Suppress("DEPRECATION")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Inflate the layout and content view
        val binding = ActivityRewardedAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Add the fragment if there is no saved state
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // Initialize the rewarded ad fragment params
                val request = requireNotNull(intent.getParcelableExtra<Parcelable>("request")) as RewardedAdRequest
                val videoIds = request.videoIds.toTypedArray()
                val effectId = request.effectId
                val filterId = request.filterId
                val name = request.name
                // Paths match videoIds by index, so id v1 becomes filesDir/video_ads/v1.mp4. The
                // files are only named here and not checked to exist.
                val effectVideoPath = videoIds.map {
                    File(File(appComponent.context.filesDir, "video_ads"), "$it.mp4").absolutePath
                }.toTypedArray()
                // Create the rewarded fragment
                val rewardedAdFragment = RewardedAdFragment().apply {
                    arguments = bundleOf(
                        Pair("arg_video_id", videoIds),
                        Pair("arg_video_path", effectVideoPath),
                        Pair("arg_effect_id", effectId),
                        Pair("arg_filter_id", filterId),
                        Pair("arg_name", name)
                    )
                }
                replace(R.id.fragmentContainerView, rewardedAdFragment)
            }
        }
    }

    companion object
}
