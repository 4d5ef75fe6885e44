// Stand-in for the AdMob SDK API-30 utility component (ads.internal.util, not served here).
package app.util;

public class PlatformCompatApi30 extends PlatformCompat {
}
