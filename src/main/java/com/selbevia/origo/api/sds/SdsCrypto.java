/*
 * Provides payload encryption for this package: generateKeyBytes returns a fresh 256-bit secret
 * key, and encryptPayload Base64-encodes a payload, encrypts that text with a public key read from
 * the asset public.key, and returns the result as one Base64 line. Algorithm names are not kept as
 * plain strings; each call site unpacks them with decodeString from an int array and a length.
 * flowState and flowIndex are static counters shared by all the methods. Each call advances them
 * modulo 128, and encryptPayload picks its branch from their parity.
 */
package com.selbevia.origo.api.sds;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import com.d.e.BlockDecoderState;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * Encryption helpers based on the RSA public key bundled in the application assets.
 */
@SuppressWarnings("unused")
public final class SdsCrypto {

    /**
     * Counters kept in the range 0 to 127 by the % 128 steps, and carried over from one call to
     * the next.
     */
    private static int flowState = 0;
    private static int flowIndex = 1;
    /**
     * Eighteen words used by decodeString: entries 0 to 15 are XORed in one per round, and entries
     * 16 and 17 are XORed into the two halves at the end.
     */
    private static int[] keySchedule = {1757246173, 1210812804, 601847757, 150244606, 2116882975, -1482390448, -1136323249, -596608866, -774093224, -126932740, 1232414541, -1245450151, 285215226, -879686730, 574667816, 1984190528, 414106183, -9096485};

    /**
     * Generates a new secret key of 256 bits with a KeyGenerator whose algorithm name is decoded
     * at runtime, and returns its encoded bytes; the counter updates have no effect on the key.
     */
    public static byte[] generateKeyBytes() throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException {
        int state = flowState;
        int next = state + 5;
        flowIndex = next % 128;
        int[] encodedName = {1374085126, 1266896596};
        // For thread ids below 2^22 the shift gives 0, so 3 of the 4 decoded characters are kept.
        int nameLength = 3 - (android.os.Process.myTid() >> 22);
        Object[] result = new Object[1];
        decodeString(encodedName, nameLength, result);
        String decoded = (String) result[0];
        KeyGenerator instance = KeyGenerator.getInstance(decoded.intern());
        instance.init(256);
        byte[] encoded = instance.generateKey().getEncoded();
        int after = flowIndex + 15;
        flowState = after % 128;
        if (after % 2 != 0) {
            int unused = 89 / 0;
        }
        return encoded;
    }

    /**
     * Reads the modulus and then the public exponent as two serialized BigInteger objects from the
     * asset, and builds the key with a KeyFactory. The asset must hold them in exactly this order,
     * and any other object type fails the cast with a ClassCastException.
     */
    private static Key loadPublicKey(Context context) throws IOException,
            ClassNotFoundException, NoSuchAlgorithmException, InvalidKeySpecException {
        InputStream open = context.getAssets().open("public.key");
        ObjectInputStream objectInputStream = new ObjectInputStream(new BufferedInputStream(open));
        BigInteger modulus = (BigInteger) objectInputStream.readObject();
        BigInteger exponent = (BigInteger) objectInputStream.readObject();
        int[] encodedName = {-1053804128, -1765311476};
        long uptimeMillis = SystemClock.uptimeMillis();
        // The sign of the uptime plus 2; once the system is running the uptime is positive, giving
        // 1 + 2 = 3 characters.
        int nameLength = (uptimeMillis > 0 ? 1 : (uptimeMillis == 0 ? 0 : -1)) + 2;
        Object[] result = new Object[1];
        decodeString(encodedName, nameLength, result);
        String decoded = (String) result[0];
        PublicKey generatePublic = KeyFactory.getInstance(decoded.intern()).
                generatePublic(new RSAPublicKeySpec(modulus, exponent));
        objectInputStream.close();
        int after = flowIndex + 75;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return generatePublic;
    }

