// Stand-in for the CraftBukkit 1.7.10 server: no game runs; it loads plugins/*.jar and reads console lines:
// "join <name>", "as <name> <command line>", "op <name>", "stop", or a console command.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;

public class CraftServer {

	public final SimpleCommandMap commandMap = new SimpleCommandMap();
	public final PluginManager pluginManager = new PluginManager();
	public final PluginLoader pluginLoader = new PluginLoader();
	public final Map<String, Player> players = new HashMap<>();

	public SimpleCommandMap getCommandMap(){
		return commandMap;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		CraftServer server = Bukkit.server = new CraftServer();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars){
			// An exception from any jar ends main here. CraftBukkit instead logs a plugin that
			// fails to load and goes on with the others.
			server.pluginLoader.loadPlugin(jar);
		}
		CommandSender console = System.out::println;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")){
			String[] words = line.trim().split(" +", 3);
			try {
				if(words[0].equals("join") && words.length == 2){
					Player player = new Player(words[1]);
					// A second join with the same name silently replaces the earlier Player,
					// whereas the real server kicks the older session.
					server.players.put(words[1].toLowerCase(), player);
					System.out.println(words[1] + " entrou no servidor.");
					server.pluginManager.callEvent(new PlayerJoinEvent(player));
				} else if(words[0].equals("as") && words.length == 3){
					Player player = Bukkit.getPlayer(words[1]);
					if(player == null){
						System.out.println("Jogador offline: " + words[1]);
					} else {
						server.commandMap.dispatch(player, words[2]);
					}
				} else if(words[0].equals("op") && words.length == 2 && Bukkit.getPlayer(words[1]) != null){
					Bukkit.getPlayer(words[1]).op = true;
					System.out.println(words[1] + " agora é operador.");
				} else if(!words[0].isEmpty()){
					server.commandMap.dispatch(console, line);
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		new ArrayList<>(server.pluginLoader.plugins).forEach(server.pluginLoader::disablePlugin);
		System.exit(0);
	}
}
