/*
 * Builds video cache file names with the MD5-based generator, first passing the URL through
 * QiniuTimestampUrlUtils.getOriginUrl.
 */
package com.melvabex.joke.baselibrary.widget.video.manager;

import com.blankj.utilcode.util.ObjectUtils;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;

public class MyVideoFileNameGenerator extends Md5FileNameGenerator {

    @Override
    public String generate(String url) {
        // Null or empty URLs are returned unchanged without hashing.
        if (ObjectUtils.isEmpty(url)) {
            return url;
        }
        String temp = QiniuTimestampUrlUtils.getInstance().getOriginUrl(url);
        return super.generate(temp);
    }

}
