/*
 * Finds the classes under a package that can be assigned to a given type. It asks the thread's
 * context class loader for every resource at the package path and decodes each URL into a File. It
 * then walks each directory recursively, loads every .class file by its package-qualified name and
 * keeps the matches. A resource whose decoded path is not an existing directory adds nothing.
 */
package org.prilarex.utils.reflection;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 反射工具类，例如：
 * <pre>
 * <code>
 * List<Class<Object>> classes = VReflectionUtil.getClasses("org.prilarex", Object.class);
 * </code>
 * </pre>
 */
public class VReflectionUtil
{

	public static <T extends Annotation> T getAnnotation(Class<T> annotationClass, Class<?> reflectionClass)
	{
		return reflectionClass.getAnnotation(annotationClass);
	}

	public static <T> List<Class<T>> getClasses(String packageName, Class<T> assignableClazz) throws IOException
	{
		ArrayList<Class<T>> classes = new ArrayList<Class<T>>();
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		String path = packageName.replace('.', '/');
		Enumeration<URL> resources = classLoader.getResources(path);
		List<File> dirs = new ArrayList<File>();
		while (resources.hasMoreElements())
		{
			URL resource = resources.nextElement();
			// Pluses are escaped first so that URLDecoder keeps a literal '+' in a path instead of
			// turning it into a space.
			dirs.add(new File(URLDecoder.decode(resource.getFile().replace("+", "%2B"), "UTF-8")));
		}
		for (File directory : dirs)
			classes.addAll(findClasses(directory, packageName, assignableClazz));
		return classes;
	}

	@SuppressWarnings("unchecked")
	private static <T> List<Class<T>> findClasses(File directory, String packageName, Class<T> assignableClazz)
	{
		List<Class<T>> classes = new ArrayList<Class<T>>();
		if (!directory.exists())
			return classes;
		File[] files = directory.listFiles();
		if (files == null)
			return classes;
		for (File file : files)
		{
			if (file.isDirectory())
			{
				assert (!file.getName().contains("."));
				classes.addAll(findClasses(file, packageName + "." + file.getName(), assignableClazz));
			}
			else if (file.getName().endsWith(".class"))
			{
				try
				{
					// The last six characters, ".class", are dropped, so "Foo.class" in package
					// a.b loads "a.b.Foo". Nested classes such as "Outer$Inner.class" are loaded
					// the same way.
					Class<?> clazz = Class.forName(packageName + '.' + file.getName().substring(0, file.getName().length() - 6));

					// The test passes for the given type itself and for every subtype or
					// implementation, so passing Object.class keeps every class that loads.
					if (assignableClazz.isAssignableFrom(clazz))
						classes.add((Class<T>) clazz);
				}
				catch (ClassNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}

		return classes;
	}

}
