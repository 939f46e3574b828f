package com.velbero.app.feature.common.downloader.data

import app.download2.EffectResourcesRequest

/** The resources request under the parameter name DownloadEffectResourcesWorker passes the keys by. */
internal fun EffectResourcesRequest(resources: List<String>): EffectResourcesRequest = EffectResourcesRequest(resources)
