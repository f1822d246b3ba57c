package com.zaltabex.module_user.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the exported personal-information text.
 */
public class FileUtils {
    private static final String FILE_NAME = "个人信息副本.txt";

    /**
     * Path used below Android 11: 个人信息副本.txt in the external storage root.
     */
    public static String getFilepath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FILE_NAME;
    }

    /**
     * Writes content to filePath, replacing an older file.
     */
    public static boolean writeTxtToFile(String content, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Android 11 and up: writes fileName into the public folder dirName (e.g. "Download") of the
     * external storage, where an app may create its own files.
     */
    public static boolean saveTxt2Public(Context context, String fileName, String content, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        return writeTxtToFile(content, new File(dir, fileName).getAbsolutePath());
    }
}
