/*
 * Exposes a Kotlin flow of Result2 values that carry Unit.
 */
package app.result;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface ResultSource {

    Flow<Result2<Unit>> observeResults();
}
