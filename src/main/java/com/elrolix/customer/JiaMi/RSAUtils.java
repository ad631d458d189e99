package com.elrolix.customer.JiaMi;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Request encryption: every request sends its parameters as one "data" field, the parameters'
 * JSON encrypted with the server's RSA public key (PKCS#1 padding, 117-byte blocks for the
 * 1024-bit key) and written as Base64 text.
 */
public class RSAUtils {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkkDcH/bZbxGYnHgkod2dWe8rGV5ClJR1bj9newnHF8waWGws1oaf67trcnKTrk5GtQoDgh+kYc8YmkBxrno8KP7i01elsBGTaDOdDsvVOsddPypy48hWbky5uy0rJHjHyjetO6pOVUfVP5uUck+9TOQuwW9nlbkVOmaVw7FscGQIDAQAB";
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String SubmitData(Map<String, String> params) {
        try {
            return Base64.encodeToString(encrypt(new Gson().toJson(params).getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("request encryption failed", e);
        }
    }

    private static byte[] encrypt(byte[] data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
        }
        return out.toByteArray();
    }
}
