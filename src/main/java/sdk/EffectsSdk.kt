package sdk

import com.velbero.sdk.vochieffects.effects.data.DownloadEffectDataWorker

/**
 * The effects SDK once it is set up: its component fills the fields of the SDK classes that
 * WorkManager builds by reflection (the download worker).
 */
internal object EffectsSdk {

    lateinit var impl: Instance

    class Instance(val appComponent: Component)

    interface Component {
        fun inject(worker: DownloadEffectDataWorker)
    }
}
