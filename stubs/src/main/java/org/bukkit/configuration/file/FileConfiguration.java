// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Object values;

	/**
	 * Malformed YAML throws from here, whereas Bukkit logs it and leaves the configuration empty.
	 */
	public FileConfiguration(File file){
		try(InputStream in = new FileInputStream(file)){
			values = new Yaml().load(in);
		} catch(IOException e){
			values = null;
		}
	}

	private Object get(String path){
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
