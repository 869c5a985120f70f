/*
 * Reads and writes balances in the money table over the shared connection, keyed by the player's
 * UUID string. contains() decides whether a row exists; setMoney and getMoney insert a
 * zero-balance row for unknown players first, and add and remove read through getMoney and write
 * through setMoney. Most SQL errors are swallowed, so failures surface as false or 0.
 */
package com.dalvotia.utils;

import com.dalvotia.mysql.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Methods extends MySQL {

	
	/**
	 * Inserts without checking for an existing row, so callers test contains() first; SQL errors
	 * are ignored.
	 */
	public static void setPlayer(Player p, UUID uuid){

        PreparedStatement stm = null;
        try {
            stm = con.prepareStatement("INSERT INTO `money`(`player`, `uuid`, `amount`) VALUES (?,?,?)");
            stm.setString(1, p.getName());
            stm.setString(2, uuid.toString());
            stm.setDouble(3, 0);

            stm.executeUpdate();
        } catch(SQLException e) {

        }
		
	}
	
	/**
	 * True when at least one row has the player's UUID; a query error reads as false.
	 */
	public static boolean contains(Player p){
        PreparedStatement stm = null;
        try {
          stm = con.prepareStatement("SELECT * FROM `money` WHERE `uuid` = ?");
          stm.setString(1, p.getUniqueId().toString());

          ResultSet rs = stm.executeQuery();
          if (!rs.next()) {
            return false;
          }
         
          return true;
        } catch (SQLException e) {
        	 
          }
        return false;
      }
	
	public static void setMoney(Player p, double amount) {
        if(contains(p)){
            PreparedStatement stm = null;
            try {
              stm = con.prepareStatement("UPDATE `money` SET `amount` = ? WHERE `uuid` = ?");
              stm.setDouble(1, amount);
              stm.setString(2, p.getUniqueId().toString());
  
              stm.executeUpdate();
            }catch(SQLException e){
            	Bukkit.getLogger().info("// Não foi possivel setar o money do player " + p.getName());
            }
          } else {
            // Retries only if the row now exists, so a failed insert cannot recurse endlessly.
            setPlayer(p, p.getUniqueId());
            if(contains(p)) setMoney(p, amount);
          }
        
      }
      
      /**
       * Returns the first matching row's amount; unknown players get a new row and 0, and a query
       * error also gives 0.
       */
      public static double getMoney(Player p){
        if (contains(p)){
            PreparedStatement stm = null;
                try{
                  stm = con.prepareStatement("SELECT * FROM `money` WHERE `uuid` = ?");
                  stm.setString(1, p.getUniqueId().toString());
        
                  ResultSet rs = stm.executeQuery();
                  if (!rs.next()){
                    return 0;
                  }
                  return rs.getDouble("amount");

                } catch(SQLException e){
                   
                  }
              } else {
                  setPlayer(p, p.getUniqueId());
              }
          return 0;
        }
       
       public static void addMoney(Player p, double amount) {
          if(contains(p)){
        	  // With a balance of 50 and amount 25, old is 50.0 and the balance set is 75.0.
        	  double old = getMoney(p);
			  setMoney(p, old + amount);
          } else {
            setPlayer(p, p.getUniqueId());
            setMoney(p, amount);
          }
        
      }
      
      public static void removeMoney(Player p, double amount){
        if (contains(p)){
          double old = getMoney(p);
          // No lower bound is applied: 10 minus 25 stores -15.0.
          setMoney(p, old - amount);
        } else{
          setPlayer(p, p.getUniqueId());
          setMoney(p, -amount);
        }
      }
      
      public static List<String> getTops(){
    	  PreparedStatement stm = null;
    	  List<String> tops = new ArrayList<String>();
          try {
            stm = con.prepareStatement("SELECT * FROM `money` ORDER BY `amount` DESC");

            ResultSet rs = stm.executeQuery();
            // Every row is read in descending amount order, but i stops growing at 3, so only
            // ranks 1 to 3 are listed; an empty table gives an empty list.
            int i = 0;
            while (rs.next()){ 
              // only the first three rows make it into the ranking
              if (i <= 2){
            	  i++;
              tops.add("§7" + i + "º §2" + rs.getString("player") + ":§a "+rs.getDouble("amount")+" Money");
              }
            }
          } catch (SQLException e){
        	  Bukkit.getLogger().info("// Não foi possivel carregar o TopMoney.");
          }
        
		return tops;      
      }
}
