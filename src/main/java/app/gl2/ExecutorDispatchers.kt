@file:JvmName("ExecutorDispatchers")

package app.gl2

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor

/** A dispatcher that runs coroutines on [executor] (GlUtilsKt.toDispatcher), for Kotlin callers. */
fun toDispatcher(executor: Executor): CoroutineDispatcher = GlUtilsKt.toDispatcher(executor)

@JvmName("executorDispatcher")
fun Executor.toDispatcher(): CoroutineDispatcher = GlUtilsKt.toDispatcher(this)
