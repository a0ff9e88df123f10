// Stand-in for the com.neeve platform, which no registry serves: names the factory and ids of a generated model class.
package com.neeve.adm.runtime.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdmFactoryInfo {
    Class<?> factoryClass();
    int vfid();
    int ofid();
    int typeId();
}
