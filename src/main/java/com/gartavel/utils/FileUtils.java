/*
 * Reads a whole asset into a string by copying it in 8 KB chunks to a memory buffer, then decodes
 * the bytes once as UTF-8.
 */
package com.gartavel.utils;

import android.content.Context;

import com.gartavel.log.NLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The whole asset file as UTF-8 text; "" when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Decoding only after every byte is collected keeps a multi-byte character that
            // straddles a chunk boundary intact.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any read failure is logged and gives an empty result. The try-with-resources closes
            // the stream either way.
            NLog.exception(e.toString());
            return "";
        }
    }
}
