/*
 * MyBatis type handler that maps a List of strings to one comma-joined VARCHAR column and back.
 * setParameter joins the items into a single string. Each getResult variant reads the column as
 * text and splits it through the shared getStringToList.
 */
package org.mybatis.core.typehandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;
import org.mybatis.core.jdbc.SQLStatement;

/**
 * 转换成LIST的类型转换
 * <p>StringToListTypeHandler</p>
 */
public class StringToListTypeHandler implements TypeHandler<List<String>> {

	/**
	 * Splits on commas, so a,b gives [a, b]; split drops trailing empty pieces, so a,b, also gives
	 * [a, b]. The result is fixed-size from Arrays.asList, or the immutable empty list when
	 * SQLStatement.isEmpty reports the text empty.
	 */
	public static List<String> getStringToList(String text){
		if(SQLStatement.isEmpty(text)){
			return Collections.emptyList();
		}else{
			return Arrays.asList(text.split(","));
		}
	}
	
	@Override
	public void setParameter(PreparedStatement ps, int parameterIndex, List<String> parameter, JdbcType jdbcType) throws SQLException {
		StringBuffer para = new StringBuffer(64);
		if(parameter != null){
			for(String item : parameter){
				// Prefixing each item with a comma and then dropping the first character joins
				// them: [a, b] builds ,a,b and binds a,b. An item that itself contains a comma
				// comes back as two items.
				para.append(",").append(item);
			}
		}
		// A null or empty list leaves the buffer empty and binds SQL NULL, while a list holding
		// one empty string still adds a comma and binds an empty string.
		if(para.length() == 0){
			ps.setNull(parameterIndex, Types.VARCHAR);
		}else{
			ps.setString(parameterIndex, para.substring(1));
		}
	}

	@Override
	public List<String> getResult(ResultSet rs, String columnName) throws SQLException {
		return StringToListTypeHandler.getStringToList(rs.getString(columnName));
	}

	@Override
	public List<String> getResult(ResultSet rs, int columnIndex) throws SQLException {
		return StringToListTypeHandler.getStringToList(rs.getString(columnIndex));
	}

	@Override
	public List<String> getResult(CallableStatement cs, int columnIndex) throws SQLException {
		return StringToListTypeHandler.getStringToList(cs.getString(columnIndex));
	}

	
}
