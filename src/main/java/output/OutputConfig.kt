package output

import app.effects2.FilterName

/**
 * The transcoder's output options for a picked video's import into the editor's file: the video as
 * it is (the default filter at full strength, its sound at its own volume), its frames tracked as
 * the editor's save tracks them.
 */
class OutputConfig {
    val tracksFrames = true
    val filter = FilterName.DEFAULT
    val filterScale = 1f
    val volume = 1f
}
