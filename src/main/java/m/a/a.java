package m.a;

import java.util.ArrayList;

public final class a {
    /**
     * Shared empty array. Until another array is assigned, calls are forwarded to no tree.
     */
    private static final b_2[] a_4 = new b_2[0];
    /**
     * Volatile, and each loop copies the reference once, so swapping in a new array never changes
     * a loop already running.
     */
    static volatile b_2[] b;
    private static final b_2 c;

    static {
        new ArrayList();
        b = a_4;
        // Forwards every call to all registered trees.
        c = new b_2() {
            @Override
            public void a(String message, Object... args) {
                b_2[] trees = a.b;
                for (b_2 tree : trees) {
                    tree.a(message, args);
                }
            }

            @Override
            public void b(Throwable t) {
                b_2[] trees = a.b;
                for (b_2 tree : trees) {
                    tree.b(t);
                }
            }

            @Override
            public void c(String message, Object... args) {
                b_2[] trees = a.b;
                for (b_2 tree : trees) {
                    tree.c(message, args);
                }
            }
        };
    }

    public static void a(String message, Object... args) {
        c.a(message, args);
    }

    public static void b(Throwable t) {
        c.b(t);
    }

    /**
     * Stores the tag for the current thread in each tree registered now, then returns the
     * forwarding tree for chaining, e.g. c("TAG").a("msg").
     */
    public static b_2 c(String tag) {
        b_2[] trees = b;
        for (b_2 tree : trees) {
            tree.a_4.set(tag);
        }
        return c;
    }

    public static abstract class b_2 {
        /**
         * Per thread, so callers on different threads never see each other's tag.
         */
        final ThreadLocal<String> a_4 = new ThreadLocal<>();

        public abstract void a(String str, Object... objArr);

        public abstract void b(Throwable th);

        public abstract void c(String str, Object... objArr);
    }

    public static void d(String message, Object... args) {
        c.c(message, args);
    }
}
