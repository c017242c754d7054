package org.mybatis.core.enums;

/**
 * 执行计划类型:
 * DELETE 删除语句
 * UPDATE 更新语句
 * INSERT 插入语句
 * SELECT 查询语句
 * SELECT_COND 带条件的查询语句
 *<p>StatementType</p>
 */
public enum StatementType {

	DELETE,
	DELETES,
	INSERT,
	SELECT,
	UPDATENULL,
	UPDATE,
	SELECT_COND,
	
	SELECT_COUNT;
}
