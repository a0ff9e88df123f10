// Stand-in for the com.neeve platform, which no registry serves: marks a setter through which the engine hands itself or its sender to the app.
package com.neeve.server.app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AppInjectionPoint {
}
