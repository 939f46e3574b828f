package app.settings2

import app.trace.StackTraceFilter

// The header info's second and third entries (filters, trimmer) under the names the send-logs
// coroutine reads them by.

internal val StackTraceFilter.second: Any?
    get() = filters

internal val StackTraceFilter.third: Any?
    get() = trimmer
