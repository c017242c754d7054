package example;

import org.mybatis.mapper.interfaces.GenericMapper;

/**
 * 示例 Mapper: SQL 由 GenericMapper 根据 User 的 @Table 生成
 */
public interface UserMapper extends GenericMapper<User, Long> {

}
