// Stand-in for the CraftBukkit 1.7.10 server: only what the Money plugin calls.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap {

	private final Map<String, Command> commands = new HashMap<>();

	/**
	 * Ignores fallbackPrefix; Bukkit also registers the command under prefix:name.
	 */
	public void register(String fallbackPrefix, Command command){
		commands.put(command.getName().toLowerCase(), command);
	}

	public void dispatch(CommandSender sender, String line){
		String[] args = line.replaceFirst("^/", "").trim().split(" +");
		Command command = commands.get(args[0].toLowerCase());
		if(command == null){
			sender.sendMessage("Comando desconhecido.");
		} else {
			command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
		}
	}
}
