// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
