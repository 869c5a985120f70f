/*
 * Integration tests that start the server jar from stubs/target as a new process for each test,
 * feed it console lines on stdin, and then check its merged output and the account rows the Money
 * plugin left in SQLite or MySQL. Both target/money-1.0.jar and the server jar must already be
 * built. The MySQL tests also need the database and account that mysql() connects to.
 */
package com.dalvotia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Runs the built plugin jar in the stand-in server (stubs/), on a temporary server folder.
public class MoneyIT {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * This must match the name in the plugin's plugin.yml, because the loader names the data
	 * folder after it.
	 */
	private File arquivo(String nome){
		return new File(pasta.getRoot(), "plugins/Money/" + nome);
	}

	private String servidor(String... linhas) throws Exception {
		// Creating plugins/Money also creates plugins/, which Files.copy needs as the parent
		// folder of its target.
		arquivo("").mkdirs();
		Files.copy(new File("target/money-1.0.jar").toPath(), new File(pasta.getRoot(), "plugins/money.jar").toPath());
		// Merging stderr into stdout lets the tests see logger lines such as "[INFO] ..." and any
		// stack trace.
		Process servidor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", new File("stubs/target/craftbukkit.jar").getAbsolutePath())
				.directory(pasta.getRoot()).redirectErrorStream(true).start();
		try(OutputStream entrada = servidor.getOutputStream()){
			// The appended stop makes the server disable its plugins and exit. Closing stdin
			// afterwards means the server reads end of input instead of waiting. readAllBytes then
			// returns once the process has closed its output.
			entrada.write((String.join("\n", linhas) + "\nstop\n").getBytes(UTF_8));
		}
		return new String(servidor.getInputStream().readAllBytes(), UTF_8);
	}

	/**
	 * Closes the given connection together with the result set. Each row becomes "player amount",
	 * e.g. "Steve 12.0", with the amount in double's toString form.
	 */
	private List<String> contas(Connection con) throws Exception {
		List<String> contas = new ArrayList<String>();
		try(Connection c = con; ResultSet rs = c.createStatement().executeQuery("SELECT * FROM `money`")){
			while(rs.next()){
				contas.add(rs.getString("player") + " " + rs.getDouble("amount"));
			}
		}
		return contas;
	}

	private List<String> contasSQLite() throws Exception {
		// This is checked first because the SQLite driver would create an empty database file when
		// connecting to a missing path.
		assertTrue(arquivo("database.db").exists());
		return contas(DriverManager.getConnection("jdbc:sqlite:" + arquivo("database.db")));
	}

	private Connection mysql() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/money", "money", "money");
	}

	private void configMySQL(String senha) throws Exception {
		arquivo("").mkdirs();
		// The file is written before the server starts, so saveDefaultConfig finds it and leaves
		// it in place instead of copying the bundled default.
		Files.write(arquivo("config.yml").toPath(), ("MySQL:\n  Use: true\n  Url: localhost\n  User: money\n  db: money\n  Senha: " + senha + "\n").getBytes(UTF_8));
	}

	@Test
	public void habilitaERegistraOComando() throws Exception {
		String saida = servidor("money");
		assertTrue(new String(Files.readAllBytes(arquivo("config.yml").toPath()), UTF_8).contains("Use: false"));
		assertEquals(Arrays.asList(), contasSQLite());
		// Console replies carry no "[name] " prefix, so the leading newline pins the message to
		// the start of a line.
		assertTrue(saida.contains("\n§cUtilize: /money [add, remove, set] [player] [quantia]\n"));
	}

	@Test
	public void entrarCriaUmaContaSo() throws Exception {
		servidor("join Steve", "join Steve");
		assertEquals(Arrays.asList("Steve 0.0"), contasSQLite());
	}

	@Test
	public void mostraOProprioSaldo() throws Exception {
		String saida = servidor("join Steve", "money set Steve 12", "as Steve money");
		assertTrue(saida.contains("[Steve] §2Você possui §a12.0§2 na sua conta.\n"));
	}

	@Test
	public void mostraOSaldoDeOutroOnline() throws Exception {
		String saida = servidor("join Steve", "join Alex", "money add Alex 7", "as Steve money alex", "as Steve money Ninguem");
		// endsWith shows that the lookup for "Ninguem" printed nothing: the only line after Alex's
		// balance is the log line written on shutdown.
		assertTrue(saida.endsWith("[Steve] §2Alex possui §a7.0 §2em sua conta.\n[INFO] // Conexao com o banco de dados fechada.\n"));
	}

	@Test
	public void addRemoveSetDoJogadorEDoConsole() throws Exception {
		String saida = servidor("join Steve", "join Alex", "op Steve", "money set Alex 100", "as Steve money add Alex 50", "as Steve money remove Alex 20",
				"as Steve money set Steve 5", "money add Steve 10", "money remove Steve 3", "as Alex money set Alex 1000",
				"as Steve money add Ninguem 5", "money add Ninguem 5", "as Steve money add Alex dez", "money set Alex x");
		// Alex ends at 100 + 50 - 20 = 130, because Alex's own set to 1000 is refused without op.
		// Steve ends at 5 + 10 - 3 = 12. Offline targets and non-numeric amounts change nothing.
		assertEquals(Arrays.asList("Steve 12.0", "Alex 130.0"), contasSQLite());
		assertTrue(saida.contains("[Steve] §2Você removeu §a20.0 §2da conta de Alex\n"));
		assertTrue(saida.contains("[Alex] §cVocê não tem permissão para isso.\n"));
		assertTrue(saida.contains("\n§cO jogador Ninguem não está online.\n"));
		assertTrue(saida.contains("[Steve] §cUtilize: /money [add, remove, set] [player] [quantia]\n"));
		assertFalse(saida.contains("Exception"));
	}

	@Test
	public void topMostraOsTresMaisRicos() throws Exception {
		String saida = servidor("join Ana", "join Bia", "join Caio", "join Duda", "money set Ana 10", "money set Bia 40",
				"money set Caio 30", "money set Duda 20", "money top");
		// Ana, at 10, is the fourth richest and must be left out.
		assertTrue(saida.contains("----\n§71º §2Bia:§a 40.0 Money\n§72º §2Caio:§a 30.0 Money\n§73º §2Duda:§a 20.0 Money\n§6§l§m---"));
	}

	@Test
	public void guardaNoMySQL() throws Exception {
		try(Connection c = mysql()){
			// Dropping the table keeps rows from an earlier run out of the count.
			c.createStatement().execute("DROP TABLE IF EXISTS `money`");
		}
		configMySQL("money");
		String saida = servidor("join Steve", "money add Steve 50");
		assertTrue(saida.contains("Conexao com o MySQL aberta."));
		assertEquals(Arrays.asList("Steve 50.0"), contas(mysql()));
		assertFalse(arquivo("database.db").exists());
	}

	@Test
	public void senhaErradaVoltaParaSQLite() throws Exception {
		configMySQL("errada");
		String saida = servidor("join Steve", "as Steve money");
		assertTrue(saida.contains("[Steve] §2Você possui §a0.0§2 na sua conta.\n"));
		// The rejected password must not stop account creation; the row lands in SQLite instead.
		assertEquals(Arrays.asList("Steve 0.0"), contasSQLite());
	}
}
