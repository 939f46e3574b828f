package app.feed

import app.download2.DownloadManager2

/**
 * The download request under the parameter names DownloadPresetResourcesCoroutine passes them by
 * (named arguments); waitForWifi is the request's isPreset flag.
 */
internal fun DownloadRequest(id: String?, resourceUrls: List<String>?, waitForWifi: Boolean): DownloadManager2.DownloadRequest =
    DownloadManager2.DownloadRequest(id, resourceUrls, waitForWifi)
