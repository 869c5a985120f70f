/*
 * Plugin entry point: enabling registers handlers, writes the default config and opens the
 * database; disabling closes it.
 */
package com.dalvotia;

import com.dalvotia.loader.Loader;
import com.dalvotia.mysql.MySQL;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main plugin;
	
	@Override
	public void onEnable(){
		
		// Must be set before loading, since Loader reaches the plugin through getPlugin().
		plugin = this;
		
		new Loader(this).load();
		
		this.saveDefaultConfig();
		
		MySQL.open();
	}

	@Override
	public void onDisable(){
		
		MySQL.close();
	}
	
	public static Main getPlugin(){
		
		return plugin;
		
	}
}
