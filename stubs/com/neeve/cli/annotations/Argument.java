// Stand-in for the com.neeve platform, which no registry serves: describes an operator command's argument; position counts from 1.
package com.neeve.cli.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Argument {
    String name();
    int position();
    boolean required() default false;
    String defaultValue() default "";
    String description() default "";
}
