/*
 * Gives each joining player whose UUID has no money row a new row with a zero balance.
 */
package com.dalvotia.events;

import com.dalvotia.utils.Methods;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		if(!Methods.contains(e.getPlayer())){
			
				Methods.setPlayer(e.getPlayer(), e.getPlayer().getUniqueId());
				
				}
		
		
		}
	
	
	}
