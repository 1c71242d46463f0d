/*
 * Stands in for xUtils 2's ViewUtils (com.lidroid.xutils, not on Maven Central): fills the
 * @ViewInject fields and wires the @OnClick methods by reflection, looking the views up in an
 * Activity or in a given root view.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
		injectObject(activity, new Finder(activity, null));
	}

	public static void inject(Object handler, View view) {
		injectObject(handler, new Finder(null, view));
	}

	private static void injectObject(final Object handler, Finder finder) {
		Class<?> type = handler.getClass();
		// 父类中声明的注解同样生效，到 android 框架类为止
		while (type != null && !type.getName().startsWith("android.") && !type.getName().startsWith("java.")) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject != null) {
					View view = finder.findViewById(viewInject.value());
					if (view != null) {
						try {
							field.setAccessible(true);
							field.set(handler, view);
						} catch (IllegalAccessException e) {
							// Rethrown in this stub, whereas xUtils logs a failed injection and
							// goes on with the next field.
							throw new IllegalStateException(e);
						}
					}
				}
			}
			for (final Method method : type.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick != null) {
					method.setAccessible(true);
					for (int id : onClick.value()) {
						View view = finder.findViewById(id);
						if (view != null) {
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										method.invoke(handler, v);
									} catch (IllegalAccessException e) {
										throw new IllegalStateException(e);
									} catch (InvocationTargetException e) {
										Throwable cause = e.getCause();
										if (cause instanceof RuntimeException) {
											throw (RuntimeException) cause;
										}
										throw new IllegalStateException(cause);
									}
								}
							});
						}
					}
				}
			}
			type = type.getSuperclass();
		}
	}

	private static class Finder {
		private final Activity activity;
		private final View view;

		Finder(Activity activity, View view) {
			this.activity = activity;
			this.view = view;
		}

		View findViewById(int id) {
			if (activity != null) {
				return activity.findViewById(id);
			}
			return view == null ? null : view.findViewById(id);
		}
	}
}
