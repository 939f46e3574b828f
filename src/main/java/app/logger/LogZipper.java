/*
 * Zips the text log files under a sender's log directory into "<fileName>.zip" in the app's
 * external cache directory, as a coroutine body that returns the zip File or null. invoke makes a
 * fresh instance for each call and runs invokeSuspend directly, passing Unit as the resume value.
 * invokeSuspend returns null when external storage is not mounted or the log directory is missing.
 * It also returns null when an IOException occurs while writing, after deleting the partial zip.
 * TxtExtensionMatcher is the filter handed to the sender's recursive zipping, so only directories
 * and ".txt" files are walked and added.
 */
package app.logger;

import android.os.Environment;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;


/**
 * A two-argument suspend lambda whose body never suspends; it finishes within one invokeSuspend
 * call.
 */
@DebugMetadata(c = "com.velbero.logger.LogSender$zipDirectory$2", f = "LogSender.kt", l = {}, m = "invokeSuspend")
public final class LogZipper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the log directory, the context for the cache directory and the recursive zip
    // routine.
    public final LogSender sender;
    // Base name of the archive; ".zip" is appended.
    public final String fileName;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Each call runs on a new instance, so the fields of this instance are never mutated by a
        // run.
        return new LogZipper(sender, fileName, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        File file = null;
        // Both checks must pass before any file is created, so nothing is left behind in these
        // cases.
        if (!Intrinsics.areEqual("mounted", Environment.getExternalStorageState()) || !sender.logDirectory.isDirectory()) {
            Objects.requireNonNull(LogSender.logger);
            Logger2.Companion companion = Logger2.Companion;
            int depth = Logger2.callerStackDepth;
            return null;
        }
        // If getExternalCacheDir() returns null, java.io.File treats the child as a path on its
        // own, so the zip lands at a relative path.
        File zipFile = new File(sender.context.getExternalCacheDir(), fileName + ".zip");
        try {
            LogSender logSender = sender;
            File directory = logSender.logDirectory;
            TxtExtensionMatcher txtExtensionMatcher = TxtExtensionMatcher.instance;
            FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
            ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);
            try {
                // The directory's own name is passed as the second argument, alongside the .txt
                // filter and the open zip stream.
                logSender.zipRecursively(directory, directory.getName(), txtExtensionMatcher, zipOutputStream);
            } catch (Throwable t) {
                try {
                    // Rethrows the original failure; closeFinally then closes the stream and adds
                    // any close error to it as suppressed.
                    throw t;
                } finally {
                    CloseableKt.closeFinally(zipOutputStream, t);
                }
            }
            // Closing on success finishes the zip's central directory, so the file is complete
            // before it is returned.
            CloseableKt.closeFinally(zipOutputStream, null);
            return zipFile;
        } catch (IOException unused) {
            Objects.requireNonNull(LogSender.logger);
            Logger2.Companion companion = Logger2.Companion;
            int depth = Logger2.callerStackDepth;
            // Removes the partly written archive so callers never see a truncated zip.
            zipFile.delete();
            return file;
        }
    }

    // Arity 2 matches Function2's scope and continuation arguments.
    public LogZipper(LogSender logSender, String name, Continuation<? super LogZipper> continuation) {
        super(2, (Continuation) continuation);
        this.sender = logSender;
        this.fileName = name;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; each instance takes its state from its sender and
        // fileName only.
        return (Continuation<Unit>) (Continuation) new LogZipper(sender, fileName, (Continuation) continuation);
    }

    // A single stateless instance is reused for every zip run.
    public static final class TxtExtensionMatcher extends Lambda implements Function1 {
        public static final TxtExtensionMatcher instance = new TxtExtensionMatcher();

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            // Directories always match so they can be descended into; files match only the exact
            // lowercase "txt", so "a.TXT" is skipped.
            return ((File) obj).isDirectory() || Intrinsics.areEqual(StringsKt.substringAfterLast(((File) obj).getName(), '.', ""), "txt");
        }

        /**
         * Arity 1: takes one File and answers a Boolean.
         */
        public TxtExtensionMatcher() {
            super(1);
        }
    }
}
