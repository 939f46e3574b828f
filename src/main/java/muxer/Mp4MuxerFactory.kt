package muxer

import android.media.MediaFormat

private typealias MuxerClass = Mp4Muxer

/** The muxer for path, with a track for each format given, as Kotlin callers name them. */
fun Mp4Muxer(path: String, videoFormat: MediaFormat?, audioFormat: MediaFormat?, vararg noTracks: Unit): Mp4Muxer =
    MuxerClass(path, videoFormat, audioFormat)
