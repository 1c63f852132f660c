/*
 * Tests the membership card and its check-in QR code. decode() reads the code's bitmap and decodes
 * it with ZXing. The first test sets a server-time offset of one hour, then checks the card's text
 * and the decoded code: a member id and timestamp joined by a hyphen, followed by that pair's MD5
 * in hex. The second test drives the main looper to check when the code image is replaced.
 */
package dk.brarono.exerp.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J40 membership card with the check-in QR code. */
public class MembershipTest extends AppTestCase {

    /**
     * Copies the bitmap's pixels row by row into a w × h array, then decodes them as a QR code.
     * ZXing throws when no code is found, which fails the test.
     */
    private static String decode(Drawable drawable) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void cardShowsTheMemberAndACheckInCodeOnServerTime() throws Exception {
        MainActivity main = startMain("anna");
        // the device clock an hour off the server's
        waitUntil(() -> prefs(main).contains("device_server_time_delta"));
        prefs(main).edit().putLong("device_server_time_delta", 3600000).commit();
        openPage(main, "Membership card");
        assertEquals("ANNA", ((TextView) main.findViewById(R.id.userCode)).getText().toString());
        assertEquals("ANNA JENSEN", ((TextView) main.findViewById(R.id.userName)).getText().toString());

        String code = decode(((ImageView) main.findViewById(R.id.qrCode)).getDrawable());
        // Group 1 is id and timestamp ("1001-" followed by digits), group 2 the timestamp alone,
        // and group 3 a 32-digit lowercase hex hash.
        Matcher m = Pattern.compile("exerp:checkin:(1001-(\\d+))-([0-9a-f]{32})").matcher(code);
        assertTrue(code, m.matches());
        // BigInteger with signum 1 reads the digest as positive, and %032x keeps leading zeros, so
        // the result is always 32 digits to compare with group 3.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(m.group(1).getBytes())));
        assertEquals(md5, m.group(3));
        // The timestamp must be the device time plus the one-hour offset, within 5000 ms.
        assertEquals(Calendar.getInstance().getTimeInMillis() + 3600000, Long.parseLong(m.group(2)), 5000);
    }

    @Test
    public void codeIsRemadeEveryTenSecondsAndOnRefreshUntilThePageIsLeft() throws Exception {
        MainActivity main = startMain("anna");
        openPage(main, "Membership card");
        ImageView qr = (ImageView) main.findViewById(R.id.qrCode);
        Drawable first = qr.getDrawable();
        // After 8 more seconds, about 9 since the code was made, the image is the same object. Two
        // more seconds pass the ten-second mark and a new drawable appears.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);  // opening the page took about a second
        assertSame(first, qr.getDrawable());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Drawable second = qr.getDrawable();
        assertNotSame(first, second);

        // Refresh makes a new code at once, without waiting for the timer.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        ShadowLooper.idleMainLooper();
        Drawable refreshed = qr.getDrawable();
        assertNotSame(second, refreshed);

        openPage(main, "Settings");
        // Once another page is open, 30 seconds of looper time leave the last image untouched, so
        // the timer stops with the page.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertSame(refreshed, qr.getDrawable());
    }
}
