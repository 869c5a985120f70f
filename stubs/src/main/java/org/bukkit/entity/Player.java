// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;
	public boolean op;

	public Player(String name){
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName(){
		return name;
	}

	public UUID getUniqueId(){
		return uuid;
	}

	// As in Bukkit, a permission that no plugin grants belongs to the operators.
	public boolean hasPermission(String permission){
		return op;
	}

	@Override
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
}
