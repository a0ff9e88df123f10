// Stand-in for the com.neeve platform, which no registry serves: makes XString instances.
package com.neeve.lang;

public interface IXStringFactory<T extends XString> {
}
