// Stand-in for Google Play services' sign-in client builder type.
package d4;

public final class b_2 {
}
