// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginLoader {

	public final List<JavaPlugin> plugins = new ArrayList<>();

	public void loadPlugin(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{ jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(jar.getParentFile(), (String) description.get("name"));
		plugin.pluginLoader = this;
		plugins.add(plugin);
		// Enables the plugin at once, with no onLoad; Bukkit loads every plugin before enabling
		// any.
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin){
		if(plugins.remove(plugin)){
			plugin.onDisable();
		}
	}
}
