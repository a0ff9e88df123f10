// Stand-in for the com.neeve platform, which no registry serves: tags a generated model class.
package com.neeve.adm.runtime.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdmGenerated {
    String encoding() default "";
    String compatLevel();
    String admVersion();
    String date();
    String buildInfo();
}
