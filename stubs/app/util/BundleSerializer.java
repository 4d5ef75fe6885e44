// Stand-in for an AdMob SDK utility component (ads.internal.util, not served here).
package app.util;

public class BundleSerializer {
}
