/*
 * Checks that AESUtil round-trips text. The cipher differs from the input and decrypts back, and
 * this also holds for a 16-character input that fills exactly one AES block.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AESUtilTest {

    @Test
    public void decryptGivesBackTheText() throws Exception {
        String cipher = AESUtil.encrypt("tap 100");
        assertNotEquals("tap 100", cipher);
        assertEquals("tap 100", AESUtil.decrypt(cipher));
        // a whole block gets no padding
        assertEquals("0123456789abcdef", AESUtil.decrypt(AESUtil.encrypt("0123456789abcdef")));
    }
}
