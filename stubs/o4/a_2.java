// Stand-in for Google Sign-In's SignInOptions (b = DEFAULT).
package o4;

public final class a_2 {
    public static final a_2 b = new a_2();
}
