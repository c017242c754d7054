package org.mybatis.core.interfaces;

import org.mybatis.mapper.interfaces.GenericMapper;

/**
 * 被管理的对象，但是暂无法确认定他的Key跟Mapper对应，用泛型
 * <p>NULLMapper</p>
 */
public interface  NULLMapper extends GenericMapper<Object,Number>  {
	
}
