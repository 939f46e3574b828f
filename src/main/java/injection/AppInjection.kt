package injection

import com.velbero.sdk.vochieffects.nn.data.NNDownloadWorker

/**
 * The neural-net part of the effects SDK once it is set up: its component fills the fields of the
 * classes WorkManager builds by reflection (the model download worker).
 */
object AppInjection {

    lateinit var instance: Instance

    class Instance(val component: Component)

    interface Component {
        fun inject(worker: NNDownloadWorker)
    }
}
