/*
 * Checks the Base32 decoder on padded input and on lower-case input. It also checks
 * ListUtil.findOrAdd, which returns an element already in the list, or adds the given one and
 * returns it.
 */
package com.selbevia.origo.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selbevia.origo.api.sds.ListUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersTest {

    @Test
    public void base32WithPaddingGivesOnlyTheEncodedBytes() {
        // Five data characters carry 25 bits; only the first 24 form the three bytes, and the
        // padding adds none.
        assertArrayEquals("foo".getBytes(StandardCharsets.US_ASCII), Base32Decoder.decode("MZXW6==="));
    }

    @Test
    public void base32DecodesLowerCaseLongInput() {
        // Ten data characters give 50 bits, of which 48 form the six bytes; lower-case letters
        // must decode like upper-case ones.
        assertArrayEquals("foobar".getBytes(StandardCharsets.US_ASCII), Base32Decoder.decode("mzxw6ytboi======"));
    }

    @Test
    public void findOrAddReturnsTheSameElementOrAddsIt() {
        Object first = new Object();
        ArrayList<Object> list = new ArrayList<>(Arrays.asList(first));
        assertSame(first, ListUtil.findOrAdd(list, first));
        Object second = new Object();
        assertSame(second, ListUtil.findOrAdd(list, second));
        // A size of 2 shows that the first call added nothing and the second added exactly one
        // element.
        assertEquals(2, list.size());
    }
}
