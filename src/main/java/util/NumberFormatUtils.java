/*
 * Formats doubles to a fixed number of decimals using DecimalFormat patterns. The decimal
 * separator follows the default locale, and rounding uses DecimalFormat's default half-even mode.
 * trimTrailingZeros strips zeros after a decimal point from an already-formatted string.
 */
package util;

import java.text.DecimalFormat;

public class NumberFormatUtils {


    /**
     * 保留2位小数位数
     */
    public static String formatTo2Decimal(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(number);
    }

    /**
     * 保留8位小数位数
     */
    public static String format8Decimals(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00000000");
        return decimalFormat.format(number);
    }

    /**
     * 保留4位小数位数
     */
    public static String format4Decimals(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        return decimalFormat.format(number);
    }

    /**
     * 保留1位小数位数
     */
    public static String format1Decimal(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(number);
    }

    /**
     * 去掉小数位多余的0
     * ex:
     * "0.01000000" -> "0.01"
     * "0.01100000" -> "0.011"
     */
    public static String trimTrailingZeros(String number) {
        // Only strings with a dot after the first character are trimmed, so integers such as "100"
        // keep their zeros.
        if (number.indexOf(".") > 0) {
            // This removes the whole trailing zero run, then a bare trailing dot. For example,
            // "3.000" becomes "3." and then "3".
            number = number.replaceAll("0+?$", "");
            number = number.replaceAll("[.]$", "");
        }
        return number;
    }
}
