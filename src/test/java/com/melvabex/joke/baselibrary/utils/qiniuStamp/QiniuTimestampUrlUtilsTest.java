/*
 * Checks the URL signer shared through getInstance. With conversion off, URLs pass through
 * unchanged; with it on, a photo URL loses its query and gains a sign and a hex expiry. tearDown
 * turns conversion off again so that the singleton's state does not carry into other tests.
 */
package com.melvabex.joke.baselibrary.utils.qiniuStamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Test;

public class QiniuTimestampUrlUtilsTest {
    private final QiniuTimestampUrlUtils utils = QiniuTimestampUrlUtils.getInstance();

    @After
    public void tearDown() {
        utils.init(false, 0);
    }

    @Test
    public void urlsStayAsTheyAreWhileConversionIsOff() {
        utils.init(false, QiniuTimestampBean.DEADLINE_DURATION);
        assertEquals("http://img.test/a.jpg?x=1", utils.getPhotoTimestampUrl("http://img.test/a.jpg?x=1"));
        assertEquals("", utils.getPhotoTimestampUrl(""));
    }

    @Test
    public void photoUrlIsSignedOverItsPathAndExpiryAndCached() throws Exception {
        utils.init(true, QiniuTimestampBean.DEADLINE_DURATION);
        String signed = utils.getPhotoTimestampUrl("http://img.test/p/a.jpg?old=1");
        assertTrue(signed, signed.startsWith("http://img.test/p/a.jpg?sign="));
        // The expiry is the text after &t=, read as hex seconds, and the assertions bound it
        // between 19 and 20 minutes after the current time.
        String expireHex = signed.substring(signed.indexOf("&t=") + 3);
        long expireSeconds = Long.parseLong(expireHex, 16);
        long now = System.currentTimeMillis() / 1000;
        assertTrue(expireSeconds > now + 19 * 60 && expireSeconds <= now + 20 * 60);
        String sign = signed.substring(signed.indexOf("sign=") + 5, signed.indexOf("&t="));
        // The expected sign is the MD5 of the key, the URL path and the same hex expiry text; for
        // this URL the path part is "/p/a.jpg", without host or query.
        assertEquals(md5(QiniuTimestampBean.QINIU_KEY + "/p/a.jpg" + expireHex), sign);
        // a signed link handed back in finds the same entry
        assertEquals(signed, utils.getPhotoTimestampUrl(signed));
        assertEquals("http://img.test/p/a.jpg", utils.getOriginUrl(signed));
        assertEquals("ftp://x?y", utils.getOriginUrl("ftp://x?y"));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Left-pads the digest to 32 lowercase hex digits, because BigInteger drops leading zero
        // bytes.
        return String.format("%032x", new BigInteger(1, d));
    }
}
