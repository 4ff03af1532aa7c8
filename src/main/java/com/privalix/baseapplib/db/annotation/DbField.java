/*
 * Annotation kept at run time for fields, whose value gives the name used for that field in a
 * database.
 */
package com.privalix.baseapplib.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbField {

    //做为字段
    String value();
}
