// Stand-in for the com.neeve platform, which no registry serves: marks the method that returns the app's state factory.
package com.neeve.server.app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AppStateFactoryAccessor {
}
