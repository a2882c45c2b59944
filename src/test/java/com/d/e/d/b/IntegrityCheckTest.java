/*
 * Checks two text helpers under a plain Application: LineDecoder, run with start and join like a
 * thread over an input stream, and BytesToText, which turns UTF-8 bytes into a string.
 */
package com.d.e.d.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrityCheckTest {

    @Test
    public void lineDecoderReadsEveryLineWithItsSeparator() throws Exception {
        LineDecoder decoder = new LineDecoder(new ByteArrayInputStream("first\nsecond".getBytes(StandardCharsets.UTF_8)));
        decoder.start();
        // join waits until the whole stream has been read. The unterminated last line also gets a
        // newline, so "first\nsecond" comes back as "first\nsecond\n".
        decoder.join();
        assertEquals("first\nsecond\n", decoder.getContent());
    }

    @Test
    public void byteDecoderDecodesMultiByteSequences() {
        // é takes two bytes in UTF-8, so both have to be decoded together.
        assertEquals("h\u00e9llo", BytesToText.decode("h\u00e9llo".getBytes(StandardCharsets.UTF_8)));
    }
}
