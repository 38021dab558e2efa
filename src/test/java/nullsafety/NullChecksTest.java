/*
 * Tests that NullChecks passes non-null values and that its exceptions carry a named message and a
 * stack trace whose top frame is the caller, not NullChecks itself.
 */
package nullsafety;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class NullChecksTest {
    @Test
    public void checkNotNullNamesTheValueAndTraceStartsAtTheCaller() {
        NullChecks.checkNotNull("game", "url");
        NullPointerException e = assertThrows(NullPointerException.class, () -> NullChecks.checkNotNull(null, "url"));
        assertEquals("url must not be null", e.getMessage());
        // The first frame belongs to this test class, so NullChecks frames are left out of the
        // trace.
        assertEquals(NullChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void checkNotNullParameterNamesTheCallerAndTraceStartsThere() {
        NullChecks.checkNotNullParameter("game", "name");
        NullPointerException e = assertThrows(NullPointerException.class, this::checksItsParameter);
        assertEquals("Parameter specified as non-null is null: method nullsafety.NullChecksTest.checksItsParameter, parameter name",
                e.getMessage());
        // The message names the method that called the check, and the trace starts in that same
        // method.
        assertEquals("checksItsParameter", e.getStackTrace()[0].getMethodName());
    }

    private void checksItsParameter() {
        NullChecks.checkNotNullParameter(null, "name");
    }
}
