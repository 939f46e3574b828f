/*
 * Subclasses the AndroidX FileProvider with no changes, giving it its own class.
 */
package com.velbero.logger;

import androidx.core.content.FileProvider;

public final class LoggerFileProvider extends FileProvider {
}
