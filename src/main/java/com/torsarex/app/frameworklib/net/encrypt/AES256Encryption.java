package com.torsarex.app.frameworklib.net.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (ECB, PKCS5 padding) for the request bodies that HttpComponent encrypts when flagAES is
 * on. The 32-byte key is the SHA-256 of the key text; the server must use the same text.
 */
public class AES256Encryption {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    private static String keyText = "frameworklib.request.key";

    public static void setKeyText(String text) {
        keyText = text;
    }

    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key());
        return cipher.doFinal(data);
    }
}
