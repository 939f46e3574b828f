package adjust

/** The adjust panel's delegate under the name its list loading is written against. */
typealias AdjustViewModelDelegate = EffectsPresenter
