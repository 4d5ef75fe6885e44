package a0;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String format(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinParts(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
