package org.mybatis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Table</p>
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Table {

	/**
	 *表名
	 */
	String tabName();
	
	/**
	 * 自增长
	 * @return
	 */
	boolean autoIncrement() default true;
	
	/** 
	 * 主键ID */
	String[] pkId();

	/** 
	 * 乐观锁字段
	 * 没有则为空
	 */
	String version() default "";
	
	/**
	 * 不是表中的字段集合
	 */
	String[] notColumn() default {};
	
	/**
	 * 不更新字段集合
	 */
	String[] notUpdateCol() default {};
	
	/** 
	 * 主键包含字段,适用于1对1或1对多的情况
	 */
	String[] parentCol() default {};
}
