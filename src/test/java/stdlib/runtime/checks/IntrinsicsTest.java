/*
 * Checks that the Intrinsics null checks return quietly on a non-null value and, on null, throw
 * with the expected message. It also checks that the stack trace is trimmed so that its top frame
 * is the caller and no frame belongs to Intrinsics.
 */
package stdlib.runtime.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class IntrinsicsTest {
    /**
     * C gives a named method m with a parameter p, so the test can check that the message names
     * both and that the top frame is C.
     */
    static class C {
        static void m(Object p) {
            Intrinsics.checkParameterIsNotNull(p, "p");
        }
    }

    private static void assertNoIntrinsicsFrame(Throwable thrown) {
        for (StackTraceElement frame : thrown.getStackTrace()) {
            assertEquals(false, frame.getClassName().equals(Intrinsics.class.getName()));
        }
    }

    @Test
    public void checkNotNullThrowsFromTheCaller() {
        Intrinsics.checkNotNull("set", "x");
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> Intrinsics.checkNotNull(null, "x"));
        assertEquals("x must not be null", thrown.getMessage());
        // The top frame is IntrinsicsTest because the lambda body that calls checkNotNull runs as
        // part of this class.
        assertEquals(IntrinsicsTest.class.getName(), thrown.getStackTrace()[0].getClassName());
        assertNoIntrinsicsFrame(thrown);
    }

    @Test
    public void checkParameterIsNotNullNamesTheMethodAndParameter() {
        C.m("set");
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> C.m(null));
        assertEquals("Parameter specified as non-null is null: method " + C.class.getName() + ".m, parameter p", thrown.getMessage());
        assertEquals(C.class.getName(), thrown.getStackTrace()[0].getClassName());
        assertNoIntrinsicsFrame(thrown);
    }
}
