package com.selbevia.origo.api.favoriteReader;

import com.d.e.ShiftDecoderState;
import com.d.e.DigraphDecoderState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.favoriteReader.model.OrigoFavoriteReader;
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage;
import com.selbevia.origo.logger.OrigoLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;

/**
 * Origo Favorite Reader API
 */
public class OrigoFavoriteReaderManager {

    private static OrigoFavoriteReaderManager instance;
    private static OrigoReaderConnectionController connectionController;

    private final Logger logger = OrigoLogger.getLoggerFactory().getLogger("");
    private final String storageKey;

    public OrigoFavoriteReaderManager() {
        Object[] result = new Object[1];
        decodeDigraphs("", (byte) 30, 17, result);
        storageKey = ((String) result[0]).intern();
    }

    /**
     * Singleton Instance of Favorite reader manager
     *
     * @return instance
     */
    public static OrigoFavoriteReaderManager getInstance() {
        if (instance == null) {
            instance = new OrigoFavoriteReaderManager();
            connectionController = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();
        }
        return instance;
    }

    /**
     * Add a favorite reader to the FavoriteReaders List.
     * The list will not have duplicate entry of readers based on the address
     *
     * @param reader to be added
     */
    public void addFavoriteReader(OrigoFavoriteReader reader) {
        Object[] message = new Object[1];
        decodeShifted(10, "", 288, 20, true, message);
        logger.debug(((String) message[0]).intern(), reader.readerAddress);
        if (!isEligibleToAddToFavoriteList(reader) || reader.readerAddress.isEmpty()) {
            Object[] error = new Object[1];
            decodeShifted(64, "", 280, 64, true, error);
            throw new IllegalArgumentException(((String) error[0]).intern());
        }
        List<OrigoFavoriteReader> favoriteReaders = getFavoriteReaders();
        if (!favoriteReaders.isEmpty() && isReaderInFavoriteList(favoriteReaders, reader.readerAddress)) {
            Object[] error = new Object[1];
            decodeDigraphs("", (byte) 26, 41, error);
            throw new IllegalStateException(((String) error[0]).intern());
        }
        favoriteReaders.add(reader);
        String readerString = new Gson().toJson(favoriteReaders);
        OrigoSecuredDataStorage.putString(storageKey, readerString);
    }

    /**
     * Checks whether the reader has a non-empty address.
     *
     * @param reader reader to check
     * @return true if the reader address is not empty
     */
    public boolean isEligibleToAddToFavoriteList(OrigoFavoriteReader reader) {
        Object[] message = new Object[1];
        decodeDigraphs("", (byte) 31, 32, message);
        logger.debug(((String) message[0]).intern(), reader.readerAddress);
        return !reader.readerAddress.isEmpty();
    }


    /**
     * Removes the reader from favorite list.
     *
     * @param reader to be removed.
     */
    public void removeFavoriteReader(OrigoFavoriteReader reader) {
        Object[] message = new Object[1];
        decodeShifted(15, "", 290, 23, true, message);
        logger.debug(((String) message[0]).intern(), reader.readerAddress);
        List<OrigoFavoriteReader> favoriteReaders = getFavoriteReaders();
        if (!favoriteReaders.isEmpty() && favoriteReaders.remove(reader)) {
            Object[] updateMessage = new Object[1];
            decodeShifted(11, "", 284, 31, false, updateMessage);
            logger.debug(((String) updateMessage[0]).intern());
            String readerString = new Gson().toJson(favoriteReaders);
            OrigoSecuredDataStorage.putString(storageKey, readerString);
        } else {
            Object[] error = new Object[1];
            decodeDigraphs("", (byte) 94, 47, error);
            throw new IllegalStateException(((String) error[0]).intern());
        }

    }


    /**
     * Removes all favorite readers from the secured data storage.
     */
    public void removeAllFavoriteReaders() {
        OrigoSecuredDataStorage.removeData(storageKey);
    }

    /**
     * Returns FavoriteReaders List, which is stored on Secured Data Store
     *
     * @return List of Favorite Readers
     */
    public List<OrigoFavoriteReader> getFavoriteReaders() {
        Object[] defaultValue = new Object[1];
        decodeShifted(1, "", 280, 2, true, defaultValue);
        String readersList = OrigoSecuredDataStorage.getString(storageKey, ((String) defaultValue[0]).intern());
        Type type = new TypeToken<List<OrigoFavoriteReader>>() {
        }.getType();
        List<OrigoFavoriteReader> favoriteReaders = new Gson().fromJson(readersList, type);
        // The emptied default reads as no document, which Gson gives as null: no readers yet.
        return favoriteReaders != null ? favoriteReaders : new ArrayList<>();
    }

