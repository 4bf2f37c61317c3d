/*
 * Identity pre-processor returning each URI string unchanged, the default when none is supplied.
 */
package com.melvabex.joke.base.baselibrary.image;

public class DefaultPreProcessBuilder implements PreProcessListener {


    @Override
    public String preProcess(String uri) {
        return uri;
    }
}
