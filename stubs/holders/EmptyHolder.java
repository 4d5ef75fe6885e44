// Stand-in for a Play services empty holder (not served here).
package holders;

public class EmptyHolder {
}
