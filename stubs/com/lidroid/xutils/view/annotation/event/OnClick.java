/*
 * Stands in for xUtils 2's @OnClick (com.lidroid.xutils, not on Maven Central): the ids of the views
 * whose clicks ViewUtils.inject sends to the method (one View parameter).
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
	int[] value();
}
