package com.velbero.sdk.vochieffects.effects.data

import app.resources.ZipUnpacker
import java.io.File
import java.io.InputStream

// The archive calls DownloadEffectDataWorker makes with named arguments, under the names and
// parameter names it uses; each hands its arguments on in the same order.

internal fun ZipUnpacker.saveFileWithoutProgress(dir: File, fileName: String, inputStream: InputStream): File =
    saveFile(dir, fileName, inputStream)

internal fun ZipUnpacker.saveFile(
    dir: File,
    fileName: String,
    inputStream: InputStream,
    contentLength: Long,
    action: (Float) -> Unit,
): File = saveStreamWithProgress(dir, fileName, inputStream, contentLength, action)

internal fun ZipUnpacker.unzipFile(dstDir: File, file: File) = unzipFile(dstDir, file)
