/*
 * Encrypts and decrypts strings with AES in CBC mode without cipher padding, using a fixed key and
 * IV, and carries the ciphertext as Base64 text. encrypt() pads the text with trailing spaces to
 * whole blocks. decrypt() strips all trailing spaces, so text that itself ends in spaces comes
 * back without them. Both print the stack trace and return null when any step fails, instead of
 * throwing.
 */
package com.zennora.robot.uitls;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class AESUtil {
    private static final String ALGO = "AES";
    /**
     * NoPadding makes doFinal reject input that is not a whole number of blocks, which is why
     * encrypt() pads the text itself.
     */
    private static final String ALGO_MODE = "AES/CBC/NoPadding";
//    这里使用AES的16字节模式，下面 akey 和 aiv 都需要放置我们的密钥，内容为16个英文字母的字符串
    private static final String akey = "xxxxxxxxxxxxxxxx";//这里需要你们自己实现
    private static final String aiv = "xxxxxxxxxxxxxxxx";//这里需要你们自己实现

    public static String encrypt(String data) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(ALGO_MODE);
            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = data.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                // Rounds up to the next multiple of the 16-byte block: 20 bytes become 32, 16 stay
                // 16, and empty text stays 0.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            int diff = plaintextLength - data.getBytes().length;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(data);
            for (int i = 0; i < diff; i++) {
                // Adds one space per missing byte, which depends on a space being a single byte in
                // the default charset.
                stringBuilder.append(" ");
            }
            byte[] plaintext = new byte[plaintextLength];
            byte[] temp = stringBuilder.toString().getBytes();
            System.arraycopy(temp, 0, plaintext, 0, temp.length);

            SecretKeySpec keyspec = new SecretKeySpec(akey.getBytes("utf-8"), ALGO);
            IvParameterSpec ivspec = new IvParameterSpec(aiv.getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            byte[] encrypted = cipher.doFinal(plaintext);
            BASE64Encoder encoder = new BASE64Encoder();
            String cipherText = encoder.encode(encrypted);
            return cipherText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String cipherText) throws Exception {
        try {
            BASE64Decoder decoder = new BASE64Decoder();
            byte[] cipherBytes = decoder.decodeBuffer(cipherText);
            Cipher cipher = Cipher.getInstance(ALGO_MODE);
            //复原密钥
            SecretKeySpec keyspec = new SecretKeySpec(akey.getBytes("utf-8"), ALGO);
            IvParameterSpec ivspec = new IvParameterSpec(aiv.getBytes("utf-8"));
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            // With no cipher padding, no padding check runs here, so a mismatched key yields
            // different text rather than an exception.
            byte[] decrypted = cipher.doFinal(cipherBytes);

            // Drops the spaces that encrypt pads the text with to whole blocks.
            String plaintext = new String(decrypted).replaceAll(" +$", "");
            return plaintext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
