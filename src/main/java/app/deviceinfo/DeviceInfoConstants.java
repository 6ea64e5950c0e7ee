/*
 * Fixed build flags and a device-info plugin name, all compile-time constants.
 */
package app.deviceinfo;

public final class DeviceInfoConstants {
   public static final boolean IS_DEBUG = false;
   public static final String DEVICE_INFO_PLUGIN_NAME = "dev.fluttercommunity.plus.device_info";
   public static final String BUILD_TYPE = "release";
}