    /**
     * Base64-encodes the payload, encrypts those text bytes with a cipher under the asset public
     * key in a single doFinal call, then Base64-encodes the cipher output with NO_WRAP. The public
     * key is read again from the asset on every call.
     */
    public static String encryptPayload(byte[] payload, Context context) throws
            NoSuchPaddingException,
            NoSuchAlgorithmException, IOException, InvalidKeySpecException, ClassNotFoundException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        String encodeToString;
        // For example, from the start state flowIndex is 1, so next is 48, which is even, and the
        // else branch runs; afterwards flowIndex becomes (48 + 63) % 128 = 111.
        int next = flowIndex + 47;
        flowState = next % 128;
        if (next % 2 != 0) {
            Key publicKey = loadPublicKey(context);
            int[] encodedName = {-1792649877, 1373992737, 1537975929, -1081314711, -1490468640,
                    1005881094, -1191708188, -1564358478, -750491563, 1841081472};
            int nameLength = 56 << View.getDefaultSize(0, 1);
            Object[] result = new Object[1];
            decodeString(encodedName, nameLength, result);
            String decoded = (String) result[0];
            Cipher instance = Cipher.getInstance(decoded.intern());
            instance.init(0, publicKey);
            // CRLF: the inner text keeps line breaks, with CRLF endings.
            encodeToString = android.util.Base64.encodeToString(instance.doFinal(android.util.Base64.encodeToString(payload, android.util.Base64.CRLF).getBytes()), android.util.Base64.NO_WRAP);
        } else {
            Key publicKey2 = loadPublicKey(context);
            int[] encodedName2 = {-1792649877, 1373992737, 1537975929, -1081314711, -1490468640,
                    1005881094, -1191708188, -1564358478, -750491563, 1841081472};
            // getDefaultSize(0, 0) returns the size 0 for an unspecified measure spec, so 20
            // characters are kept, which is all that ten ints decode to.
            int nameLength2 = View.getDefaultSize(0, 0) + 20;
            Object[] result2 = new Object[1];
            decodeString(encodedName2, nameLength2, result2);
            String decoded2 = (String) result2[0];
            Cipher instance2 = Cipher.getInstance(decoded2.intern());
            instance2.init(Cipher.ENCRYPT_MODE, publicKey2);
            // NO_WRAP: the inner text has no line breaks.
            encodeToString = android.util.Base64.encodeToString(instance2.doFinal(android.util.Base64.encodeToString(payload, android.util.Base64.NO_WRAP).getBytes()), android.util.Base64.NO_WRAP);
        }
        int after = flowState + 63;
        flowIndex = after % 128;
        return encodeToString;
    }

    /**
     * Decodes an obfuscated string packed into ints and stores the first {@code length}
     * characters in {@code result[0]}.
     */
    private static void decodeString(int[] encoded, int length, Object[] result) {
        String str;
        // Locks on the shared lock because index, left and right are static fields of
        // BlockDecoderState, and every decoding reuses them.
        synchronized (BlockDecoderState.lock) {
            char[] block = new char[4];
            // Two ints unpack into four 16-bit chars, so the buffer holds twice as many chars as
            // there are ints. encoded.length must be even, because each pass reads both index and
            // index + 1.
            char[] chars = new char[encoded.length << 1];
            // The clone gives each call its own copy, so whatever mix does to the schedule does
            // not reach keySchedule or later calls.
            int[] schedule = keySchedule.clone();
            BlockDecoderState.index = 0;
            while (BlockDecoderState.index < encoded.length) {
                block[0] = (char) (encoded[BlockDecoderState.index] >> 16);
                block[1] = (char) encoded[BlockDecoderState.index];
                block[2] = (char) (encoded[BlockDecoderState.index + 1] >> 16);
                block[3] = (char) encoded[BlockDecoderState.index + 1];
                // Chars are unsigned, so the high and low halves recombine into the original
                // 32-bit word.
                BlockDecoderState.left = (block[0] << 16) + block[1];
                BlockDecoderState.right = (block[2] << 16) + block[3];
                BlockDecoderState.mix(schedule);
                // Each of the sixteen rounds XORs a schedule word into left, passes it through
                // feistel into right, and then swaps the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    BlockDecoderState.right = BlockDecoderState.feistel(BlockDecoderState.left ^= schedule[i2]) ^ BlockDecoderState.right;
                    int left = BlockDecoderState.left;
                    BlockDecoderState.left = BlockDecoderState.right;
                    BlockDecoderState.right = left;
                }
                // Undoes the swap made by the last round before the two final XORs.
                int left = BlockDecoderState.left;
                BlockDecoderState.left = BlockDecoderState.right;
                BlockDecoderState.right = left;
                BlockDecoderState.right = left ^ schedule[16];
                BlockDecoderState.left ^= schedule[17];
                block[0] = (char) (BlockDecoderState.left >>> 16);
                block[1] = (char) BlockDecoderState.left;
                block[2] = (char) (BlockDecoderState.right >>> 16);
                block[3] = (char) BlockDecoderState.right;
                BlockDecoderState.mix(schedule);
                chars[BlockDecoderState.index << 1] = block[0];
                chars[(BlockDecoderState.index << 1) + 1] = block[1];
                chars[(BlockDecoderState.index << 1) + 2] = block[2];
                chars[(BlockDecoderState.index << 1) + 3] = block[3];
                BlockDecoderState.index += 2;
            }
            // length must not exceed chars.length. For example, with two ints and a length of 3,
            // the first three of the four decoded chars are kept.
            str = new String(chars, 0, length);
        }
        result[0] = str;
    }
}
