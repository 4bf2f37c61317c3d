/*
 * Builds device and install identifiers for request headers, caching each one in SharedPreferences
 * through SPUtils so that later calls skip permission checks and hardware lookups. getMacAddress
 * is the main path. It returns a stored ID if there is one; otherwise it tries the hardware MAC
 * through getRealMacAddress and falls back to a random UUID. It then stores the result and copies
 * it to a file on external storage, and getUUIDFromSd reads that file back into preferences. A
 * writeSuccess flag in preferences records whether the file copy was made.
 */
package com.melvabex.joke.componentservice.http;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.componentservice.R;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class HeaderUtils {

    private static final String IMEI = "imei";

    private static final String MAC_ADDRESS = "macAddress";
    private static final String WRITE_SUCCESS = "writeSuccess";
    public static final String OLD_SP_NAME = "MAIN_SHAREDPREF";
    private static final String OLD_UUID = "UUID";
    public static final String SP_KEY_REAL_MAC_ADDRESS = "real_mac_address";
    public static final String KEY_HEADER_CHANNEL = "header_channel";

    /**
     * Static copy of the last result of getRealMacAddress.
     */
    public static String sRealMacAddress;
    /**
     * Set after the first DeviceUtils lookup, even an empty one, so that lookup runs at most once
     * per process.
     */
    public static boolean sHasRequestWIFI = false;

    /**
     * Returns the cached IMEI if present. Otherwise, with READ_PHONE_STATE granted, it reads and
     * caches it. Without the permission it returns "" and stores nothing, so a later call retries
     * once the permission is granted.
     */
    public static String getIMEI() {
        String imei = SPUtils.getInstance().getString(IMEI,"");
        if (!ObjectUtils.isEmpty(imei)) return imei;
        boolean granted = PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
        if(granted){
            imei = PhoneUtils.getIMEI();
            SPUtils.getInstance().put(IMEI, imei);
        }
        return StringUtils.null2Length0(imei);
    }

    /**
     * Synchronized on the class so concurrent first callers cannot each generate and store a
     * different random UUID.
     */
    public static synchronized String getMacAddress() {
        String macAddress = "";
        try {
            macAddress = getMacAddressFromSp(); //非首次启动不需要再去请求权限
            if (!ObjectUtils.isEmpty(macAddress)) {
                //当SP有值时，但没写入SD卡时，尝试写入
                if (!getWriteSuccess()) {
                    writeSdFile(macAddress);
                }
                return macAddress;
            }
            // Only reached when no ID is stored. It can yield "" when no MAC is cached or
            // available.
            macAddress = getRealMacAddress();
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
            upToBugly("获取MAC地址异常");
        }
        // Runs even when the block above threw, so an ID is still produced.
        try {
            //如果是第一次请求
            if (ObjectUtils.isEmpty(macAddress)) {
                // Example: no stored ID and an empty MAC give a 36-character random UUID, which
                // then becomes the permanent stored ID.
                macAddress = UUID.randomUUID().toString();

            }
            // Saved to preferences before the file write, so the ID persists even when the file
            // cannot be written.
            saveMacAddressToSp(macAddress);
            writeSdFile(macAddress);
        } catch (Exception e) {
            upToBugly("随机生成UUID异常");
        }
        if (ObjectUtils.isEmpty(macAddress)) {
            upToBugly("UUID 为NULL");
        }
        // Never returns null.
        return StringUtils.null2Length0(macAddress);
    }

    /**
     * Returns the MAC cached under real_mac_address. Failing that, it makes the one-per-process
     * DeviceUtils lookup and persists only a non-empty result. Exceptions are printed, and the
     * current value is returned.
     */
    public static synchronized  String getRealMacAddress() {
        sRealMacAddress = "";
        try {
            if(ObjectUtils.isNotEmpty(sRealMacAddress)) return sRealMacAddress;
            sRealMacAddress = SPUtils.getInstance().getString(SP_KEY_REAL_MAC_ADDRESS,"");
            if(ObjectUtils.isEmpty(sRealMacAddress) && !sHasRequestWIFI){
                sRealMacAddress = DeviceUtils.getMacAddress();
                sHasRequestWIFI = true;
                if(ObjectUtils.isNotEmpty(sRealMacAddress)){
                    SPUtils.getInstance().put(SP_KEY_REAL_MAC_ADDRESS, sRealMacAddress);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sRealMacAddress;
    }

    public static String getMacAddressFromSp() {
        return SPUtils.getInstance().getString(MAC_ADDRESS,"");
    }

    private static void saveMacAddressToSp(String macAddress) {
        SPUtils.getInstance().put(MAC_ADDRESS, macAddress);
    }


    /**
     * Does nothing unless WRITE_EXTERNAL_STORAGE is granted and storage is mounted. The path is
     * the external storage directory joined with a string resource.
     */
    private static void writeSdFile(String macAddress) {
        boolean granted_write = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (granted_write && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String filePath = StringUtils.getString(R.string.mac_address_file_path);
            File file = new File(Environment.getExternalStorageDirectory() + filePath);

            if (file.exists()) {
                //如果文件存在删除它
                try {
                    file.delete();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //创建文件
            try {
                FileWriter fw = new FileWriter(file);
                try {
                    fw.write(macAddress);
                } finally {
                    fw.close();
                }
                // Reached only after write and close finish without an IOException, so the flag
                // means the file holds this ID.
                setWriteSuccess(true);
                LogUtils.eTag("HeaderUtils","写入SD卡：："+macAddress);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the first line of the ID file into the same preference key getMacAddress reads. A
     * later getMacAddress then returns the file's ID instead of making a new one. It also marks
     * the file write as done, since the file already holds that ID.
     */
    public static void getUUIDFromSd() {
        boolean granted_read = PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (granted_read && SDCardUtils.isSDCardEnableByEnvironment()) {

            try {
                String filePath = StringUtils.getString(R.string.mac_address_file_path);
                File file = new File(Environment.getExternalStorageDirectory() + filePath);
                if (!file.exists()) return;
                FileReader fr = new FileReader(file);
                BufferedReader r = new BufferedReader(fr);
                String macAddress;
                try {
                    macAddress = r.readLine();
                } finally {
                    r.close();
                }
                saveMacAddressToSp(macAddress);
                setWriteSuccess(true);
                LogUtils.eTag("HeaderUtils","文件读取成功："+macAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void setWriteSuccess(boolean writeSuccess) {
        SPUtils.getInstance().put(WRITE_SUCCESS, writeSuccess);
    }

    private static boolean getWriteSuccess() {
        return SPUtils.getInstance().getBoolean(WRITE_SUCCESS, false);
    }


    /**
     * Builds "35" followed by the last digit of each of 13 Build field lengths, giving 15
     * characters; a BOARD of length 7 contributes "7". The UUID takes that string's hashCode as
     * its high bits and the serial's hashCode as its low bits, so the result is the same each time
     * on one device build.
     */
    public static String getUniquePsuedoID() {
        // ID built from the Android device information
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 digits
        String serial = "serial";
        try {
            // Read by reflection; on any failure the literal "serial" remains, so such devices
            // share the low half.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception exception) {
            // keep the default serial
        }
        // Combine the values by using the UUID class to create a unique identifier
        String uniquePsuedoID = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        LogUtils.e("uniquePsuedoID:::"+uniquePsuedoID);
        return uniquePsuedoID;
    }

    /**
     * Prefers a UUID kept in the separate MAIN_SHAREDPREF preference file. Otherwise it derives
     * the pseudo ID, which is not cached.
     */
    public static String getOldUUID() {
        String oldUuid = SPUtils.getInstance(OLD_SP_NAME).getString(OLD_UUID,"");
        if (!ObjectUtils.isEmpty(oldUuid)) return oldUuid;
        return getUniquePsuedoID();
    }


    /**
     * Returns the cached channel, or reads it from the app's manifest meta-data and caches it. On
     * NameNotFoundException it returns "" and caches nothing.
     */
    public static String getChannel() {
        String channel = SPUtils.getInstance().getString(KEY_HEADER_CHANNEL,"");
        if(ObjectUtils.isEmpty(channel)){
            try {
                ApplicationInfo appInfo = Utils.getApp().getPackageManager()
                        .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
                SPUtils.getInstance().put(KEY_HEADER_CHANNEL,channel);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * Reports the detail under a fixed title through ExceptionUtils. Any exception from reporting
     * is only logged, so callers are never interrupted.
     */
    private static void upToBugly(String exceptionDetail) {
        try {
            ExceptionBean exceptionBean = new ExceptionBean(Utils.getApp(), "UUID 为NULL", exceptionDetail);
            ExceptionUtils.reportException(Utils.getApp(), exceptionBean);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

}
