/*
 * Reads a model's stored bytes whole into memory, from either a file path or a raw resource found
 * by name. Each kind's toString is the text a failed load reports.
 */
package model;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import kotlin.io.ByteStreamsKt;

/**
 * Where a model's stored (encrypted) bytes come from: a downloaded file or a raw resource of the
 * app, named without extension.
 */
public abstract class NnModel {

    public abstract byte[] readBytes(Context context) throws IOException;

    public static final class FileModel extends NnModel {
        public final String path;

        public FileModel(String path) {
            this.path = path;
        }

        @Override
        public byte[] readBytes(Context context) throws IOException {
            // Reads the entire file at once; a missing or unreadable file throws IOException.
            return Files.readAllBytes(new File(path).toPath());
        }

        @Override
        public String toString() {
            return "FileModel(path=" + path + ')';
        }
    }

    public static final class ResourceModel extends NnModel {
        public final String name;

        public ResourceModel(String name) {
            this.name = name;
        }

        @Override
        public byte[] readBytes(Context context) throws IOException {
            // getIdentifier gives 0 when no raw resource has this name, and openRawResource then
            // throws Resources.NotFoundException.
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            // try-with-resources closes the stream even when reading fails.
            try (InputStream input = context.getResources().openRawResource(id)) {
                return ByteStreamsKt.readBytes(input);
            }
        }

        @Override
        public String toString() {
            return "ResourceModel(name=" + name + ')';
        }
    }
}
