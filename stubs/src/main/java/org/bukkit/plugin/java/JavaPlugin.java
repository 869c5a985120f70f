// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin {

	public File dataFolder;
	public PluginLoader pluginLoader;
	private FileConfiguration config;

	public void onEnable(){
	}

	public void onDisable(){
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public PluginLoader getPluginLoader(){
		return pluginLoader;
	}

	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(!file.exists()){
			dataFolder.mkdirs();
			try(InputStream in = getClass().getResourceAsStream("/config.yml")){
				Files.copy(in, file.toPath());
			} catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * No defaults from the jar's config.yml are attached, unlike Bukkit's getConfig.
	 */
	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
}
