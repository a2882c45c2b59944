package com.d.e.d.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrityCheckTest {

    @Test
    public void integrityCheckReportsCleanCodeToListenerOnRobolectric() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch reported = new CountDownLatch(1);
        List<int[]> reports = new ArrayList<>();
        e.valueOf(context, (code, value) -> {
            reports.add(new int[]{code, value});
            reported.countDown();
        });
        assertEquals(true, reported.await(10, TimeUnit.SECONDS));
        assertArrayEquals(new int[]{9999, 9999}, reports.get(0));
    }

    @Test
    public void lineDecoderReadsEveryLineWithItsSeparator() throws Exception {
        LineDecoder decoder = new LineDecoder(new ByteArrayInputStream("first\nsecond".getBytes(StandardCharsets.UTF_8)));
        decoder.start();
        decoder.join();
        assertEquals("first\nsecond\n", decoder.getContent());
    }

    @Test
    public void byteDecoderDecodesMultiByteSequences() {
        assertEquals("h\u00e9llo", supportsTap.OrigoDeviceEligibilityCallback("h\u00e9llo".getBytes(StandardCharsets.UTF_8)));
    }
}
