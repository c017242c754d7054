/*
 * Runtime field annotation for a one-to-one link, with the same elements as OneToMany except that
 * sqlId defaults to findById.
 */
package org.mybatis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mybatis.core.interfaces.NULLMapper;
import org.mybatis.mapper.interfaces.GenericMapper;

/**
 * 一对一注解
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface OneToOne {

	String column();

	String mapperByNameSpace();

	Class<? extends GenericMapper<?, ?>> mapperBy() default NULLMapper.class;

	String sqlId() default "findById";

}
