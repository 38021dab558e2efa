/*
 * Null-check helpers that throw NullPointerException and trim their own frames from the stack
 * trace. checkNotNull uses the caller's name plus "must not be null". checkNotNullParameter reads
 * the current thread's stack to name the method that received the null.
 */
package nullsafety;

import java.util.Arrays;

public class NullChecks {
    private NullChecks() {
    }

    // Throws a NullPointerException naming the message if the object is null.
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw withSanitizedStack(new NullPointerException(message + " must not be null"));
        }
    }

    public static void checkNotNullParameter(Object object, String name) {
        if (object == null) {
            throwParameterNull(name);
        }
    }

    private static String buildNullParameterMessage(String name) {
        // Index 4 assumes frames 0 to 3 are getStackTrace, this method, throwParameterNull and
        // checkNotNullParameter. A different call depth would report the wrong method.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + name;
    }

    private static <T extends Throwable> T withSanitizedStack(T throwable) {
        return sanitizeStackTrace(throwable, NullChecks.class.getName());
    }

    // Avoid including the check invoking method in the stacktrace
    static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] st = throwable.getStackTrace();
        int size = st.length;
        int lastComparable = -1;
        // Keeps the last matching index, so nested helper frames are all cut. For frames
        // [NullChecks, NullChecks, MainActivity], the index is 1 and the copy starts at 2. With no
        // match it stays -1 and the full trace is kept.
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(st[i].getClassName())) {
                lastComparable = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(st, lastComparable + 1, size));
        return throwable;
    }

    //Throws NullPointerException for the parameter with specified name.
    private static void throwParameterNull(String name) {
        throw withSanitizedStack(new NullPointerException(buildNullParameterMessage(name)));
    }
}
