package manager

/** The model source under the name NeuralNetModelManager imports it by. */
typealias ModelSource = models.ModelSource
