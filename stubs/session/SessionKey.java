// Stand-in for a Play services measurement key holder (not served here).
package session;

public class SessionKey {
    public final String name;

    public SessionKey(String name) {
        this.name = name;
    }
}
