/*
 * Checks the reader statistics helpers on a stub Reader: the averaged, largest and spread values
 * of its scan history, its local name taken from the scan response bytes, and the hex text of the
 * last authenticated OID.
 */
package com.selbevia.origo.statistics.b.b;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.assaabloy.seos.access.domain.Oid;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class RssiStatisticsTest {

    @Test
    public void statisticsOfAReaderAndItsAuthentication() {
        // The expected name abc leaves out both the first two bytes and the trailing 0 byte.
        byte[] scanResponse = {0x01, 0x23, 'a', 'b', 'c', 0x00};
        Reader reader = new Reader("reader", "address", -60, Arrays.asList(10L, 13L, 9L), scanResponse);

        assertEquals(0L, RssiStatistics.averageDelta(reader));
        assertEquals(4L, RssiStatistics.maxDelta(reader));
        assertEquals(3L, RssiStatistics.deviation(reader));
        assertEquals("abc", RssiStatistics.localName(reader));
        // The bytes 0x01 and 0xab are expected as 01AB: upper case, two digits per byte.
        assertEquals("01AB", RssiStatistics.authenticatedOid(new AuthenticationInfo(new Oid(new byte[]{0x01, (byte) 0xab}))));
    }

    @Test
    public void aZeroInTheHistoryIsAnOrdinaryValue() {
        // No scan response is given, and this test reads only the history statistics.
        Reader reader = new Reader("reader", "address", -60, Arrays.asList(10L, 0L, 20L), null);

        // The steps are -10 and +20; their mean is 5, the larger is 20, and each lies 15 from the
        // mean, so the 0 counts like any other reading.
        assertEquals(5L, RssiStatistics.averageDelta(reader));
        assertEquals(20L, RssiStatistics.maxDelta(reader));
        assertEquals(15L, RssiStatistics.deviation(reader));
    }
}
