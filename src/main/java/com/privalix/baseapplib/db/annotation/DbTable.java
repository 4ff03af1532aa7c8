/*
 * Annotation kept at run time for classes, whose value names the database table, readable through
 * reflection.
 */
package com.privalix.baseapplib.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbTable {
    //做为表名
    String value();
}
