package app.media.mask

/** The mask type under the name LaunchEffectWorkers imports it by. */
typealias Mask = image.Mask
