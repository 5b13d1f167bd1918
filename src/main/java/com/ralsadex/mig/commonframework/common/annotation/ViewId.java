package com.ralsadex.mig.commonframework.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field set to the view with this id when the screen injects its views (InjectUtil). The id is
 * given either as value or as id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    int value() default 0;

    int id() default 0;
}
