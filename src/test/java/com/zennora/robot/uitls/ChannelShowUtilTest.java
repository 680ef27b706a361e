/*
 * Tests how ChannelShowUtil reads server flags cached in the CACHE preferences. The channel shows
 * unless the cached version is exactly "v100". The millisecond parser is also checked. When the
 * server can't be reached, the requests overwrite both cached values with empty strings; they
 * finish asynchronously, so the test polls for the result.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ChannelShowUtilTest {
    private static final String VERSION = "CACHE_CAONTROL_VERSION_PARAM_NET";
    private static final String PANGLE = "CACHE_PANGLE_BTN_LOCAL";

    @Test
    public void channelShowsUnlessServerSaysV100() throws Exception {
        // With nothing cached yet, the channel is shown.
        assertTrue(ChannelShowUtil.isChannelShow());
        PreferencesUtil.getInstance().saveObjToSp("CACHE", VERSION, "v100");
        assertFalse(ChannelShowUtil.isChannelShow());
        PreferencesUtil.getInstance().saveObjToSp("CACHE", VERSION, "v101");
        assertTrue(ChannelShowUtil.isChannelShow());

        // getMillis reads yyyy/MM/dd HH:mm in local time; GregorianCalendar's month 0 is January.
        assertEquals(new GregorianCalendar(2026, 0, 2, 3, 4).getTimeInMillis(),
                ChannelShowUtil.getMillis("2026/01/02 03:04"));
    }

    @Test
    public void unreachableServerStoresEmptyValues() throws Exception {
        PreferencesUtil.getInstance().saveObjToSp("CACHE", VERSION, "v100");
        PreferencesUtil.getInstance().saveObjToSp("CACHE", PANGLE, "old");
        // Both values are first set non-empty, so reading "" proves the failed requests overwrote
        // them.
        ChannelShowUtil.requestControlVersionParam();
        ChannelShowUtil.requestPangleBtn("pangle_btn.html");
        assertEquals("", awaitEmpty(VERSION));
        assertEquals("", awaitEmpty(PANGLE));
    }

    private static Object awaitEmpty(String key) throws InterruptedException {
        // The wait is bounded at 30 seconds. The last value read is returned even if not empty, so
        // the assertion shows what was stored.
        long end = System.currentTimeMillis() + 30000;
        Object value = PreferencesUtil.getInstance().getObjFromSp("CACHE", key, "");
        while (!"".equals(value) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            value = PreferencesUtil.getInstance().getObjFromSp("CACHE", key, "");
        }
        return value;
    }
}
