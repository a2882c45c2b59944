/*
 * Holds one favorite reader's name, address, PSN and last-seen value, with Gson mapping each
 * public field to the JSON key in its annotation. Two readers count as equal when their addresses
 * match without regard to case. hashCode keys on the lowercased address, so case variants of one
 * address fall into one entry of a hash set or map.
 */
package com.selbevia.origo.api.favoriteReader.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class OrigoFavoriteReader {
    /**
     * Static, so all instances and threads share them, and equals writes both on each call.
     */
    private static int counter = 1;
    private static int state = 0;
    @SerializedName("name")
    public String readerName;
    @SerializedName("address")
    public String readerAddress;
    @SerializedName("psn")
    public String readerPSN;
    @SerializedName("lastSeen")
    public long readerLastSeen;

    public OrigoFavoriteReader(String readerName,
                               String readerAddress,
                               String readerPSN,
                               long readerLastSeen) {
        this.readerName = readerName;
        this.readerAddress = readerAddress;
        this.readerPSN = readerPSN;
        this.readerLastSeen = readerLastSeen;
    }

    /**
     * Readers are equal when their addresses match, ignoring case.
     */
    @Override
    public boolean equals(Object object) {
        OrigoFavoriteReader otherDevice;

        // the counter updates do not affect the result
        int current = state;
        int i1 = (current | 0x15) << 1;
        int i2 = -(~current & 0x15 | current & ~0x15);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = i3 % 128;
        counter = i4;
        if (this == object) {
            int i6 = i4 & 0x7b;
            int i7 = (i4 ^ 0x7b | i6) << 1;
            int i8 = -(~i6 & (i4 | 0x7b));
            state = ((i7 ^ i8) + ((i7 & i8) << 1)) % 128;
            state = ((i4 ^ 0x71) + ((i4 & 0x71) << 1)) % 128;
            return true;
        } else if (object instanceof OrigoFavoriteReader) {
            otherDevice = (OrigoFavoriteReader) object;
            // readerAddress on this object must be non-null or this throws, while a null address
            // on the other object just gives false.
            boolean equal = this.readerAddress.equalsIgnoreCase(otherDevice.readerAddress);
            int counterValue = counter;
            state = ((counterValue ^ 0x51) - ~((counterValue & 0x51) << 1) - 1) % 128;
            return equal;
        }
        int i6 = i4 & 0x4d;
        int i7 = i4 | 0x4d;
        state = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
        state = (i4 + 13) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // Locale.ROOT keeps the hash independent of the device locale, so one address hashes alike
        // everywhere; a null address throws here.
        return readerAddress.toLowerCase(Locale.ROOT).hashCode();
    }
}
