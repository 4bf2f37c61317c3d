/*
 * Declares a class with no fields or methods.
 */
package com.melvabex.joke.browsephoto.util;

public class SavePhotoUtil {

}
