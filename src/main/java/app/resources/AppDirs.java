/*
 * Resolves the app's storage locations inside the Context's private files directory: the base
 * directory itself and its subdirectories nnModels and effectsResources. It only builds File paths
 * and never creates a directory.
 */
package app.resources;

import android.content.Context;

import java.io.File;

public final class AppDirs {
    public final Context context;

    public AppDirs(Context context) {
        this.context = context;
    }

    public final File baseDir() {
        return this.context.getFilesDir();
    }

    public final File nnModelsDir() {
        return new File(this.context.getFilesDir(), "nnModels");
    }

    /** nnModelsDir() as a property, as the Kotlin callers read it. */
    public final File getNnModelsDir() {
        return nnModelsDir();
    }

    public final File effectsResourcesDir() {
        return new File(this.context.getFilesDir(), "effectsResources");
    }
}
