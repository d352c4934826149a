package com.oblanor.salesman.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers for sizes, numbers, texts, dates, bitmaps and the keyboard.
 */
public class Helper {

    /**
     * 11 digits, starting with 1 and a second digit 3-9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 8-16 characters, letters and digits only, at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,16}$");

    /**
     * Same rounding as DensityUtil.dip2px: 10dp at density 2.75 gives 28px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern.
     */
    public static String getCustomTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A timestamp "yyyyMMddHHmmssSSS", used for file names.
     */
    public static String newDate() {
        return getCustomTime(System.currentTimeMillis(), "yyyyMMddHHmmssSSS");
    }

    public static boolean isIntegerForDouble(double value) {
        // NaN and both infinities give false; 3.0 gives true, 3.5 false.
        return !Double.isInfinite(value) && value == Math.rint(value);
    }

    public static boolean isPhoneNumber(String mobile) {
        // E.g. "13812345678" matches; "12812345678" and 10-digit texts do not.
        return mobile != null && PHONE.matcher(mobile).matches();
    }

    public static boolean isNumberAndDigitalPassword(String password) {
        // E.g. "abc12345" passes; "abcdefgh", "12345678" and "abc_1234" do not.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Two decimals, e.g. 12.5 -> "12.50".
     */
    public static String formatMoney(double value) {
        // valueOf goes through Double.toString, so 2.675 rounds to "2.68"; new BigDecimal(2.675)
        // would give "2.67".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals, no trailing zeros and never exponent form, e.g. 1.0E7 -> "10000000",
     * 12.50 -> "12.5".
     */
    public static String formatPriceE(double value) {
        // Rounding comes first: 1.005 gives "1.01", and 0.001 rounds to zero, which always gives
        // "0".
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    /**
     * Exact decimal product of the two values as written, e.g. 100 × 0.9 = 90.0.
     */
    public static double doubleMultiplyDouble(double a, double b) {
        // Double.toString keeps the short decimal form, so 0.1 × 3 gives 0.3 rather than
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * Mobile number with the middle four digits hidden: 138****5678.
     */
    public static String getStarMobile(String mobile) {
        // Shorter texts and null come back unchanged.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Longer texts keep everything from the eighth character on.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Id-card number showing 7 characters, the first 3 and the last 4; the rest become '*'.
     */
    public static String show7CardStar(String card) {
        // Texts of 7 characters or fewer, and null, come back unchanged.
        if (card == null || card.length() <= 7) {
            return card;
        }
        StringBuilder sb = new StringBuilder(card.substring(0, 3));
        // E.g. an 18-character number shows its first 3 characters, 11 stars and its last 4.
        for (int i = 3; i < card.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(card.substring(card.length() - 4)).toString();
    }

    /**
     * Decodes a Base64 image text (an optional "data:...;base64," prefix is skipped); null if it
     * is not an image.
     */
    public static Bitmap stringToBitmap(String text) {
        if (text == null) {
            return null;
        }
        int comma = text.indexOf("base64,");
        // 7 is the length of "base64,"; without that marker the whole text is decoded.
        String data = comma >= 0 ? text.substring(comma + 7) : text;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Bytes that are not an image give null from decodeByteArray.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG to dir/name (the folder is made when missing), tells the media
     * scanner, and reports success.
     */
    public static boolean saveBitmapToFile(Context context, String dir, String name, Bitmap bitmap) {
        File folder = new File(dir);
        // An existing folder is used as is; one that cannot be made fails the save.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            File file = new File(folder, name);
            // An existing file of that name is overwritten.
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
            // lets the gallery see the new picture
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every return path; close errors are ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void hiddenSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing view or input service is skipped without error.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets the visibility of each view that is there.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Text with a left and a right drawable; -1 means none.
     */
    public static void setTextWithIcons(TextView textView, String text, int leftResId, int rightResId) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // 0 means no drawable here; top and bottom drawables are always cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftResId == -1 ? 0 : leftResId, 0,
                rightResId == -1 ? 0 : rightResId, 0);
    }
}
