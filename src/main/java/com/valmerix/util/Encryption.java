/*
 * Encrypts a string with AES-GCM under a 256-bit key that is created on first use and kept in a
 * static field while the process lives. Each call draws a fresh random 12-byte IV. The output
 * packs the IV and then the cipher text, with GCM's 16-byte tag at its end, into Base64 without
 * line breaks.
 */
package com.valmerix.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts text with AES-GCM under a key made for this process. The result is Base64 of the
 * 12-byte IV followed by the cipher text.
 */
public class Encryption {
    private static SecretKey key;

    public static String encrypt(String plainText) throws Exception {
        byte[] iv = new byte[12];
        // A new random IV on every call, since GCM must never reuse an IV under the same key.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(128, iv));
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        ByteBuffer out = ByteBuffer.allocate(iv.length + cipherText.length);
        out.put(iv).put(cipherText);
        return Base64.encodeToString(out.array(), Base64.NO_WRAP);
    }

    /**
     * synchronized so that concurrent first calls create only one key.
     */
    private static synchronized SecretKey getKey() throws Exception {
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            key = generator.generateKey();
        }
        return key;
    }
}