    /**
     * Returns the nearby readers sorted so that favorite readers come first, then by RSSI.
     *
     * @return The prioritized reader list
     */
    public List<OrigoReader> getPrioritizedNearByReaders() {
        if (connectionController == null) {
            connectionController = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();
        }
        List<OrigoReader> origoReaders = Objects.requireNonNull(connectionController).listReaders();
        // Nothing else marks the nearby readers, so the favorite list is checked here.
        List<OrigoFavoriteReader> favoriteReaders = getFavoriteReaders();
        for (OrigoReader origoReader : origoReaders) {
            origoReader.isFavorite = isReaderInFavoriteList(favoriteReaders, origoReader.getAddress());
        }
        sortByPriority(origoReaders);
        return origoReaders;
    }

    /**
     * Checks if the discovered reader address is in favorite reader list or not
     *
     * @param favoriteReadersList favorite readers to search
     * @param readerAddress address to look for, compared ignoring case
     * @return true if a favorite reader has the given address
     */
    public boolean isReaderInFavoriteList(List<OrigoFavoriteReader> favoriteReadersList, String readerAddress) {
        for (OrigoFavoriteReader favoriteReader : favoriteReadersList) {
            if (favoriteReader.readerAddress.equalsIgnoreCase(readerAddress))
                return true;
        }
        return false;
    }

    /**
     * Sorts the readers using {@link #compareByFavoriteAndRssi(OrigoReader, OrigoReader)}
     *
     * @param readerList readers to sort in place
     */
    private static void sortByPriority(List<OrigoReader> readerList) {
        Collections.sort(readerList, OrigoFavoriteReaderManager::compareByFavoriteAndRssi);
    }

    /**
     * Compares two readers, favorite readers first, then by descending RSSI.
     *
     * @param reader1 first reader
     * @param reader2 second reader
     * @return {@link Integer} -1,0,1 for priority
     */
    static int compareByFavoriteAndRssi(OrigoReader reader1, OrigoReader reader2) {
        if (reader1.isFavorite && !reader2.isFavorite) {
            return -1;
            // if reader2 is favorite and reader1 is not, then reader2 gets higher priority
        } else if (!reader1.isFavorite && reader2.isFavorite) {
            return 1;
        } else {
            // If some of them have same favorite values, prioritizes by rssi value
            return Integer.compare(reader2.rssi(), reader1.rssi());
        }
    }

    /**
     * Replaces and updates list with new readerInstance
     *
     * @param readerInstance reader replacing the equal entry in the list
     */
    public void updateFavoriteReader(OrigoFavoriteReader readerInstance) {
        Object[] message = new Object[1];
        decodeDigraphs("", (byte) 1, 23, message);
        logger.debug(((String) message[0]).intern(), readerInstance.readerAddress);
        List<OrigoFavoriteReader> favoriteReaders = getFavoriteReaders();
        if (!favoriteReaders.isEmpty()) {
            int index = favoriteReaders.indexOf(readerInstance);
            Object[] indexMessage = new Object[1];
            decodeDigraphs("", (byte) 108, 29, indexMessage);
            logger.debug(((String) indexMessage[0]).intern(), index);
            if (index != -1) {
                favoriteReaders.set(index, readerInstance);
                String readerString = new Gson().toJson(favoriteReaders);
                OrigoSecuredDataStorage.putString(storageKey, readerString);
            } else {
                Object[] error = new Object[1];
                decodeDigraphs("", (byte) 94, 47, error);
                throw new IllegalStateException(((String) error[0]).intern());
            }
        } else {
            Object[] error = new Object[1];
            decodeDigraphs("", (byte) 94, 47, error);
            throw new IllegalStateException(((String) error[0]).intern());
        }
    }

	private static char gridSize = 6;
	private static char[] keyTable = new char[] {};
	private static int unmaskKey = 188;

