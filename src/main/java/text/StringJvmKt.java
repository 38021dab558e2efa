/*
 * Null-checked prefix and region tests that delegate to String.regionMatches and
 * String.startsWith, choosing the case-sensitive or case-folding overload from ignoreCase.
 */
package text;

import nullsafety.NullChecks;

class StringJvmKt extends StringJvmBase {

    public static final boolean regionMatchesImpl(String str, int index, String other, int otherOff, int len, boolean ignoreCase) {
        NullChecks.checkNotNullParameter(str, "<this>");
        NullChecks.checkNotNullParameter(other, "other");
        return !ignoreCase ? str.regionMatches(index, other, otherOff, len) : str.regionMatches(ignoreCase, index, other, otherOff, len);
    }

    public static final boolean startsWithImpl(String str, String prefix, boolean ignoreCase) {
        NullChecks.checkNotNullParameter(str, "<this>");
        NullChecks.checkNotNullParameter(prefix, "prefix");
        // The case-insensitive test compares the whole prefix at offset 0. A prefix longer than
        // str makes regionMatches return false.
        return !ignoreCase ? str.startsWith(prefix) : regionMatchesImpl(str, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    // Bit 2 of the mask means ignoreCase was not given and defaults to false
    public static boolean startsWithDefault(String str, String prefix, boolean ignoreCase, int byCaseMask, Object object) {
        // With mask 2 and ignoreCase true, the test is case-sensitive. With mask 0, the passed
        // ignoreCase is used.
        return startsWithImpl(str, prefix, (byCaseMask & 2) != 0 ? false : ignoreCase);
    }
}
