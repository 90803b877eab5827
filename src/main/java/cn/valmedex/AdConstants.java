/*
 * Gathers the package's shared tag names, request and response field keys, timing and retry
 * limits, and endpoint templates into static members that other classes in the package read
 * directly. Most members are final compile-time constants. The endpoint templates at the end are
 * mutable static fields, so their values can change while the program runs.
 */
package cn.valmedex;

/**
 * The class is package-private, so only code in cn.valmedex can refer to these members.
 */
class AdConstants {
    public final static String wvlTag = "wvl";
    public final static String tpupTag = "tpup" ;
    public final static String gdTag = "gd";
    /**
     * 5 * 60 * 1000 gives 300000 milliseconds, which is five minutes.
     */
    public final static int cacheTimeoutMs = 5 * 60 * 1000;
    public final static int bannerRetryLimit = 10;
    public final static int eventRetryLimit = 5;
    /**
     * 7 * 24 * 3600 * 1000 gives 604800000, which still fits in an int; multiplying it by 4 or
     * more in int arithmetic overflows, so widen to long before scaling it.
     */
    public final static int weekMillis = 7 * 24 * 3600 * 1000;
    /**
     * 500 * 1024 gives 512000 bytes.
     */
    public final static int maxFileBytes = 500 * 1024;
    public final static int protocolVersion = 2;
    public final static String sdkTag = "sdk";
    public final static String rtKey = "rt";
    public final static String tsKey = "ts";
    public final static String uaKey = "ua";
    /**
     * Two separate constants share this line; both are ordinary string keys like their neighbours.
     */
    public final static String ipbKey = "ipb"; public final static String ppidKey = "ppid";
    public final static String versionKey = "v";
    public final static String svKey = "sv";
    public final static String sidKey = "sid";
    public final static String cacheDurationKey = "cache_duration";
    public final static String entPicKey = "ent_pic";
    public final static String picUrlKey = "pic_url";
    public final static String newRemKey = "new_rem";
    public final static String topTimeKey = "top_tim";
    public final static String dbutShowKey = "dbut_show";
    public final static String showNumKey = "show_num";
    public final static String adOrderKey = "ad_order";
    public final static int refreshIntervalSec = 30;

    /**
     * Final static String fields with literal initializers are compile-time constants, which javac
     * copies into each class that reads them, so changing one requires recompiling those readers
     * too.
     */
    public final static String titleKey = "title";
    public final static String identifierKey = "identifier";
    public final static String versionNameKey = "vn";

    public final static String ownKey = "own";
    public final static String wheelKey = "wheel";
    public final static String dmaKey = "dma";
    public final static String odinKey = "odin1";
    public final static String snKey = "sn";
    public final static String appClassifyKey = "app_classify";


    public final static String maximumKey = "maximum";
    public final static String intervalKey = "interval";
    public final static String hasBannerKey = "ishavebanner";
    public final static String cidKey = "cid";
    public final static String idKey = "id";
    public final static String typeKey = "type";
    public final static String posKey = "pos";
    public final static String logoKey = "logo";
    public final static String imageKey = "image";
    /**
     * The brackets are part of the key text itself and must be sent exactly as written.
     */
    public final static String pbNameKey = "pb[name]";
    public final static String textsKey = "texts";
    public final static String providerKey = "provider";
    public final static String descKey = "desc";
    public final static String screenshotKey = "screenshot";
    public final static String pbIdentifierKey = "pb[identifier]";
    public final static String vcKey = "vc";
    public final static String pbVersionKey = "pb[version]";
    public final static String actionUrlKey = "action_url";
    public final static String clickTrackerKey = "click_tracker";
    public final static String sizeKey = "size";
    public final static String releaseTimeKey = "release_time";
    public final static String actionTypeKey = "action_type";
    public final static String trKey = "tr";
    public final static String showdKey = "showd";

    public final static String nameKey = "name";
    public final static String platformAndroid = "android";
    public final static String versionDateNew = "20131031";
    public final static String versionDateOld = "20130801";
    public final static String versionCode = "010100";
    public final static int one = 1;
    public final static String languageZh = "zh";
    public final static String onlineState = "online";
    public final static String signKey = "YOUR_SIGN_KEY";
    public final static boolean enabledFlag = true;
    public final static String gifType = "gif";
    public final static String iadKey = "iad";
    public final static String ltxKey = "ltx";
    public final static String laKey = "la";
    public final static String hvKey = "hv";
    public final static String expdKey = "expd";
    public final static String spiKey = "spi";
    public final static String mraidKey = "mraid1";
    /**
     * These URL fields are not final, so any code in the package can reassign them and readers see
     * the latest stored value instead of an inlined copy. Each template holds one %s slot, which
     * String.format fills with a single string argument.
     */
    public static String rUrlTemplate = "http://r.%s.cn/a/";
    public static String eventUrl = "http://e.%s.cn/aw/event";
    public static String clickUrl = "http://e.%s.cn/aw/clk";
    public static String impressionUrl = "http://e.%s.cn/aw/imp";
    /**
     * Unlike the templates around it, this URL has no %s slot and is used as written.
     */
    public static String testUrl = "http://192.168.1.203:8080/phpui_t";
    /**
     * These three templates mirror the event, click and impression URLs above, but use a different
     * host pattern and an explicit port.
     */
    public static String eventUrlIncTemplate = "http://%s-inc.cn:8080/aw/event";
    public static String clickUrlIncTemplate = "http://%s-inc.cn:8080/aw/clk";
    public static String impressionUrlIncTemplate = "http://%s-inc.cn:8080/aw/imp";

}
