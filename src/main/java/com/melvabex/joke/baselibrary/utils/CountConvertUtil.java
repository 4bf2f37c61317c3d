/*
 * Formats a count by dividing it by 10000 as a float, cutting the text after one decimal and
 * stripping trailing zeros; exactly 10000 and smaller values, negatives included, stay plain
 * digits.
 */
package com.melvabex.joke.baselibrary.utils;

/**
 * @description 大于10000时以万为单位，截断保留一位小数：20000->2万  19999->1.9万  "19500"->"1.9万"
 */
public class CountConvertUtil {
    public CountConvertUtil() {
    }
    public static String convert(int count){
        String showStr = String.valueOf(count);
        if(count > 10000){
            float number = count * 1.0f / 10000f;
            showStr = String.valueOf(number);
            // 100000 gives "10.0", cut at index 4 to "10.0", then removeZero makes "10"; 20000
            // gives "2.0", length 3, so the cut is skipped.
            if(showStr.length() > 3){
                showStr = showStr.substring(0, showStr.indexOf(".")+2);
            }
            return removeZero(showStr)+"万";
        }

        return showStr;
    }

    /**
     *1.20->1.2
     * 1.00->1
     * 37.20->37.2
     * 10.00->10
     */
    private static String removeZero(String number){
        // Recursion stops once no dot remains, so zeros in the integer part survive: "10." becomes
        // "10", not "1".
        if(number.contains(".") && (number.endsWith("0") || number.endsWith("."))){
           return removeZero(number.substring(0, number.length()-1));
        }
        return number;
    }
}
