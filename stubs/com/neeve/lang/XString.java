// Stand-in for the com.neeve platform, which no registry serves: a string value that may be null.
package com.neeve.lang;

public class XString {
    private final String _value;

    public XString(String value) {
        _value = value;
    }

    public final boolean isNull() {
        return _value == null;
    }

    @Override
    public final String toString() {
        return _value;
    }
}
