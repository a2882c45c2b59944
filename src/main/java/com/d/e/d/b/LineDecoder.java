/*
 * Reads text lines from an input stream on its own thread and collects them in a builder, adding a
 * decoded separator after each line. run reads until the stream ends or fails, and getContent
 * returns what has been collected so far. The text is only complete once run has returned.
 * getContent and run both rewrite the static counters, and decode holds the shared
 * LineSeparatorDecoderState lock while it uses that class's static index.
 */
package com.d.e.d.b;

import android.text.TextUtils;
import android.view.View;

import com.d.e.d.LineSeparatorDecoderState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class LineDecoder extends Thread {
    private static int runCounter;

    private static char[] table = {'\n'};

    private static int contentCounter = 1;

    private static long key = 7289667393959781158L;

    private final BufferedReader reader;
    private final StringBuilder builder;

    public LineDecoder(InputStream inputStream) {
        // InputStreamReader is built without a charset, so bytes are decoded with the platform
        // default charset.
        reader = new BufferedReader(new InputStreamReader(inputStream));
        builder = new StringBuilder();
    }

    /**
     * The builder is appended to by run without a lock, so a call made before run returns may see
     * only part of the lines.
     */
    public final String getContent() {
        // Obfuscation counter; the odd/even check is an opaque predicate
        int next = runCounter + 37;
        contentCounter = next % 128;
        if (next % 2 == 0) {
            builder.toString();
            throw null;
        }
        return builder.toString();
    }

    @Override
    public final void run() {
        while (true) {
            try {
                String content = reader.readLine();
                // A null line means end of stream. Closing the BufferedReader also closes the
                // wrapped input stream before the thread ends.
                if (content == null) {
                    reader.close();
                    return;
                }
                int length = -TextUtils.indexOf("", '0');
                int offset = View.MeasureSpec.getMode(0);
                char mask = (char) View.getDefaultSize(0, 0);
                Object[] objects = new Object[1];
                // Decodes the line separator
                decode(length, offset, mask, objects);
                // readLine strips line terminators, so the decoded separator is appended after
                // every line, including the last one.
                builder.append(new StringBuilder().append(content).append((String) objects[0]).toString());
            } catch (IOException ioException) {
                // On a read error the thread stops, and the builder keeps the lines read before
                // the error.
                return;
            }
            int next = contentCounter + 19;
            runCounter = next % 128;
            if (next % 2 != 0) {
                int unused = 4 / 2;
            }
        }
    }

    /**
     * The loop index is the shared static LineSeparatorDecoderState.index, hence the lock. offset plus length
     * must not exceed table's length of one.
     */
    private static void decode(int length, int offset, char mask, Object[] objects) {
        String result;
        synchronized (LineSeparatorDecoderState.lock) {
            char[] chars = new char[length];
            LineSeparatorDecoderState.index = 0;
            while (LineSeparatorDecoderState.index < length) {
                // Each output char is the table entry at index plus offset, XORed with index times
                // key and with mask, then cut to its low 16 bits by the char cast.
                chars[LineSeparatorDecoderState.index] = (char) (int) (table[LineSeparatorDecoderState.index + offset]
                        ^ LineSeparatorDecoderState.index * key ^ mask);
                LineSeparatorDecoderState.index++;
            }
            result = new String(chars);
        }
        // The one-element array acts as an out parameter that carries the decoded string back to
        // run.
        objects[0] = result;
    }

}
