// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	public static CraftServer server;

	public static CraftServer getServer(){
		return server;
	}

	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}

	/**
	 * Only an exact, case-insensitive match counts here; Bukkit's getPlayer also matches a name
	 * prefix.
	 */
	public static Player getPlayer(String name){
		return server.players.get(name.toLowerCase());
	}

	public static Logger getLogger(){
		return Logger.getLogger("Minecraft");
	}
}
