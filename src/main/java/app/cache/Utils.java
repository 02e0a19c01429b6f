/*
 * Static helpers of several kinds: HTTP method checks, ASCII case conversion, array copying,
 * argument checks, dp and pixel conversion, hex and MD5 formatting, a QR-mask run penalty, and a
 * demand-bounded queue drain for Flow subscribers. The synchronized cache wrappers route
 * class-keyed storage through CacheConfig.cache and lock on the Utils class. Each wrapper calls
 * CacheConfig.checkInitialized first, so each needs CacheConfig.initDefaultCache to have run.
 */
package app.cache;

import android.content.Context;

import java.util.function.BooleanSupplier;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Result;

import kotlin.ranges.IntRange;

public class Utils {
    public static boolean verbose;
    public static boolean enabled;

    /**
     * Comparison is case-sensitive, so "post" returns false, and a null method throws
     * NullPointerException.
     */
    public static boolean hasBody(String method) {
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    /**
     * Rethrows only errors the JVM cannot recover from; any other throwable returns normally so
     * the caller can treat it as an ordinary failure, as drainLoop does.
     */
    public static void rethrowFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Writes from index 0 with no bounds check, so the array must be at least as long as the
     * iterable or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static Object[] copyInto(Iterable<?> iterable, Object[] array) {
        Iterator<?> iterator = iterable.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            array[index] = iterator.next();
            index++;
        }

        return array;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static boolean isLowerAscii(char c) {
        return 'a' <= c && 'z' >= c;
    }

    /**
     * Reflection keeps the template's runtime component type, so a String[] template yields a real
     * String[] of the requested size.
     */
    public static <T> T[] newArray(T[] template, int size) {
        Class<?> componentType = template.getClass().getComponentType();
        //noinspection unchecked
        return (T[]) Array.newInstance(componentType, size);
    }

    /**
     * Reuses a when it is large enough, otherwise allocates a new array of the same type; when
     * room is left, the slot after the last element is set to null. Example: 2 elements into a
     * length-4 array set r[2] to null and leave r[3] as it was.
     */
    public static <T> T[] toArray(Collection<?> c, T[] a) {
        int size = c.size();
        T[] r = a.length >= size ? a : newArray(a, size);
        copyInto(c, r);
        if (r.length > size) {
            r[size] = null;
        }
        return r;
    }

    /**
     * Copies the string only once an uppercase letter is found; with none, the same instance is
     * returned.
     */
    public static String toLowerCaseAscii(String string) {
        int length = string.length();
        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                char[] cs = string.toCharArray();
                for (; i < length; i++) {
                    if (cs[i] >= 'A' && cs[i] <= 'Z') {
                        // XOR with 0x20 sets the lowercase bit, for example 'A' (0x41) becomes 'a'
                        // (0x61); earlier characters held no A-Z, so the scan resumes at i.
                        cs[i] ^= 0x20;
                    }
                }
                return String.valueOf(cs);
            }
        }
        return string;
    }

    public static String toUpperCaseAscii(String string) {
        int length = string.length();
        for (int i = 0; i < length; i++) {
            if (isLowerAscii(string.charAt(i))) {
                char[] cs = string.toCharArray();
                for (; i < length; i++) {
                    if (isLowerAscii(cs[i])) {
                        // AND with 0x5f clears bit 0x20, for example 'a' (0x61) becomes 'A'
                        // (0x41); only a-z characters are changed.
                        cs[i] &= 0x5f;
                    }
                }
                return String.valueOf(cs);
            }
        }
        return string;
    }

    public static int pxFromDp(Context c, float dp) {
        if (c == null) {
            return 0;
        }
        float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds non-negative values to nearest, for example 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static float pxToDp(Context c, float px) {
        if (c == null) {
            return 0;
        }
        float scale = c.getResources().getDisplayMetrics().density;
        return px / scale;
    }

    /**
     * Penalty for runs of five or more equal cells, along rows if {@code x} is true, else along columns.
     */
    public static int calculateRunPenalty(com.google.zxing.qrcode.encoder.ByteMatrix matrix, boolean x) {
        // Each run of n >= 5 equal cells adds 3 + (n - 5); for example, a run of 7 adds 5.
        final int N_PENALTY = 3;
        int result = 0;
        int iLimit = x ? matrix.getHeight() : matrix.getWidth();
        int jLimit = x ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        for (int i = 0; i < iLimit; i++) {
            // -1 is never a cell value, so the first cell always starts a new run.
            byte prevBit = -1;
            int numSameBitCells = 0;
            for (int j = 0; j < jLimit; j++) {
                // array is indexed [row][column], so x true scans along rows and false swaps the
                // indices to scan columns.
                byte bit = x ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    numSameBitCells++;
                } else {
                    if (numSameBitCells >= 5) {
                        result += N_PENALTY + (numSameBitCells - 5);
                    }
                    numSameBitCells = 1;  // Include the cell itself.
                    prevBit = bit;
                }
            }
            // Scores the run that reaches the end of the line, which the loop body never closes.
            if (numSameBitCells >= 5) {
                result += N_PENALTY + (numSameBitCells - 5);
            }
        }
        return result;
    }

    /**
     * Masking with 0xFF stops negative bytes sign-extending, and single digits are zero-padded.
     * The separator follows every byte, including the last: {0x0A, (byte) 0xFF} with ":" in upper
     * case gives "0A:FF:".
     */
    public static String bytesToHex(byte[] bytes, String separator, boolean upperCase) {
        StringBuilder d = new StringBuilder();
        for (byte aByte : bytes) {
            String byteString = Integer.toHexString(aByte & 0xFF);
            if (upperCase) {
                byteString = byteString.toUpperCase();
            }
            if (byteString.length() == 1) {
                d.append("0");
            }
            d.append(byteString).append(separator);
        }
        return d.toString();
    }

    /**
     * Produces 32 hex characters with no separator; NoSuchAlgorithmException is rethrown wrapped
     * in an unchecked exception.
     */
    public static String md5Hex(byte[] data, boolean upperCase) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(data);
            return bytesToHex(md5.digest(), "", upperCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T, C extends Throwable> void sneakyThrow(T error) throws C {
        throw (C) error;    // unchecked: erased to Throwable, so checked exceptions pass undeclared
    }


    public static synchronized void removeCached(Class<?> cls) {
        CacheConfig.checkInitialized();
        CacheConfig.cache.remove(cls);
    }


    /**
     * For a kotlin Result.Failure, throws its stored exception without a throws clause; any other
     * value returns normally.
     */
    public static final void throwIfFailure(Object result) {
        if (result instanceof Result.Failure) {
            sneakyThrow(((Result.Failure) result).exception);
        }
    }

    /**
     * The lowercase comparison catches characters whose uppercase forms differ but whose lowercase
     * forms match.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    public static boolean isWriteMethod(String m) {
        return m.equals("POST")
                || m.equals("PATCH")
                || m.equals("PUT")
                || m.equals("DELETE")
                || m.equals("MOVE");
    }

    public static synchronized <T extends Serializable> boolean hasCached(Class<T> cls) {
        CacheConfig.checkInitialized();
        return CacheConfig.cache.contains(cls);
    }


    public static void checkRoundingNecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Checks the half-open range [from, to); indices outside the array are skipped and count as
     * clear, and only the value 1 counts as set. Example: from -2 to 3 on a length-2 array checks
     * indices 0 and 1 only.
     */
    public static boolean isRangeClear(byte[] array, int from, int to) {
        for (int i = from; i < to; ++i) {
            if (i >= 0 && i < array.length && array[i] == 1) {
                return false;
            }
        }

        return true;
    }

    public static boolean isColumnClear(byte[][] matrix, int column, int from, int to) {
        for (int y = from; y < to; y++) {
            // Rows outside the matrix are skipped, but column itself is not range-checked.
            if (y >= 0 && y < matrix.length && matrix[y][column] == 1) {
                return false;
            }
        }
        return true;
    }

    public static Object checkNotNull(Object arrayOfT,
                                      int i) {
        if (arrayOfT == null) {
            // The index only labels the message; it is not used to read anything.
            throw new NullPointerException("at index " + i);
        }
        return arrayOfT;
    }

    public static Object[] checkNotNullElements(Object... arrayOfT) {
        int length = arrayOfT.length;
        for (int index = 0; index < length; ++index) {
            checkNotNull(arrayOfT[index], index);
        }
        return arrayOfT;
    }

    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException(("null key in entry: null=" + value));
        }
        if (value == null) {
            throw new NullPointerException(("null value in entry: " + key + "=null"));
        }
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static long checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " must be positive but was: " + value);
        }
    }

    /**
     * Accepts 2 through 36 inclusive; both failure branches build the same message, with the range
     * shown through IntRange's string form.
     */
    public static final int checkRadix(int radix) {
        if (2 <= radix) {
            if (36 < radix) {
                throw new IllegalArgumentException((("radix " + radix) + " was not in valid range ") + (new IntRange(2, 36)));
            } else {
                return radix;
            }
        } else {
            throw new IllegalArgumentException((("radix " + radix) + " was not in valid range ") + (new IntRange(2, 36)));
        }
    }

    public static boolean isSpecialMethod(String method) {
        return hasBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }


    /**
     * Emits queued items to the subscriber, up to the demand in r. Returns true after cancelling
     * or signalling completion, and false when demand runs out while items remain queued. Example:
     * state 3 with 5 queued items emits 3, subtracts 3 from state, and returns false with 2 left.
     */
    public static <T> boolean drainLoop(
            long r, java.util.concurrent.Flow.Subscriber<? super T> n, Queue<T> q, AtomicLong state, BooleanSupplier isCancelled) {
        // The top bit of r and state is a flag; the lower bits hold the requested amount.
        long e = r & Long.MIN_VALUE;
        for (; ; ) {
            // Fewer items emitted than requested, so the next queued item is still owed.
            if (e != r) {
                boolean cancelled;
                try {
                    cancelled = isCancelled.getAsBoolean();
                } catch (Throwable ex) {
                    // A throwing cancellation check counts as cancelled; only fatal errors escape.
                    Utils.rethrowFatal(ex);
                    cancelled = true;
                }
                if(cancelled) {
                    return true;
                }

                T v = q.poll();

                // An empty poll means the queue is exhausted and the stream completes, so the
                // queue must already hold every item when draining starts.
                if (v == null) {
                    n.onComplete();
                    return true;
                }

                n.onNext(v);
                e++;

                continue;
            }

            boolean cancelled;
            try {
                cancelled = isCancelled.getAsBoolean();
            } catch (Throwable ex) {
                Utils.rethrowFatal(ex);
                cancelled = true;
            }
            if (cancelled) {
                return true;
            }
            // Reached when emitted equals requested; an empty queue completes here without waiting
            // for more demand.
            if (q.isEmpty()) {
                n.onComplete();
                return true;
            }
            // Rereads the state to pick up requests added while items were being emitted.
            r = state.get();
            if (r == e) {
                // Subtracts only the emitted count and keeps the flag bit; requests that arrived
                // concurrently keep the low bits non-zero, so the loop goes on.
                r = state.addAndGet(-(e & Long.MAX_VALUE));
                if ((r & Long.MAX_VALUE) == 0L) {
                    return false;
                }
                // Restarts the emitted count at zero while keeping the flag bit.
                e = r & Long.MIN_VALUE;
            }
        }
    }

    public static synchronized <T extends Serializable> T cacheObject(T o) {
        CacheConfig.checkInitialized();
        return CacheConfig.cache.put(o);
    }

    public static synchronized  <T extends Serializable> T getCached(Class<T> cls) {
        CacheConfig.checkInitialized();
        return CacheConfig.cache.get(cls);
    }



}