	// Decodes an obfuscated string by digraph substitution over keyTable, then XOR.
	private static void decodeDigraphs(String input, byte offset, int digraphCount, Object[] result) {
		char[] elements = input != null ? input.toCharArray() : null;
		digraphCount = Math.min(digraphCount, elements.length); // a missing payload counts as zero chars
		synchronized (DigraphDecoderState.lock) {
			int position;
			char[] table = keyTable;
			int gridSize = OrigoFavoriteReaderManager.gridSize;
			char[] decoded = new char[digraphCount];
			if (digraphCount % 2 == 0) position = digraphCount;
			else {
				position = digraphCount - 1;
				decoded[position] = (char) (elements[position] - offset);
			}
			if (position > 1) {
				DigraphDecoderState.index = 0;
				while (DigraphDecoderState.index < position) {
				DigraphDecoderState.first = elements[DigraphDecoderState.index];
				DigraphDecoderState.second = elements[DigraphDecoderState.index + 1];
				if (DigraphDecoderState.first == DigraphDecoderState.second) {
					decoded[DigraphDecoderState.index] = (char) (DigraphDecoderState.first - offset);
					decoded[DigraphDecoderState.index + 1] = (char) (DigraphDecoderState.second - offset); } else {
					DigraphDecoderState.firstRow = DigraphDecoderState.first / gridSize;
					DigraphDecoderState.firstColumn = DigraphDecoderState.first % gridSize;
					DigraphDecoderState.secondRow = DigraphDecoderState.second / gridSize;
					DigraphDecoderState.secondColumn = DigraphDecoderState.second % gridSize;
					int valueA;
					int valueB;
					if (DigraphDecoderState.firstColumn == DigraphDecoderState.secondColumn) {
						DigraphDecoderState.firstRow = (DigraphDecoderState.firstRow + gridSize - 1) % gridSize;
						DigraphDecoderState.secondRow = (DigraphDecoderState.secondRow + gridSize - 1) % gridSize;
						valueA = DigraphDecoderState.firstRow * gridSize + DigraphDecoderState.firstColumn;
						valueB = DigraphDecoderState.secondRow * gridSize + DigraphDecoderState.secondColumn; decoded[DigraphDecoderState.index] = table[valueA];
						decoded[DigraphDecoderState.index + 1] = table[valueB]; } else if (DigraphDecoderState.firstRow == DigraphDecoderState.secondRow) {
						DigraphDecoderState.firstColumn = (DigraphDecoderState.firstColumn + gridSize - 1) % gridSize;
						DigraphDecoderState.secondColumn = (DigraphDecoderState.secondColumn + gridSize - 1) % gridSize;
						valueA = DigraphDecoderState.firstRow * gridSize + DigraphDecoderState.firstColumn;
						valueB = DigraphDecoderState.secondRow * gridSize + DigraphDecoderState.secondColumn; decoded[DigraphDecoderState.index] = table[valueA];
						decoded[DigraphDecoderState.index + 1] = table[valueB]; } else {
						valueA = DigraphDecoderState.firstRow * gridSize + DigraphDecoderState.secondColumn;
						valueB = DigraphDecoderState.secondRow * gridSize + DigraphDecoderState.firstColumn; decoded[DigraphDecoderState.index] = table[valueA];
						decoded[DigraphDecoderState.index + 1] = table[valueB]; } } DigraphDecoderState.index += 2; } } for (
					int i = 0;
					i < digraphCount;
					i++) {
				decoded[i] ^= 0x359a; }
			result[0] = new String(decoded);
		}
	}

	// Decodes an obfuscated string by shifting each char, rotating by shift and optionally reversing.
	private static void decodeShifted(int shift, String str, int key, int length, boolean reverse, Object[] result) {
		char[] elements = str != null ? str.toCharArray() : null;
		length = Math.min(length, elements.length); // a missing payload counts as zero chars
		shift = Math.min(shift, length);
		synchronized (ShiftDecoderState.lock) {
			char[] decoded = new char[length];
			ShiftDecoderState.index = 0;
			while (ShiftDecoderState.index < length) {
				ShiftDecoderState.element = elements[ShiftDecoderState.index];
				decoded[ShiftDecoderState.index] = (char) (ShiftDecoderState.element + key);
				decoded[ShiftDecoderState.index] = (char) (decoded[ShiftDecoderState.index] - unmaskKey);
				ShiftDecoderState.index += 1;
			}
			if (shift > 0) {
				ShiftDecoderState.rotation = shift;
				char[] tail = new char[length];
				System.arraycopy(decoded, 0, tail, 0, length);
				System.arraycopy(tail, 0, decoded, length - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
				System.arraycopy(tail, ShiftDecoderState.rotation, decoded, 0, length - ShiftDecoderState.rotation); }
			if (reverse) {
				char[] reversed = new char[length];
				ShiftDecoderState.index = 0;
				while (ShiftDecoderState.index < length) {
					reversed[ShiftDecoderState.index] = decoded[length - ShiftDecoderState.index - 1];
					ShiftDecoderState.index += 1; }
				decoded = reversed; }
			result[0] = new String(decoded); }
	}

}
