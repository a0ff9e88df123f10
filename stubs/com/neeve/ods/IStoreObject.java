// Stand-in for the com.neeve platform, which no registry serves: an object of the state store.
package com.neeve.ods;

public interface IStoreObject {
    public enum EncodingType {
        Quark
    }
}
