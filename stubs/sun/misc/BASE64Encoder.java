/*
 * Stand-in for sun.misc.BASE64Encoder, gone from JDK 9+: MIME Base64 (lines of 76 characters) on
 * java.util.Base64; written for this project.
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder().encodeToString(data);
    }
}
