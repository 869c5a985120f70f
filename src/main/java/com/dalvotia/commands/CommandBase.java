/*
 * Abstract command type; Loader instantiates and registers each concrete subclass it finds.
 */
package com.dalvotia.commands;

import org.bukkit.command.Command;

public abstract class CommandBase extends Command {
	
	public CommandBase(String comando){
		super(comando);
	}

}
