// Stand-in for the com.neeve platform, which no registry serves: names an app's HA policy; the stand-in has no backup to replicate to.
package com.neeve.server.app.annotations;

import com.neeve.aep.AepEngine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppHAPolicy {
    AepEngine.HAPolicy value();
}
