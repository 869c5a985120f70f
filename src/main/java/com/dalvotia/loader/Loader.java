/*
 * Scans the com.dalvotia package and registers every class implementing Listener as an event
 * listener, and every concrete CommandBase subclass in the server's command map.
 */
package com.dalvotia.loader;

import com.dalvotia.Main;
import com.dalvotia.commands.CommandBase;
import com.dalvotia.utils.ClassGetter;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.event.Listener;

public class Loader {

	public Main main;
	
	public Loader(Main main){
		
		this.main = main;
		
	}
	
	public void load() {

		for (Class<?> clazz : ClassGetter.getClassesForPackage(Main.getPlugin(), "com.dalvotia")) {

			// Each class has its own try blocks, so one that cannot be instantiated, such as one
			// without a public no-argument constructor, is logged and skipped without stopping the
			// scan.
			try {

				if (Listener.class.isAssignableFrom(clazz)) {

					Listener listener = (Listener) clazz.newInstance();
					Bukkit.getPluginManager().registerEvents(listener, Main.getPlugin());

				}

			} catch (Exception e) {

				e.printStackTrace();
				Bukkit.getLogger().log(Level.WARNING, "Erro ao registrar a listener: " + clazz.getSimpleName());

			}

			try {

				// The abstract base itself is skipped, since it cannot be instantiated.
				if (CommandBase.class.isAssignableFrom(clazz) && clazz != CommandBase.class) {

					CommandBase command = (CommandBase) clazz.newInstance();
					((CraftServer) Bukkit.getServer()).getCommandMap().register(command.getName(), command);

				}

			} catch (Exception e) {

				e.printStackTrace();
				Bukkit.getLogger().log(Level.WARNING, "Erro ao registrar o comando " + clazz.getSimpleName());

			}
		}
	}
}
