/*
 * Runtime-retained type annotation that names a session factory bean, defaulting to
 * sqlSessionFactory.
 */
package org.mybatis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于区分数据库
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DateSource {

	String sessionFactoryBeanName() default "sqlSessionFactory";
	
}
