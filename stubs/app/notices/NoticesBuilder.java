// Stand-in for an AdMob SDK component (not served here).
package app.notices;

public class NoticesBuilder {
}
