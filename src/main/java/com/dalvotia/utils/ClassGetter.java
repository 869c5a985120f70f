/*
 * Lists a package's classes by scanning the jar that holds the plugin's class, loading each
 * matching entry without running static initializers. An exception ends the scan and is printed,
 * and the classes found so far are returned.
 */
package com.dalvotia.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.plugin.java.JavaPlugin;

public class ClassGetter {

	public static List<Class<?>> getClassesForPackage(JavaPlugin plugin, String pacote){
		
		List<Class<?>> classes = new ArrayList<Class<?>>();
		// The trailing slash keeps "a.b" from matching "a/bc/", while classes in subpackages and
		// nested classes still match.
		String caminho = pacote.replace('.', '/') + "/";
		try(JarFile jar = new JarFile(new File(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI()))){
			Enumeration<JarEntry> entradas = jar.entries();
			while(entradas.hasMoreElements()){
				String nome = entradas.nextElement().getName();
				if(nome.startsWith(caminho) && nome.endsWith(".class")){
					classes.add(Class.forName(nome.substring(0, nome.length() - 6).replace('/', '.'), false, plugin.getClass().getClassLoader()));
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return classes;
	}
}
