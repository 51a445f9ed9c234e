/*
 * Reads a whole asset file into memory and decodes it as UTF-8, returning null when opening or
 * reading throws an IOException.
 */
package cn.mitano.dalrivan.aldes.utils;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetsUtils {

    private AssetsUtils() {
    }

    @Nullable
    public static String getFileInStringFromAssets(@NonNull AssetManager assets, @NonNull String path) {
        // TODO find another way to do that
        String value = null;
        int len;

        try (InputStream inputStream = assets.open(path)) {
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while ((len = inputStream.read(buffer)) > 0) {
                writer.write(buffer, 0, len);
            }
            // Decoding happens only after every chunk is collected, so a multi-byte character
            // split across two 4096-byte reads is still decoded correctly.
            value = new String(writer.toByteArray(), "UTF8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return value;
    }
}
