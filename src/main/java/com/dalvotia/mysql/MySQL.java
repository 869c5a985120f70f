/*
 * Owns the plugin's single static JDBC connection. open() uses MySQL when the config enables it,
 * and otherwise or on failure an SQLite file in the plugin folder; if SQLite also fails the plugin
 * disables itself. Either path creates the money table, and close() releases the connection.
 */
package com.dalvotia.mysql;

import com.dalvotia.Main;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

public class MySQL{

	/**
	 * Protected so that Methods, which extends this class, runs its queries on it; null until a
	 * connection opens.
	 */
	protected static Connection con; 
    
    public static void open(){
    	
    	if(Main.getPlugin().getConfig().getBoolean("MySQL.Use")){    
    		
    		String mysqlurl = Main.getPlugin().getConfig().getString("MySQL.Url");
        	String mysqluser = Main.getPlugin().getConfig().getString("MySQL.User");
        	String mysqldb = Main.getPlugin().getConfig().getString("MySQL.db");
        	String mysqlsenha = Main.getPlugin().getConfig().getString("MySQL.Senha");
        	
        	// The port is fixed; only host, database, user and password come from the config.
        	int dbport = 3306;
        	
			Bukkit.getLogger().info("// Estabelecendo conexao com o banco de dados.");
    		try {
				con = DriverManager.getConnection("jdbc:mysql://" + mysqlurl + ":" + dbport + "/" + mysqldb + "?autoReconnect=true", mysqluser, mysqlsenha);
				createTable();
				Bukkit.getLogger().info("// Conexao com o MySQL aberta.");
    		} catch (SQLException e) {
    			Bukkit.getLogger().info("// Nao foi possivel a conexao com o MySQL alterada para SQLite."); 
    			openSQLite();
    		}
    		
    	} else {
    		openSQLite();
    	}
    }
    
    public static void openSQLite(){
		File file = new File(Main.getPlugin().getDataFolder(), "database.db");
		String URL = "jdbc:sqlite:" + file;
		try {
			// Loads the SQLite JDBC driver before asking DriverManager for a connection.
			Class.forName("org.sqlite.JDBC");
			con = DriverManager.getConnection(URL);
			createTable();
			Bukkit.getLogger().info("// Conexao com o SQLite aberta.");
		} catch(Exception e){
			Bukkit.getLogger().info("// Nao foi possivel a conexao com o SQLite.");
			// Without a connection the money queries cannot run, so the plugin is turned off.
			Main.getPlugin().getPluginLoader().disablePlugin(Main.getPlugin());
		}
	}
    
    public static void close()
	{  
		if(con != null){
			try {
				con.close();
				Bukkit.getLogger().info("// Conexao com o banco de dados fechada.");
			} catch(SQLException e){
				Bukkit.getLogger().info("// Nao foi possivel fechar a conexao com o banco de dados.");
			}
		}    
	}
	
	/**
	 * IF NOT EXISTS lets this run on every connect without altering an existing table.
	 */
	public static void createTable(){
		if(con != null){
			Bukkit.getLogger().info("// Criando as tabelas do banco de dados.");
			
			
			//Tabela do Money
			update("CREATE TABLE IF NOT EXISTS `money`(`player` VARCHAR(24), `uuid` VARCHAR(255), `amount` DOUBLE);", con);
			}
	}
	
	/**
	 * Synchronized on the class; a failing statement is only logged, so callers cannot tell that
	 * it failed.
	 */
	public static synchronized void update(String sql, Connection conn)
	{
		if(conn != null){
			try {
				Statement stmt = conn.createStatement();
				stmt.executeUpdate(sql);
				stmt.close();
			} catch (SQLException e) {
				Bukkit.getLogger().info("Erro ao tentar executar o update: '" + sql + "'.");
			}
		}
	}  
}
