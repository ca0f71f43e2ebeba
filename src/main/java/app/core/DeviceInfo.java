package app.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import app.storage.cleanup.PrefsStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

/**
 * MAC Address、IP Address、Device ID、Memory等信息查询工具类
 */
public class DeviceInfo {
    /**
     * 获取应用版本号
     */
    public static long getAppVersionCode() {
        // Stays 0 if the package lookup fails, so a caller cannot tell that failure from a real
        // code of 0.
        long appVersionCode = 0;
        PackageManager packageManager = AppConfig.appContext
                .getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(AppConfig.appContext.getPackageName(), 0);
            // From API 28 getLongVersionCode returns the full 64-bit code; older levels only offer
            // the int versionCode field, widened here to long.
            appVersionCode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    ? packageInfo.getLongVersionCode()
                    : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("appversion", e.getMessage());
        }

        return appVersionCode;
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName() {
        // Returned unchanged when the lookup fails; versionName itself may also be null.
        String appVersionName = "";
        PackageManager packageManager = AppConfig.appContext
                .getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(AppConfig.appContext.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("appversion", e.getMessage());
        }
        Log.i("sample_app", "getAppVersionName == " + appVersionName);
        return appVersionName;
    }

    /**
     * 获取Mac地址：先找有线网卡mac;若未连接有线网络则找无线地址
     */
    public static String getMacAddress() {
        // Two passes over the interfaces: eth0 first, then wlan0 only when eth0 gave no address.
        // The result is null when neither interface is found or has a hardware address.
        String macAddrEth = null;
        try {
            for (NetworkInterface nif : Collections
                    .list(NetworkInterface.getNetworkInterfaces())) {
                // Names match case-insensitively, and the loop stops at the first eth0 whether or
                // not it yields bytes.
                if (!"eth0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    break;
                }
                StringBuilder res = new StringBuilder();
                for (int i = 0; i < macBytes.length; i++) {
                    byte byteMac = macBytes[i];
                    // Each byte becomes two uppercase hex digits, with a colon after every byte
                    // except the last, so bytes 00 1A FF give "00:1A:FF". %X on a byte prints the
                    // unsigned value, so -1 becomes FF.
                    String formatStr = i == macBytes.length - 1
                            ? "%02X"
                            : "%02X:";
                    res.append(String.format(formatStr, byteMac));
                }

                macAddrEth = res.toString();
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.i("sample_app", "getMacAddrEth == " + macAddrEth);

        String formatMacAddr = macAddrEth;
        // An empty string from a zero-length hardware address also falls through to the wlan0
        // search, which resets the result to null first.
        if (TextUtils.isEmpty(macAddrEth)) {
            formatMacAddr = null;
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if(!"wlan0".equalsIgnoreCase(nif.getName())){
                        continue;
                    }
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }
                    StringBuilder res = new StringBuilder();
                    for (int i = 0; i < macBytes.length; i++) {
                        byte byteMac = macBytes[i];
                        String formatStr = i == macBytes.length - 1
                                ? "%02X"
                                : "%02X:";
                        res.append(String.format(formatStr, byteMac));
                    }

                    formatMacAddr = res.toString();
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.i("sample_app", "getFormatMacAddr == " + formatMacAddr);
        return formatMacAddr;

    }

    /**
     * 获取IP地址
     */
    public static String getIpAddress(Context context) {
        // Returned when there is no active network or its type is neither ethernet nor wifi.
        String mIp = "0.0.0.0";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        if (nInfo != null) {
            switch (nInfo.getType()) {
                // For ethernet, every interface is scanned, not just eth0, and the first
                // non-loopback IPv4 address wins. The labelled break leaves both loops at once.
                case ConnectivityManager.TYPE_ETHERNET: {
                    try {
                        Enumeration<NetworkInterface> enNetInterfaces = NetworkInterface.getNetworkInterfaces();
                        search:
                        while (enNetInterfaces.hasMoreElements()) {
                            NetworkInterface netInterface = enNetInterfaces.nextElement();
                            Enumeration<InetAddress> enInetAddress = netInterface.getInetAddresses();
                            while (enInetAddress.hasMoreElements()) {
                                InetAddress inetAddress = enInetAddress.nextElement();
                                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                    mIp = inetAddress.getHostAddress().toString();
                                    break search;
                                }
                            }
                        }
                    } catch (SocketException socketException) {
                        socketException.printStackTrace();
                    } catch (Exception e) {
                        Log.e("sample_app", "getEtherNetIP error " + e.getMessage());
                    }
                    break;
                }
                case ConnectivityManager.TYPE_WIFI: {
                    WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                    // WifiInfo stores the first octet in the low byte, so the bytes are unpacked
                    // low byte first: 0x0101A8C0 gives C0 A8 01 01, which is 192.168.1.1.
                    int ipAddress = wifiinfo.getIpAddress();
                    byte[] rawAddress = {(byte) (ipAddress & 0xFF), (byte) (ipAddress >> 8 & 0xFF), (byte) (ipAddress >> 16 & 0xFF), (byte) (ipAddress >> 24 & 0xFF)};
                    InetAddress address = null;
                    try {
                        address = InetAddress.getByAddress(rawAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mIp = address.getHostAddress();
                    break;
                }
            }
        }
        Log.i("sample_app", "getIpAddr == " + mIp);
        return mIp;
    }

    /**
     * 获取设备ID
     * 1.有MAC则使用MAC地址;2.否则使用UUID;3.UUID也没有则使用设备的GUID
     */
    public static String getDeviceId() {
        // Order of preference is the MAC without colons, then the cached id, then the hashed
        // MediaDrm id, then DeviceGuid. The MAC result is never written to PrefsStore, so it is
        // looked up again on every call.
        String deviceId = getMacAddress();
        if(deviceId != null) {
            // For example "00:1A:2B:3C:4D:5E" becomes "001A2B3C4D5E".
            deviceId = deviceId.replace(":", "");
        } else {
            // Reads the id persisted by an earlier call; the empty default means nothing has been
            // stored yet.
            deviceId = PrefsStore.getString("persist_db",
                    "uuid_device_dmr",
                    "");
            Log.d("sample_app", "uuid = " + deviceId);

            if (TextUtils.isEmpty(deviceId)) {
                // Scheme UUID handed to MediaDrm so it can read the device-unique id property.
                UUID widevineUuid = new UUID(/*
                         * most significant bits
                         */0xEDEF8BA979D64ACEL, /*
         * least significant bits
         */0xA3C827DCD51D21EDL);

                try {
                    MediaDrm mediaDrm = new MediaDrm(widevineUuid);
                    byte[] id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                    // Frees the MediaDrm object's native resources as soon as the property has
                    // been read.
                    mediaDrm.release();
                    if (id != null) {
                        StringBuilder uuid = new StringBuilder();

                        // Each byte is appended as a signed decimal number, so bytes {-1, 16} give
                        // "-116"; this string is then hashed.
                        for (byte anId : id) {
                            uuid.append(anId);
                        }

                        deviceId = uuid.toString();
                        if (deviceId.length() > 0) {
                            try {
                                // The SHA-1 of the UTF-8 string, as 40 uppercase hex digits,
                                // replaces the raw digits and is persisted. If hashing yields
                                // nothing, the unhashed string is kept but not stored.
                                String sha1 = DeviceInfo.bytesToHex(DeviceInfo.sha1(deviceId));
                                if (sha1 != null && sha1.length() > 0) {
                                    deviceId = sha1;
                                    PrefsStore.putString("persist_db",
                                            "uuid_device_dmr",
                                            deviceId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (UnsupportedSchemeException e) {
                    e.printStackTrace();
                }
            }

            // fall back to a generated GUID
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    // Also reached when MediaDrm is unsupported or returns no id. The GUID is
                    // persisted so that later calls take the cached path.
                    String guid = DeviceGuid.getGuid(AppConfig.appContext);
                    PrefsStore.putString("persist_db",
                            "uuid_device_dmr",
                            guid);
                    deviceId = guid;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Log.i("sample_app", "getMacAddr == " + deviceId);
        return deviceId;
    }


    /**
     * 获取屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        Point point = new Point();
        // getRealSize reports the full display size including system decoration areas, returned as
        // width*height, for example "1920*1080".
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(point);
        Log.i("sample_app", "getScreenResolution = " + point.x + ", " + point.y);
        return point.x + "*" + point.y;
    }

    /**
     * 获取总内存:优先从/proc/meminfo中读取
     */
    public static String getTotalMemory(Context context) {
        String meminfo = "/proc/meminfo";
        String memTotal;
        long memTotalL = 0;
        try {
            // Only the first line is read, expected as "MemTotal: 2048000 kB". Its second
            // whitespace-separated token times 1024 gives 2097152000 bytes, and the long cast
            // keeps the product from overflowing int.
            FileReader fileReader = new FileReader(meminfo);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String content = bufferedReader.readLine();
            String[] pairs = content.split("\\s+");
            // get from KB to Byte
            memTotalL = Integer.parseInt(pairs[1]) * (long) 1024;
            bufferedReader.close();
        } catch (IOException ignored) {

        }
        Log.i("sample_app", "getTotalMemoryFromProc = " + memTotalL);

        // Falls back to ActivityManager's totalMem when /proc could not be read and the value
        // stayed 0.
        if (memTotalL <= 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            memTotalL = mi.totalMem;
        }

        memTotal = formatSize(memTotalL);
        Log.i("sample_app", "getRunTotalMemory === " + memTotal);
        return memTotal;
    }

    /**
     * 获取运行内存大小信息
     */
    public static String getUsedMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Used memory is totalMem minus availMem; formatSize throws if that difference is not
        // positive.
        String usedMemory = formatSize(memoryInfo.totalMem - memoryInfo.availMem);
        Log.i("sample_app", "getRunUseMemory === " + usedMemory);
        return usedMemory;
    }

    /**
     * 查看存储空间大小信息
     */
    public static String getTotalStorage() {
        String state = Environment.getExternalStorageState();
        File path;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 返回用户的外部存储公共目录
            path = Environment.getExternalStorageDirectory();
        } else {
            // 返回根目录
            path = Environment.getDataDirectory();
        }

        // Total size is block size times block count, for example 4096 * 1000000 = 4096000000
        // bytes, which formatSize shows as "3.81GB".
        StatFs statFs = new StatFs(path.getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getBlockCountLong();
        long totalMemSize = blockSize * blockCount;
        String totalSize = formatSize(totalMemSize);
        Log.i("sample_app", "getTotalMemSize === " + totalSize);
        return totalSize;
    }

    public static String getUsedStorage() {
        String state = Environment.getExternalStorageState();
        File path;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 返回用户的外部存储公共目录
            path = Environment.getExternalStorageDirectory();
        } else {
            // 返回根目录
            path = Environment.getDataDirectory();
        }
        StatFs statFs = new StatFs(path.getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getBlockCountLong();
        long availableBlocksLong = statFs.getAvailableBlocksLong();
        // Counts as used every block not available to apps, so blocks reserved for the system are
        // included in the used figure.
        long usedMemSize = (blockCount - availableBlocksLong) * blockSize;
        String usedSize = formatSize(usedMemSize);
        Log.i("sample_app", "getUsedMemSize === " + usedSize);
        return usedSize;
    }

    public static String getUsbPath(){
        String path = "";

        // Lists the mounted filesystems; lines mentioning vfat are collected and the last one
        // wins.
        File file = new File("/proc/mounts");

        ArrayList<String> results = new ArrayList<String>();

        InputStream is = null;
        try {
            is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is, "GBK");
            BufferedReader br = new BufferedReader(isr);
            String mountInfo = null;
            while ((mountInfo = br.readLine()) != null) {
                if (mountInfo.contains("vfat")) {
                    results.add(mountInfo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (results.size()>0) {
            // Cuts from the first "/mnt" up to " vfat", so "/dev/block/vold/8:1 /mnt/usb/sda1 vfat
            // rw" yields "/mnt/usb/sda1". The path stays "" when no vfat line exists or either
            // marker is missing.
            String tmpPath = results.get(results.size() - 1);
            int end = tmpPath.indexOf("/mnt");
            int start = tmpPath.indexOf(" vfat");
            if (tmpPath.length() > 0 && end > -1 && start > -1) {
                path = tmpPath.substring(end, start);
            }
        }
        Log.d("sample_app","检测到U盘路径path："+path);
        return path;
    }

    /**
     * Returns the 20-byte SHA-1 digest of the text's UTF-8 bytes. Any exception yields an empty
     * array instead, which bytesToHex turns into an empty string.
     */
    public static byte[] sha1(String text) {
        String SHA1 = "SHA1";
        try {
            MessageDigest keyDigest = MessageDigest.getInstance(SHA1);
            keyDigest.reset();
            keyDigest.update(text.getBytes("UTF-8"));
            return keyDigest.digest();

        } catch (Exception e) {
            return "".getBytes();
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes the byte unsigned, so -1 becomes ff. Single-digit results
            // get a leading 0, so 0x0A gives "0a", and the whole string is uppercased at the end.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }

        String ret = sb.toString().toUpperCase(Locale.CHINA);

        return ret;
    }

    /**
     * 单位转换成B,KB,M,G
     *
     */
    @SuppressLint("DefaultLocale")
    public static String formatSize(long memSize) {

        // Zero and negative sizes are rejected with a RuntimeException, so callers must pass a
        // positive size.
        if (memSize <= 0) {
            throw new RuntimeException("输入异常");
        }
        String result = null;
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        // Decimal thresholds: from 1000 of a unit upward the next larger unit is used, even below
        // 1024. For example, 1000 bytes gives "0.98KB" and 1030000 bytes gives "0.98MB".
        long B = 1000;
        long BK = B * KB;
        long BM = BK * KB;

        if (memSize < KB) {
            if (memSize < B) {
                result = memSize + "B";
            } else {
                // %.2f uses the default locale, so the decimal separator may be a comma on some
                // devices.
                result = String.format("%.2f", (double) memSize / KB) + "KB";
            }
        } else if (memSize < MB) {
            if (memSize < BK) {
                result = String.format("%.2f", (double) memSize / KB) + "KB";
            } else {
                result = String.format("%.2f", (double) memSize / KB / KB)
                        + "MB";
            }
        } else if (memSize < GB) {
            if (memSize < BM) {
                result = String.format("%.2f", (double) memSize / KB / KB)
                        + "MB";
            } else {
                result = String.format("%.2f", (double) memSize / KB / KB / KB)
                        + "GB";
            }
        } else {
            // Sizes of one GiB and above always end in GB, since no larger unit exists here.
            result = String.format("%.2f", (double) memSize / KB / KB / KB)
                    + "GB";
        }
        return result;
    }

}
