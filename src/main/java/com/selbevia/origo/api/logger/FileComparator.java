/*
 * Orders File objects by LogFileStore.compareByAge through a raw Comparator, with one shared
 * instance for sorting.
 */
package com.selbevia.origo.api.logger;

import java.io.File;
import java.util.Comparator;

final class FileComparator implements Comparator {
    public static final FileComparator instance = new FileComparator();

    public FileComparator() {
    }

    @Override
    public final int compare(Object arg1, Object arg2) {
        // Arguments that are not File throw ClassCastException.
        return LogFileStore.compareByAge(((File) arg1), ((File) arg2));
    }
}
