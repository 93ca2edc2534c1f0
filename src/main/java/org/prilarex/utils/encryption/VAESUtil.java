/*
 * Encrypts strings with AES/ECB/PKCS5Padding into Base64 text and decrypts such text back. A
 * single static key feeds a shared pair of ciphers, built at class load and rebuilt by
 * setDefaultKey. All public methods synchronize on the class, so a key change never interleaves
 * with a call using the ciphers. Errors print a stack trace and the call returns null.
 */
package org.prilarex.utils.encryption;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class VAESUtil {
    private static String DEFAULT_KEY = "YOUR_AES_KEY_16B";
    private static Cipher DEFAULT_ENCRYPT_CIPHER;
    private static Cipher DEFAULT_DECRYPT_CIPHER;
    private static BASE64Encoder DEFAULT_ENCODER = new BASE64Encoder();
    private static BASE64Decoder DEFAULT_DECODER = new BASE64Decoder();

    static{
        resetDefaultKey();
    }

    /**
     * Builds both ciphers from the key's UTF-8 bytes; AES accepts only 16, 24 or 32 bytes, and any
     * other length makes init throw, which is only printed.
     */
    private static void resetDefaultKey(){
        try {
            byte[] UTF8 = DEFAULT_KEY.getBytes("utf-8");
            SecretKey secretKey = new SecretKeySpec(UTF8, "AES");

            DEFAULT_ENCRYPT_CIPHER = Cipher.getInstance("AES/ECB/PKCS5Padding");
            DEFAULT_ENCRYPT_CIPHER.init(Cipher.ENCRYPT_MODE, secretKey);

            DEFAULT_DECRYPT_CIPHER = Cipher.getInstance("AES/ECB/PKCS5Padding");
            DEFAULT_DECRYPT_CIPHER.init(Cipher.DECRYPT_MODE, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static synchronized void setDefaultKey(String key){
        DEFAULT_KEY = key;
        resetDefaultKey();
    }

    public static synchronized String encrypt(String data){
        String decryptText = null;
        try{
            // doFinal resets the cipher afterwards, so the shared instance is ready for the next
            // call.
            byte[] encryptData = DEFAULT_ENCRYPT_CIPHER.doFinal(data.getBytes("utf-8"));
            decryptText = DEFAULT_ENCODER.encode(encryptData);
        }catch (Exception e){
            e.printStackTrace();
        }

        return decryptText;
    }

    public static synchronized String decrypt(String encryptData){
        String data = null;
        try{
            // Bad Base64, a length that is not a block multiple, or bad padding lands in the catch
            // and yields null.
            byte[] decodeData = DEFAULT_DECODER.decodeBuffer(encryptData);
            byte[] decryptData = DEFAULT_DECRYPT_CIPHER.doFinal(decodeData);
            data = new String(decryptData, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }

        return  data;
    }
}
