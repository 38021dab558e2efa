package text;

public final class StringPrefixKt extends StringFacadeBase {
    /**
     * Forwards every argument unchanged. A byCaseMask with bit 2 set makes ignoreCase false whatever
     * value is passed.
     */
    public static boolean startsWith(String str, String prefix, boolean ignoreCase, int byCaseMask, Object object) {
        return StringJvmKt.startsWithDefault(str, prefix, ignoreCase, byCaseMask, object);
    }
}
