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

		for (Class<?> classes : ClassGetter.getClassesForPackage(Main.getPlugin(), "com.dalvotia")) {

			try {

				if (Listener.class.isAssignableFrom(classes)) {

					Listener list = (Listener) classes.newInstance();
					Bukkit.getPluginManager().registerEvents(list, Main.getPlugin());

				}

			} catch (Exception e) {

				e.printStackTrace();
				Bukkit.getLogger().log(Level.WARNING, "Erro ao registrar a listener: " + classes.getSimpleName());

			}

			try {

				if (CommandBase.class.isAssignableFrom(classes) && classes != CommandBase.class) {

					CommandBase command = (CommandBase) classes.newInstance();
					((CraftServer) Bukkit.getServer()).getCommandMap().register(command.getName(), command);

				}

			} catch (Exception e) {

				e.printStackTrace();
				Bukkit.getLogger().log(Level.WARNING, "Erro ao registrar o comando " + classes.getSimpleName());

			}
		}
	}
}
