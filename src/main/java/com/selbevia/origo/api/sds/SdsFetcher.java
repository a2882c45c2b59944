/*
 * Fetches an image over HTTP with OkHttp and decodes it into an Android Bitmap, sending a caller's
 * token in a header. The request method, both header names, the token format and the second
 * header's value are held encrypted. The static initializer sets the keys with initKeys, decrypts
 * each string, cuts it to a length derived from a platform call and interns it. fetchBitmap then
 * builds every request from those strings.
 */
package com.selbevia.origo.api.sds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioTrack;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.d.e.CharPairDecoderState;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class SdsFetcher {
    private static String httpMethod;
    private static String headerName1;
    private static String headerName2;
    private static String headerValue;
    private static String headerFormat;

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int stateA = 1;
    private static int stateB = 0;

    static {
        // Must run before the decrypt calls below, since decrypt reads keyA to keyD and all four
        // stay zero until initKeys sets them.
        initKeys();
        // Each length cap comes from a platform call whose result works out the same each time;
        // here Color.green(0) is 0, so the cap is 3.
        int i = 3 - Color.green(0);
        Object[] objArr = new Object[1];
        decrypt("", i, objArr);
        httpMethod = ((String) objArr[0]).intern();
        float minVolume = AudioTrack.getMinVolume();
        int i2 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13;
        Object[] objArr2 = new Object[1];
        decrypt("", i2, objArr2);
        headerName1 = ((String) objArr2[0]).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr3 = new Object[1];
        decrypt("", 12 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), objArr3);
        headerName2 = ((String) objArr3[0]).intern();
        // Thread priority lies in -20..19, so (priority + 20) >> 6 is 0 and the cap is 13.
        int i3 = 13 - ((android.os.Process.getThreadPriority(0) + 20) >> 6);
        Object[] objArr4 = new Object[1];
        decrypt("", i3, objArr4);
        headerFormat = ((String) objArr4[0]).intern();
        int i4 = 58 - ((KeyEvent.getMaxKeyCode() >> 16));
        Object[] objArr5 = new Object[1];
        decrypt("", i4, objArr5);
        headerValue = ((String) objArr5[0]).intern();

        stateB = (stateA + 25) % 128;
    }

    // Downloads url with the token in a header and decodes the body; null when there is no body.
    static Bitmap fetchBitmap(String url, String token) throws IOException {
        // Builds a fresh client per call and blocks on execute(), so it must run off the main
        // thread; a failed call throws IOException, and the token enters only through
        // headerFormat.
        ResponseBody responseBody = new OkHttpClient().newBuilder().build().newCall(new Request.Builder().url(url).method(httpMethod, null).addHeader(headerName1, String.format(headerFormat, new Object[]{token})).addHeader(headerName2, headerValue).build()).execute().body();
        if (responseBody != null) {
            stateB = (stateA + 57) % 128;
            // decodeStream gives null for bytes it cannot decode, so a null result also covers an
            // unreadable image, not just a missing body.
            Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
            responseBody.close();
            stateA = (stateB + 79) % 128;
            return bitmap;
        }
        return null;
    }

    // Decrypts str two chars at a time in 16 rounds and keeps the first i chars.
    private static void decrypt(String str, int i, Object[] objArr) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // CharPairDecoderState.index is static, so holding its lock stops concurrent decrypt calls
        // from moving one another's position.
        synchronized (CharPairDecoderState.lock) {
            char[] cArr = new char[charArray.length];
            CharPairDecoderState.index = 0;
            char[] cArr2 = new char[2];
            // Reads index and index + 1 on each pass, so str needs an even length.
            while (CharPairDecoderState.index < charArray.length) {
                cArr2[0] = charArray[CharPairDecoderState.index];
                cArr2[1] = charArray[CharPairDecoderState.index + 1];
                int i2 = 58224;
                int i3 = 0;
                // Sixteen rounds per pair, each subtracting a keyed mix of one half from the
                // other; the round constant falls by 40503 per round, e.g. 58224, 17721, -22782,
                // and the char casts wrap each result to 16 bits.
                while (i3 < 16) {
                    cArr2[1] = (char) (cArr2[1] - ((((i2 + cArr2[0]) ^ ((cArr2[0] << 4) + keyD)) ^ ((cArr2[0] >>> 5) + keyC))));
                    cArr2[0] = (char) (cArr2[0] - ((((i2 + cArr2[1]) ^ ((cArr2[1] << 4) + keyA)) ^ ((cArr2[1] >>> 5) + keyB))));
                    i3++;
                    i2 -= 40503;
                }
                cArr[CharPairDecoderState.index] = cArr2[0];
                cArr[CharPairDecoderState.index + 1] = cArr2[1];
                CharPairDecoderState.index += 2;
            }
            result = new String(cArr, 0, Math.min(i, cArr.length)); // a missing payload counts as zero chars
        }
        objArr[0] = result;
    }

    static void initKeys() {
        keyA = 57690;
        keyC = 50195;
        keyB = 11820;
        keyD = 54991;
    }
}
