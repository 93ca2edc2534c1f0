/*
 * Runtime-retained annotation for fields, so reflection can read its int array value and its
 * clickable flag, which defaults to false.
 */
package org.prilarex.mobile.ui.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface VViewsTag {
	public int[] value();
	public boolean clickable() default false;
}
