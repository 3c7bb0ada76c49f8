/*
 * Compile-time stand-in for java.lang.StringBuilder, which CLDC 1.1 lacks. javac at target 8
 * turns every string concatenation into StringBuilder calls, so the main code's boot class path
 * (the CLDC 1.1 and MIDP 2.0 API jars) gets this class beside it; it is never packaged, and at run
 * time the host's own StringBuilder is used. It holds only the members that javac emits, each
 * doing its work through CLDC's StringBuffer.
 */
package java.lang;

public final class StringBuilder {

    private final StringBuffer buffer;

    public StringBuilder() {
        buffer = new StringBuffer();
    }

    public StringBuilder(String text) {
        buffer = new StringBuffer(text);
    }

    public StringBuilder append(String text) {
        buffer.append(text);
        return this;
    }

    public StringBuilder append(Object value) {
        buffer.append(value);
        return this;
    }

    public StringBuilder append(char value) {
        buffer.append(value);
        return this;
    }

    public StringBuilder append(int value) {
        buffer.append(value);
        return this;
    }

    public StringBuilder append(long value) {
        buffer.append(value);
        return this;
    }

    public StringBuilder append(double value) {
        buffer.append(value);
        return this;
    }

    public StringBuilder append(boolean value) {
        buffer.append(value);
        return this;
    }

    public String toString() {
        return buffer.toString();
    }
}
