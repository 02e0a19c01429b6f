package com.solravia.android.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with one event parameter as an EventBus subscriber. Mode 0 delivers on the main
 * thread, mode 1 on a background thread (for subscribers that load data before posting to the UI).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int mode() default 0;
}
