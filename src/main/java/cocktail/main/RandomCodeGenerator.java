/*
 * Packs an integer into the four big-endian bytes written by DataOutputStream.writeInt. The value
 * is either a random number in a fixed six-digit range or zero.
 */
package cocktail.main;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Viena iš šios programėlės klasių.
 */
public final class RandomCodeGenerator {

    private Random random;

    /** Sugeneruoja atsitiktinį 6 skaitmenų kodą (123456..999999). */
    public final byte[] generateRandomCode() throws IOException {
        byte[] b = null;
        this.random = new Random();
        DataOutputStream dos = null;
        ByteArrayOutputStream baos = null;
        try
        {
            final int n = 999999;
            final int n2 = 123456;
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // The unsigned shift clears the sign bit, giving 0..2147483647. Modulo 876544 maps
            // that to 0..876543, and adding 123456 gives 123456..999999. For example, 1000000 %
            // 876544 = 123456, plus 123456 = 246912.
            dos.writeInt((this.random.nextInt() >>> 1) % (n + 1 - n2) + n2);
            b = baos.toByteArray();
        } finally  {
            if (dos != null) {
                dos.close();
            }
            if (baos != null) {
                baos.close();
            }
        }
        return b;
    }
    
    /**
     * Returns the four bytes of the int 0; the streams are closed in finally whether or not
     * writing fails.
     */
    public static byte[] createZeroPayload() throws IOException {
        DataOutputStream dos = null;
        ByteArrayOutputStream baos = null;
        try
        {
            baos = new ByteArrayOutputStream();
            (dos = new DataOutputStream(baos)).writeInt(0);
            return baos.toByteArray();
        } finally  {
            if (dos != null) {
                dos.close();
            }
            if (baos != null) {
                baos.close();
            }
        }
    }

}
