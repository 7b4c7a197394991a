/*
 * Holds the base addresses for each backend the app talks to, as public static fields that start
 * out pointing at the test servers and can be switched at run time. Private TEST_ and ONLINE_
 * fields keep the two fixed address sets. useTestBaseServerAddress and useOnlineBaseServerAddress
 * each pass one set to setBaseServerAddress, which overwrites all nineteen public fields in one
 * call. Code reading the public fields sees whichever set was applied last, while a String already
 * read out of a field keeps the old address, so the switch should happen before such values are
 * taken.
 */
package com.torsarex.app.frameworklib.config;

/**
 * 请求前缀地址
 */
public class BaseRequestConst {

    /**
     * 测试服地址
     */
    private static String TEST_BASE_APP_OA_URL = "http://203.0.113.10:8081/";
    /**
     * Trailing slashes differ between entries: this address ends in "/manager/" while the plain
     * server address ends in "/server", so code joining a path onto a field must match that
     * field's form.
     */
    private static String TEST_BASE_APP_OA_URL_NEW = "http://jtoa-apitest.media.example/manager/";
    private static String TEST_BASE_FILE = "http://203.0.113.20:8080/server";
    private static String TEST_BASE_FILE_IMAGE = "http://203.0.113.20:8080/fileServer";
    private static String TEST_BASE_SERVER = "http://203.0.113.20:8080/server";
    private static String TEST_BASE_SERVER_DATA = "http://203.0.113.20:8084/server_data";
    private static String TEST_BASE_SERVER_INFO = "http://203.0.113.20:8082/server_info";
    private static String TEST_BASE_SERVER_OTHER = "http://203.0.113.20:8085/server_other";
    private static String TEST_BASE_SERVER_PAY = "http://203.0.113.20:8081/server_pay";
    private static String TEST_BASE_SERVER_PRO = "http://203.0.113.20:8083/server_pro";
    private static String TEST_BASE_SERVER_WEB = "http://203.0.113.20:8088";
    private static String TEST_BASR_APP_URL = "http://apptest.service.example";
    private static String TEST_BASR_PLATFORM = "http://203.0.113.30/platform";
    private static String TEST_BASR_PLATFORM_FILE = "http://203.0.113.30:8091/platform/api/";
    /**
     * This H5 address must stay declared above the joined OA address that follows. That field
     * appends "jtoa/" to it to give ".../h5/jtoa/", and static initializers run in textual order.
     */
    private static String TEST_BASR_SERVER_H5 = "http://203.0.113.20:8099/h5/";
    /**
     * 拼接转换的地址
     */
    private static String TEST_BASE_APP_OA_URL_NEW_H5 = TEST_BASR_SERVER_H5 + "jtoa/";
    private static String TEST_BASE_SERVER_H5_SHARE = "http://h5test.service.example/vweb/";
    private static String TEST_BASE_FILE_VIDEO = "https://filetest.service.example/fileServer";
    private static String TEST_URL_DOWNLOAD = "http://h5test.service.example";

    /**
     * 正式服地址
     */
    private static String ONLINE_APP_URL = "https://app.service.example";
    private static String ONLINE_BASE_SERVER_H5_SHARE = "https://h5.service.example/vweb/";
    private static String ONLINE_BASE_SERVER = "https://web.service.example/server";
    private static String ONLINE_BASE_SERVER_PAY = "https://pay.service.example/server_pay";
    private static String ONLINE_BASE_SERVER_INFO = "https://info.service.example/server_info";
    private static String ONLINE_BASE_SERVER_PRO = "https://pro.service.example/server_pro";
    private static String ONLINE_BASE_SERVER_DATA = "https://data.service.example/server_data";
    private static String ONLINE_BASE_SERVER_OTHER = "https://other.service.example/server_other";
    private static String ONLINE_BASE_FILE = "https://file.service.example/server";
    private static String ONLINE_BASE_FILE_IMAGE = "https://file.service.example/fileServer";
    /**
     * The online image and video file addresses hold the same value, as do the two online platform
     * addresses below. They remain separate fields, so setBaseServerAddress still receives and
     * stores each one on its own.
     */
    private static String ONLINE_BASE_FILE_VIDEO = "https://file.service.example/fileServer";
    private static String ONLINE_BASE_OA = "http://h5.media.example/";
    private static String ONLINE_BASE_OA_NEW = "https://jtoa-api.media.example/manager/";
    private static String ONLINE_URL_DOWNLOAD = "https://h5.service.example";
    private static String ONLINE_SERVER_WEB = "https://www.service.example/";
    private static String ONLINE_BASR_SERVER_H5 = "https://rg.service.example/h5/";
    private static String ONLINE_BASR_PLATFORM = "https://shop.mall.example/platform/api/";
    private static String ONLINE_BASR_PLATFORM_FILE = "https://shop.mall.example/platform/api/";
    private static String ONLINE_BASR_APP_URL = "http://app.service.example";

    //当前使用的服务器地址，默认为测试服
    public static String BASE_SERVER = TEST_BASE_SERVER;
    /**
     * These public fields are not final, so setBaseServerAddress can replace them. Because of
     * this, each use reads the current value at run time rather than a value fixed at compile
     * time.
     */
    public static String BASE_SERVER_PAY = TEST_BASE_SERVER_PAY;
    public static String BASE_SERVER_INFO = TEST_BASE_SERVER_INFO;
    public static String BASE_SERVER_PRO = TEST_BASE_SERVER_PRO;
    public static String BASE_SERVER_DATA = TEST_BASE_SERVER_DATA;
    public static String BASE_SERVER_OTHER = TEST_BASE_SERVER_OTHER;
    public static String BASE_FILE = TEST_BASE_FILE;
    /**
     * BASE_FILE_IMAGE starts with a one-time copy of BASE_FILE (the "/server" address), not
     * TEST_BASE_FILE_IMAGE; it takes the "/fileServer" address only once useTestBaseServerAddress
     * runs. Later changes to BASE_FILE do not carry over into it.
     */
    public static String BASE_FILE_IMAGE = BASE_FILE;
    public static String BASE_FILE_VIDEO = TEST_BASE_FILE_VIDEO;
    public static String BASE_SERVER_H5 = TEST_BASR_SERVER_H5;
    public static String BASE_APP_URL = TEST_BASR_APP_URL;
    public static String BASE_SERVER_H5_SHARE = TEST_BASE_SERVER_H5_SHARE;

