/*
 * Null checks that throw with a message naming the value or the calling method and parameter.
 * Before throwing, each exception's stack trace is cut so it starts at the first frame after this
 * class's own frames.
 */
package stdlib.runtime.checks;

import java.util.Arrays;

public class Intrinsics {
    private Intrinsics() {
    }

    private static <T extends Throwable> T trimStackTrace(T e) {
        trimStackTrace(e, Intrinsics.class.getName());
        return e;
    }

    static <T extends Throwable> T trimStackTrace(T e, String className) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        int length = stackTrace.length;
        // Stays -1 when no frame matches, so copyOfRange from 0 keeps the whole trace.
        int index = -1;
        // keep only the frames after the last one belonging to className
        for (int i = 0; i < length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                index = i;
            }
        }
        // E.g. frames [Intrinsics.throwParameterIsNull, Intrinsics.checkParameterIsNotNull,
        // Caller.run] give index 1 and keep only Caller.run.
        e.setStackTrace(Arrays.copyOfRange(stackTrace, index + 1, length));
        return e;
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw trimStackTrace(new IllegalStateException(message + " must not be null"));
        }
    }

    private static void throwParameterIsNull(String parameterName) {
        // A fixed depth of 3 supplies the class and method in the message, so the result depends
        // on the exact call chain through checkParameterIsNotNull.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        IllegalArgumentException exception = new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName);
        trimStackTrace(exception);
        throw exception;
    }

    public static void checkParameterIsNotNull(Object object, String parameterName) {
        if (object == null) {
            throwParameterIsNull(parameterName);
        }
    }
}
