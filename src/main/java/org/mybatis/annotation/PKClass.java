/*
 * Runtime field annotation holding a list of column names, empty by default, as in the example
 * above.
 */
package org.mybatis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主健包裹 例如: 1对1或1对多的情况时定义状态    e.g: @PKClass(column={"id","status"})
 */
@Target({ ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PKClass {

	String[] column() default {};
}
