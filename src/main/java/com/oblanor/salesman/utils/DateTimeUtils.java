package com.oblanor.salesman.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class DateTimeUtils {
    public static final String FORMAT_POINT_CN = "yyyy.MM.dd HH:mm";

    public static String format(long millis, String pattern) {
        // A new formatter on each call, so calls from different threads share no SimpleDateFormat
        // state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * millis is a number in text form; text that is not a number gives "".
     */
    public static String getDate(String millis, String pattern) {
        try {
            // Surrounding blanks are ignored; a null text is caught too and gives "".
            return format(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
