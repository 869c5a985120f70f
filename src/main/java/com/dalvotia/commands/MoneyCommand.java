/*
 * Handles /money. With no arguments it shows the caller's balance. With one it prints the top
 * ranking or another online player's balance. With three (add, remove or set, a player, an amount)
 * it changes that online player's balance through Methods. Players need money.admin for the
 * three-argument forms; the console does not, but gets a usage hint when it gives no arguments.
 */
package com.dalvotia.commands;

import com.dalvotia.utils.Methods;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoneyCommand extends CommandBase {

	public MoneyCommand() {
		super("money");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		
		// Player and console take parallel branches that differ only in the permission check and
		// the zero-argument reply.
		if(sender instanceof Player){
			
			Player p = (Player) sender;
			
				if(args.length == 0){
					
					p.sendMessage("§2Você possui §a" + Methods.getMoney(p) + "§2 na sua conta.");
					return true;
					
				}else if(args.length == 1){
					
					if(args[0].equalsIgnoreCase("top")){
						
						p.sendMessage("§6§l§m----§6§lMONEY TOP§6§l§m----");
						List<String> top = Methods.getTops();
						for(String mensagem : top){
							p.sendMessage(mensagem);
						}
						p.sendMessage("§6§l§m-----------------");
						
					}else{
						
						// A name that matches no online player is ignored with no reply.
						final Player t = Bukkit.getPlayer(args[0]);
						if(t != null)
						p.sendMessage("§2" + t.getName() + " possui §a" + Methods.getMoney(t) + " §2em sua conta.");
						
					}       
				}
		        // Checked apart from the chain above; counts 1 and 3 never overlap, and other
		        // counts send nothing. For /money add Steve 10, quantia becomes 10.0 and Steve's
		        // balance grows by 10.
		        if(args.length == 3){
					if(!p.hasPermission("money.admin")){
						p.sendMessage("§cVocê não tem permissão para isso.");
						return true;
					}
					final Player t = Bukkit.getPlayer(args[1]);
					final Double quantia;
					// The amount is parsed before the online check, so a bad number is reported
					// even when the player is offline.
					try {
						quantia = Double.parseDouble(args[2]);
					} catch(NumberFormatException e){
						p.sendMessage("§cUtilize: /money [add, remove, set] [player] [quantia]");
						return true;
					}
					if(t == null){
						p.sendMessage("§cO jogador " + args[1] + " não está online.");
						return true;
					}
				
					// At most one of the three words matches; an unknown word with three arguments
					// changes nothing and sends nothing.
					if(args[0].equalsIgnoreCase("add")){
						
						Methods.addMoney(t, quantia);
						p.sendMessage("§2Você adicionou §a" + quantia + " §2na conta de " + t.getName());
						
					}
					
					if(args[0].equalsIgnoreCase("remove")){
						
						Methods.removeMoney(t, quantia);
						p.sendMessage("§2Você removeu §a" + quantia + " §2da conta de " + t.getName());
						
				}
				
				if(args[0].equalsIgnoreCase("set")){
					
					Methods.setMoney(t, quantia);
					p.sendMessage("§2Você setou o money §a" + quantia + " §2na conta de " + t.getName());
					
				}
				
			}
			
		}else if(!(sender instanceof Player)){
			
			// The console has no balance of its own, so no arguments gets the usage line instead.
			if(args.length == 0){
				
				sender.sendMessage("§cUtilize: /money [add, remove, set] [player] [quantia]");
				
			}else if(args.length == 1){
				
				if(args[0].equalsIgnoreCase("top")){
					
					sender.sendMessage("§6§l§m----§6§lMONEY TOP§6§l§m----");
					List<String> top = Methods.getTops();
					for(String mensagem : top){
						sender.sendMessage(mensagem);
					}
					sender.sendMessage("§6§l§m-----------------");
					
				}else{
					
					Player t = Bukkit.getPlayer(args[0]);
					if(t != null)
					sender.sendMessage("§2" + t.getName() + " possui §a" + Methods.getMoney(t) + " §2em sua conta.");
					
				}
				
				}
	     			// Same flow as the player branch, without the money.admin check.
	     			if(args.length == 3){
	     				
	     				final Double quantia;
	     				try {
	     					quantia = Double.parseDouble(args[2]);
	     				} catch(NumberFormatException e){
	     					sender.sendMessage("§cUtilize: /money [add, remove, set] [player] [quantia]");
	     					return true;
	     				}
	     				final Player t = Bukkit.getPlayer(args[1]);
	     				if(t == null){
	     					sender.sendMessage("§cO jogador " + args[1] + " não está online.");
	     					return true;
	     				}
	     				
		     				if(args[0].equalsIgnoreCase("add")){
			     				
			     				Methods.addMoney(t, quantia);
			     				sender.sendMessage("§2Você adicionou §a" + quantia + " §2na conta de " + t.getName());
			     				
		     				}
	     				
		     				if(args[0].equalsIgnoreCase("remove")){
			     				
			     				Methods.removeMoney(t, quantia);
			     				sender.sendMessage("§2Você removeu §a" + quantia + " §2da conta de " + t.getName());
			     				
		     				}
	     				
		     				if(args[0].equalsIgnoreCase("set")){
			     				
			     				Methods.setMoney(t, quantia);
			     				sender.sendMessage("§2Você setou o money §a" + quantia + " §2na conta de " + t.getName());
			     				
			     			}
	     			
	     		}
	     				
     			}
		// Reached by every path that did not return early, including successful lookups and
		// balance changes.
		return false;
	}
}
