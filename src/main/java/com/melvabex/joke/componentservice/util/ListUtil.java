package com.melvabex.joke.componentservice.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * A new list without the null entries; a null list gives an empty one.
     */
    public static <T> List<T> removeNullElements(List<T> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                if (t != null) {
                    result.add(t);
                }
            }
        }
        return result;
    }
}