    public static String BASE_OA_URL = TEST_BASE_APP_OA_URL;
    public static String BASE_OA_URL_NEW = TEST_BASE_APP_OA_URL_NEW;
    /** 根据H5地址拼接而成 */
    public static String BASE_OA_URL_NEW_H5 = TEST_BASE_APP_OA_URL_NEW_H5;

    public static String BASE_URL_DOWNLOAD = TEST_URL_DOWNLOAD;
    public static String BASE_SERVER_WEB = TEST_BASE_SERVER_WEB;
    public static String BASE_SERVER_PLATFORM = TEST_BASR_PLATFORM;
    public static String BASE_SERVER_PLATFORM_FILE = TEST_BASR_PLATFORM_FILE;

    /** 设置所有请求的服务器地址 */
    public static void setBaseServerAddress(String server, String payServer, String infoServer, String professionServer, String dataServer, String otherServer, String fileServer, String fileImageService, String webServer, String downloadServer, String h5Server, String platformServer, String platformFileServer, String appServer, String serverH5Share, String oaUrl, String fileVideoServer, String oaUrlNew, String oaUrlNewH5) {
        // Each argument is stored as given, with no null, empty or format check, so a null or
        // empty value replaces the current address as well. All nineteen parameters are plain
        // Strings, so arguments passed in the wrong order still compile and silently send one
        // service to another's host.
        BASE_SERVER = server;
        BASE_SERVER_PAY = payServer;
        BASE_SERVER_INFO = infoServer;
        BASE_SERVER_PRO = professionServer;
        BASE_SERVER_DATA = dataServer;
        BASE_SERVER_OTHER = otherServer;
        BASE_FILE = fileServer;
        // The image address is taken from its own parameter rather than from fileServer, so after
        // this call the two can differ.
        BASE_FILE_IMAGE = fileImageService;
        BASE_SERVER_WEB = webServer;
        BASE_URL_DOWNLOAD = downloadServer;
        BASE_SERVER_H5 = h5Server;
        BASE_SERVER_PLATFORM = platformServer;
        BASE_SERVER_PLATFORM_FILE = platformFileServer;
        BASE_APP_URL = appServer;
        BASE_SERVER_H5_SHARE = serverH5Share;

        // oaUrl and fileVideoServer come after serverH5Share in the parameter list, an order that
        // differs from the field declarations; callers must follow the parameter order, not the
        // field order.
        BASE_OA_URL = oaUrl;
        BASE_FILE_VIDEO = fileVideoServer;
        BASE_OA_URL_NEW = oaUrlNew;
        BASE_OA_URL_NEW_H5 = oaUrlNewH5;
    }

    /** 切换到正式服 */
    public static void useOnlineBaseServerAddress() {
        // The last argument is built inline as the online H5 address plus "jtoa/", giving
        // ".../h5/jtoa/". This matches how the test set derives its joined OA address from its own
        // H5 address.
        setBaseServerAddress(
                ONLINE_BASE_SERVER,
                ONLINE_BASE_SERVER_PAY,
                ONLINE_BASE_SERVER_INFO,
                ONLINE_BASE_SERVER_PRO,
                ONLINE_BASE_SERVER_DATA,
                ONLINE_BASE_SERVER_OTHER,
                ONLINE_BASE_FILE,
                ONLINE_BASE_FILE_IMAGE,
                ONLINE_SERVER_WEB,
                ONLINE_URL_DOWNLOAD,
                ONLINE_BASR_SERVER_H5,
                ONLINE_BASR_PLATFORM,
                ONLINE_BASR_PLATFORM_FILE,
                ONLINE_APP_URL,
                ONLINE_BASE_SERVER_H5_SHARE,
                ONLINE_BASE_OA,
                ONLINE_BASE_FILE_VIDEO,
                ONLINE_BASE_OA_NEW,
                ONLINE_BASR_SERVER_H5 + "jtoa/");
    }

    /** 切换到测试服 */
    public static void useTestBaseServerAddress() {
        // Reapplies the test set the fields start with, except that BASE_FILE_IMAGE now receives
        // TEST_BASE_FILE_IMAGE instead of the initial copy of BASE_FILE.
        setBaseServerAddress(
                TEST_BASE_SERVER,
                TEST_BASE_SERVER_PAY,
                TEST_BASE_SERVER_INFO,
                TEST_BASE_SERVER_PRO,
                TEST_BASE_SERVER_DATA,
                TEST_BASE_SERVER_OTHER,
                TEST_BASE_FILE,
                TEST_BASE_FILE_IMAGE,
                TEST_BASE_SERVER_WEB,
                TEST_URL_DOWNLOAD,
                TEST_BASR_SERVER_H5,
                TEST_BASR_PLATFORM,
                TEST_BASR_PLATFORM_FILE,
                TEST_BASR_APP_URL,
                TEST_BASE_SERVER_H5_SHARE,
                TEST_BASE_APP_OA_URL,
                TEST_BASE_FILE_VIDEO,
                TEST_BASE_APP_OA_URL_NEW,
                TEST_BASE_APP_OA_URL_NEW_H5);
    }
}
