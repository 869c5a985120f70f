// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {

	private final Player player;

	public PlayerJoinEvent(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}
}
