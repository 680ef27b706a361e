/*
 * Stand-in for sun.misc.BASE64Decoder, gone from JDK 9+: MIME Base64 (line breaks skipped) on
 * java.util.Base64; written for this project.
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
