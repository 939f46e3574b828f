package manager

/** The model manager under the name NeuralNetModelManager imports it by. */
typealias NNModelManager = models.NNModelManager
