package com.melvabex.joke.baselibrary.utils;

public class TextUtil {
    public static String stripHtml(String content) {
        // <br>, <br/> and <br /> become CRLF, and &nbsp; becomes a space. Other tags stay.
        return content.replaceAll("<br\\s*/?>", "\r\n").replaceAll("&nbsp;", " ");
    }
}
