/*
 * Single-method contract that maps a given name string to a generated name string.
 */
package org.mybatis.core.interfaces;

public interface NameGenerator {

	String getGeneratorNameByName(String name);
}
