// Stand-in for the com.neeve platform, which no registry serves: a factory of store objects; the stand-in has no store that would call it.
package com.neeve.ods;

public interface IStoreObjectFactory {
}
