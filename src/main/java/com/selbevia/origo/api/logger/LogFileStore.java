package com.selbevia.origo.api.logger;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Store of the file logger: appends each line, encrypted with the logger's key, to its log file
 * in the log folder and keeps the folder within its limits (mode 1: at most the given number of
 * files, mode 2: at most the given size), removing the oldest files first.
 */
public final class LogFileStore {

    private static final LogFileStore instance = new LogFileStore();

    private final SecureRandom random = new SecureRandom();
    private volatile CountDownLatch latch = new CountDownLatch(1);
    private byte[] key;

    private LogFileStore() {
    }

    public static LogFileStore get() {
        return instance;
    }

    /**
     * Sets the key the lines are encrypted with and lets those who wait for it go on.
     */
    public synchronized void store(byte[] key) {
        this.key = key;
        latch.countDown();
    }

    /**
     * @return the latch that opens once the key is set.
     */
    public CountDownLatch latch() {
        return latch;
    }

    /**
     * Stops waiting for the key: the report is built from the files as they are.
     */
    public void stopWaiting(Context context) {
        latch.countDown();
    }

    /**
     * Closes a report: the next one waits for the key again unless it is already set.
     */
    public synchronized void release() {
        if (key == null) {
            latch = new CountDownLatch(1);
        }
    }

    public synchronized void append(Context context, String fileName, String line, long maxSize,
                                  int maxFileCount, int mode, boolean persist)
            throws GeneralSecurityException, IOException {
        if (key == null) {
            return;
        }
        File folder = context.getFilesDir();
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(line.getBytes(StandardCharsets.UTF_8));
        byte[] record = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, record, 0, iv.length);
        System.arraycopy(sealed, 0, record, iv.length, sealed.length);
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName), true)) {
            out.write((Base64.encodeToString(record, Base64.NO_WRAP) + "\n").getBytes(StandardCharsets.UTF_8));
            if (persist) {
                out.getFD().sync();
            }
        }
        trim(folder, maxSize, maxFileCount, mode);
    }

    private static void trim(File folder, long maxSize, int maxFileCount, int mode) {
        File[] files = folder.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files, FileComparator.instance);
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        int count = files.length;
        for (File file : files) {
            boolean over = mode == 1 ? count > maxFileCount : mode == 2 && size > maxSize;
            if (!over) {
                break;
            }
            size -= file.length();
            count--;
            file.delete();
        }
    }

    /**
     * Orders log files oldest first.
     */
    static int compareByAge(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
