/*
 * Reads the whole file into memory and returns its bytes as one line of Base64 text; the finally
 * block closes the stream whether reading or encoding succeeds or throws.
 */
package com.elrolix.customer.JiaMi;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Base64 text of files, for pictures sent inside a request.
 */
public class Base64Utils {

    public static String encodeFile(String filePath) throws Exception {
        InputStream in = new FileInputStream(filePath);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Only the n bytes each read filled are copied, and the loop ends when read reports
            // end of stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }
}
