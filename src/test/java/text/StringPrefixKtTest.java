/*
 * Tests StringPrefixKt.startsWith: how the mask argument affects case folding, and the message
 * produced for a null receiver.
 */
package text;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class StringPrefixKtTest {
    @Test
    public void startsWithHonoursIgnoreCaseUnlessMaskBitTwoIsSet() {
        // The arguments are the receiver, the prefix, ignoreCase, a mask, and a trailing null.
        assertTrue(StringPrefixKt.startsWith("GameKey", "Game", false, 0, null));
        assertTrue(StringPrefixKt.startsWith("GameKey", "game", true, 0, null));
        // With mask 2, the ignoreCase true is not applied, so "GameKey" does not match "game".
        assertFalse(StringPrefixKt.startsWith("GameKey", "game", true, 2, null));
    }

    @Test
    public void nullArgumentNamesTheCheckingMethodAndParameter() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> StringPrefixKt.startsWith(null, "game", false, 0, null));
        // The message names StringJvmKt.startsWithImpl and parameter <this>, so the null receiver
        // is checked in that method.
        assertEquals("Parameter specified as non-null is null: method text.StringJvmKt.startsWithImpl, parameter <this>",
                e.getMessage());
    }
}
