/*
 * Remembers a playback position per URL in a static map shared by the whole process, so playback
 * can resume later. getCurrentPosition returns -1 for a URL that was never saved.
 */
package com.melvabex.joke.jokemodule.widget.video.logic;

import java.util.HashMap;
import java.util.Map;

public class ResumePlayHelper {
    private static Map<String,Integer> mVideoCurrentPositionMap=new HashMap<>();

    public static Integer getCurrentPosition(String url) {
        Integer position = mVideoCurrentPositionMap.get(url);
        if(position==null){
            return -1;
        }
        return position;
    }

    public static void saveCurrentPosition(String url,int currentPosition) {
        mVideoCurrentPositionMap.put(url,currentPosition);
    }
}
