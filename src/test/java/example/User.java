/*
 * Example entity mapped to tb_user, with id as the key and version as the optimistic-lock column.
 * remark is left out of all generated SQL, and createdBy is written on insert but never updated.
 * toString prints every field except remark.
 */
package example;

import java.util.List;

import org.mybatis.annotation.Table;

/**
 * 示例实体: 表 tb_user, 字段名与属性名一致
 */
@Table(tabName = "tb_user", pkId = "id", version = "version", notColumn = "remark", notUpdateCol = "createdBy")
public class User {

	/**
	 * Wrapper types let an unset field stay null, so the generated insert, update and condition
	 * SQL skips it.
	 */
	private Long id;

	private String name;

	/**
	 * 以逗号分隔保存, 由 StringToListTypeHandler 转换
	 */
	private List<String> tags;

	/**
	 * 不更新字段
	 */
	private String createdBy;

	/**
	 * 乐观锁字段
	 */
	private Integer version;

	/**
	 * 不是表中的字段
	 */
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		return "User(id=" + id + ", name=" + name + ", tags=" + tags + ", createdBy=" + createdBy + ", version=" + version + ")";
	}
}
