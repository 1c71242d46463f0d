/*
 * Creates a target instance through its no-argument constructor and, by reflection, copies each
 * field declared directly on the target class from the same-named field declared on the source's
 * runtime class, skipping serialVersionUID.
 */
package com.evletix.sys.util;

import com.evletix.sys.util.adr.LogUtils;

import java.lang.reflect.Field;

public class PojoKit {
	
	public static <T> T clonePojo(T pojo, Class<T> resultClassz){
		T result = null;
		try {
			result = resultClassz.newInstance();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		try {
			Class<?> valClass = pojo.getClass();
			Field[] tarFields = resultClassz.getDeclaredFields();
			for(Field tarField:tarFields){
				if("serialVersionUID".equals(tarField.getName())){
					continue;
				}
				tarField.setAccessible(true);
				Field valField = valClass.getDeclaredField(tarField.getName());
				valField.setAccessible(true);
				// The first missing or incompatible field ends copying, leaving later fields at
				// their defaults.
				tarField.set(result, valField.get(pojo));
			}
		} catch (Exception e) {
			 LogUtils.e(e.getMessage());
		}
		return result;
	}
	
}
