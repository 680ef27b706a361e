/*
 * Checks how UmChannelUtil picks the channel and how Params builds URLs from it. A non-empty
 * sChannel is used as is. An empty one is filled from a META-INF/dcchannel_ entry in the APK if
 * present, else from the manifest's UMENG_CHANNEL. sChannel is static and shared by both tests, so
 * the @After hook puts it back to "huawei".
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;

import com.zennora.robot.cache.Params;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UmChannelUtilTest {

    @After
    public void restoreChannel() {
        UmChannelUtil.sChannel = "huawei";
    }

    @Test
    public void channelFromFieldOrManifestMakesTheUrls() {
        assertEquals("huawei", UmChannelUtil.getChannel());
        UmChannelUtil.sChannel = "vivo";
        // Both URLs are built from the current channel, so setting sChannel directly changes them.
        assertEquals("https://cdn.example/higher/vivo/", Params.getApkUrl());
        assertEquals("https://cdn.example/higher/vivo/higher_privacy.html", Params.getPrivacyUrl());

        // empty: the APK has no channel entry, so UMENG_CHANNEL of the manifest is used
        UmChannelUtil.sChannel = "";
        assertEquals("huawei", UmChannelUtil.getChannel());
    }

    @Test
    public void channelEntryOfTheApkComesFirst() throws Exception {
        File apk = File.createTempFile("channel", ".apk");
        apk.deleteOnExit();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        // The channel is the part of the entry name after "dcchannel_"; the entry itself is empty.
        zip.putNextEntry(new ZipEntry("META-INF/dcchannel_oppo"));
        zip.close();
        // Pointing sourceDir at the temp zip makes the util read it as the installed APK.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();

        UmChannelUtil.sChannel = "";
        assertEquals("oppo", UmChannelUtil.getChannel());
    }
}
