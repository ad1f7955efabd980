/*
 * Reflection helpers: one reduces a generic Type to its raw Class, the other tests whether a class
 * is a primitive, String, a primitive wrapper or Void.
 */
package com.alipay.reflect;

import com.fg.smallgame.cube3.StringCipher;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

	public static Class<?> toRawClass(Type type) {
		// Nested parameterized types are unwrapped one level at a time, for example Map<String,
		// List<Integer>> yields Map.class. Type variables, wildcards and generic array types
		// throw.
		while (!(type instanceof Class<?>)) {
			if (type instanceof ParameterizedType) {
				final ParameterizedType pType = (ParameterizedType) type;
				type = pType.getRawType();
			} else {
				throw new IllegalArgumentException(StringCipher.decode("", ""));
			}
		}
		return (Class<?>) type;
	}
	
	public static boolean isPrimitiveOrWrapper(Class<?> type) {
		// isPrimitive is also true for void.class, so void and Void both return true; a null
		// argument throws NullPointerException here.
		if (type.isPrimitive()) {
			return true;
		} else if (type.equals(String.class)) {
			return true;
		} else if (type.equals(Integer.class)) {
			return true;
		} else if (type.equals(Long.class)) {
			return true;
		} else if (type.equals(Double.class)) {
			return true;
		} else if (type.equals(Float.class)) {
			return true;
		} else if (type.equals(Boolean.class)) {
			return true;
		} else if (type.equals(Short.class)) {
			return true;
		} else if (type.equals(Character.class)) {
			return true;
		} else if (type.equals(Byte.class)) {
			return true;
		} else if (type.equals(Void.class)) {
			return true;
		} else {
			return false;
		}
	}
		
}
