/*
 * Copies one file's bytes into another and deletes a file, through static methods on a class with
 * no instances.
 */
package com.jalvivel.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy and delete for the profile photo.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static void copy(File src, File dst) throws IOException {
        // Try-with-resources closes both streams even when a read or write throws, and opening dst
        // creates it or empties an existing file.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
