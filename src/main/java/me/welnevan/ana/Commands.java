/*
 * Runs a set of server commands through one onCommand method that tests the command name or typed
 * label in a row of separate if blocks, each gated by sender type and by permission nodes under
 * "essas". Each call reloads mesajlar.yml from the plugin data folder, so message edits apply
 * without a restart, and most replies are built as a configured prefix, a space and a message
 * template with "&" turned into the "§" colour character and "%player%" filled in. The commands
 * change game mode, health, food and chat state, dispatch configured console commands, and read or
 * write small YAML files in the data folder. Shared state is held in static fields of Main,
 * Listeners and ChatEvent, and several branches cancel a scheduler task id before calling a plugin
 * method that starts it again.
 */
package me.welnevan.ana;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps no state of its own beyond the plugin reference; everything it changes is static on other
 * classes or stored in YAML files.
 */
public class Commands implements CommandExecutor{
	/**
	 * Used to reach the data folder, the main config and the plugin methods that reload or restart
	 * scheduled work.
	 */
	private Main plugin;
	/**
	 * Protected, so only code in the same package or a subclass can create the executor.
	 */
	protected Commands(Main plugin){
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The messages file is reloaded on every call. Each key read below must exist, because
		// getString returns null for a missing key and the chained replace would then throw.
		File f = new File(plugin.getDataFolder(), "mesajlar.yml");
		final FileConfiguration fc = YamlConfiguration.loadConfiguration(f);
		//gamemode
		if(cmd.getName().equalsIgnoreCase("om")){
		// Console is turned away here, before the Player cast in the branches below.
		if ((sender instanceof ConsoleCommandSender)){
			sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.nonPlayer").replace("&", "§")));
		}else if(args.length == 0){
			final Player p = (Player)sender;
			p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.omDogruKullanim").replace("&","§")));
		}
		else if(args.length == 1){
			final Player p = (Player)sender;
			// Each mode accepts a numeric id, an English name or a local word, all compared
			// case-insensitively. Each mode checks its own node, so "/om 1" needs essas.creative
			// and "/om 3" needs essas.spectator.
			if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("yaratici")){
				if(p.hasPermission("essas.creative")){
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfYaratici").replace("&","§")));
				}else{
					// A player who lacks the node for the mode they chose gets the shared
					// permEksik template.
					p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
				}
			}
			else if(args[0].equalsIgnoreCase("0")  || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("hayatta")){
				if(p.hasPermission("essas.survival")){
				p.setGameMode(GameMode.SURVIVAL);
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfHayatta").replace("&", "§")));
			}else{
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
			}
			else if(args[0].equalsIgnoreCase("2")  || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("maceraci")){
				if(p.hasPermission("essas.adventure")){
				p.setGameMode(GameMode.ADVENTURE);
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfMaceraci").replace("&", "§")));
			}else{
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
			}
			else if(args[0].equalsIgnoreCase("3")  || args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("izleyici")){
				//Spectator komutlari
				if(p.hasPermission("essas.spectator")){
				p.setGameMode(GameMode.SPECTATOR);
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfIzleyici").replace("&", "§")));
			}else{
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§")));
			}
			}
			else{
				// A single argument that matches no mode falls through to the usage template.
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.omDogruKullanim").replace("&", "§")));
			}
		}else if(args.length == 2){
			final Player p = (Player)sender;
			// Bukkit.getPlayer does a loose lookup by name among online players, unlike the
			// getPlayerExact calls in later commands. A partial name such as "ab" can therefore
			// resolve to a player whose name starts with it.
			final Player target = Bukkit.getPlayer(args[1]);
			if(target == null){
				// The typed name, not a resolved one, goes into %player% here, because no player
				// was found.
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuCevrimDisi").replace("&", "§").replace("%player%", args[1])));
			}else{
			if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("yaratici")){
				// Changing another player's mode uses separate essas.o.* nodes, so permission for
				// your own mode does not grant it for others. The target gets the same self
				// message as in the one-argument form, and the sender gets a template that carries
				// the target's name.
				if(p.hasPermission("essas.o.creative")){
				target.setGameMode(GameMode.CREATIVE);
				target.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfYaratici").replace("&","§")));
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuYaratici").replace("&","§").replace("%player%", target.getName())));
				}else{
					p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
				}
			}
			else if(args[0].equalsIgnoreCase("0")  || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("hayatta")){
				if(p.hasPermission("essas.o.survival")){
				target.setGameMode(GameMode.SURVIVAL);
				target.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfHayatta").replace("&", "§")));
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuHayatta").replace("&","§").replace("%player%", target.getName())));
			}else{
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
			}
			else if(args[0].equalsIgnoreCase("2")  || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("maceraci")){
				if(p.hasPermission("essas.o.adventure")){
				target.setGameMode(GameMode.ADVENTURE);
				target.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfMaceraci").replace("&", "§")));
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuMaceraci").replace("&","§").replace("%player%", target.getName())));
			}else{
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
			}
			else if(args[0].equalsIgnoreCase("3")  || args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("izleyici")){
				//Spectator komutlari
				if(p.hasPermission("essas.o.spectator")){
				target.setGameMode(GameMode.SPECTATOR);
				target.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfIzleyici").replace("&", "§")));
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuIzleyici").replace("&", "§").replace("%player%", target.getName())));
			}else{
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
			}
			else{
				// An unknown mode together with a target name sends oyuncuKullanim rather than the
				// one-argument usage template.
				p.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuKullanim").replace("&", "§")));
			}
		}
	}
	}
		//gamemode
		//canlan
		if(label.equalsIgnoreCase("canlan")){
			// This command turns away every non-player sender, not only the console.
			if(!(sender instanceof Player)){
				sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.nonPlayer").replace("&","§")));
			}else{
				final Player player = (Player)sender;
				// With no arguments the sender heals themselves. With one or more, only args[0] is
				// used, as an exact player name, and any extra words are ignored.
				if(args.length == 0){
					if(player.hasPermission("essas.canlan")){
						// The confirmation is sent before health and food change, so the message
						// still arrives if a later step fails.
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfCanlan").replace("&","§")));
						// Bukkit rejects a health value above the player's maximum health, so 20.0
						// needs a maximum of at least 20. Food level 20 is full hunger.
						player.setHealth(20.0);
						player.setFoodLevel(20);
					}else{
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
					}
				}else if(player.hasPermission("essas.o.canlan")){
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null){
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuCevrimDisi").replace("&","§").replace("%player%", args[0])));
					}else{
						// The sender is told first, using the target's resolved name, and then the
						// target gets the self message.
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuCanlan").replace("&","§").replace("%player%", target.getName())));
						target.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfCanlan").replace("&","§")));
						target.setHealth(20.0);
						target.setFoodLevel(20);
					}
				}else{
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
				}
			}
	    }
		//canlan
		//acliksil 
		if(label.equalsIgnoreCase("acliksil")){
			if(!(sender instanceof Player)){
				sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.nonPlayer").replace("&","§")));
			}else{
				final Player player = (Player)sender;
				// The permission is checked before the argument count, so a player without
				// essas.acliksil gets permEksik even for a bare call.
				if(player.hasPermission("essas.acliksil")){
					if(args.length == 0){
						// No self form exists. Without a name the player only gets the usage
						// template.
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.aclikSilKullanim").replace("&","§")));
					}else{
						final Player target = Bukkit.getPlayerExact(args[0]);
						if(target == null){
							player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuCevrimDisi").replace("&","§").replace("%player%", args[0])));
						}else{
							player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuAclikSil").replace("&","§").replace("%player%", target.getName())));
							target.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfAclikSil").replace("&","§")));
							// Only the food bar is set to zero. Health and saturation are left as
							// they are.
							target.setFoodLevel(0);
						}
					}
				}else{
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
				}
			}
	    }
		//acliksil
		//oldur
		if(label.equalsIgnoreCase("oldur")){
	    	// Only the console is tested here; every other sender goes to the Player cast.
	    	if(sender instanceof ConsoleCommandSender){
	    		sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.nonPlayer").replace("&","§")));
			}else{
				final Player player = (Player)sender;
				if(player.hasPermission("essas.oldur")){
				// A bare "/oldur" from a permitted player shows usage instead of acting on the
				// sender.
				if(args.length == 0){
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oldurKullanim").replace("&","§")));
				}else {
					final Player target = Bukkit.getPlayerExact(args[0]);
					if (target == null) {
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuCevrimDisi").replace("&", "§").replace("%player%", args[0])));
					} else {
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuOldur").replace("&", "§").replace("%player%", target.getName())));
						target.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.selfOlduruldun").replace("&", "§")));
						// Health 0 kills the target through the server's normal death handling,
						// and both messages are sent before it.
						target.setHealth(0.0);
					}
				}
							}else{
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
				}
			}
	    }
		//oldur
		//Essaskomutlari
		if(label.equalsIgnoreCase("essas")){
			if(sender instanceof ConsoleCommandSender){
				if(args.length == 0){
					sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.reloadDogruKullanim").replace("&","§")));
				}
				else if(args.length == 1){
					// Only the exact word "reload", in any case, does anything. From the console,
					// any other single argument, or two or more arguments, produce no reply.
					if(args[0].equalsIgnoreCase("reload")){
						// Both reload calls run before getConfig() is read below, so Metin.Plugin
						// and Metin.Can come from the fresh file.
						plugin.reloadConfigEvents();
						plugin.reloadConfig();
						// The console path calls plugin.broadcast(), while the player path cancels
						// Main.broadcastdongu and calls broadcastrun() instead.
						plugin.broadcast();
						try {
							// Writes the messages loaded at the start of this call back to
							// mesajlar.yml. An IOException is only printed, and the reload goes
							// on.
							fc.save(f);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// metinloc.yml holds the stone's world and block coordinates, written by
						// "metintasi" and cleared by "metinsil".
						final File mloca = new File(plugin.getDataFolder(), "metinloc.yml");
						final FileConfiguration mloc = YamlConfiguration.loadConfiguration(mloca);
						if(plugin.getConfig().getBoolean("Metin.Plugin")) {
							// Cancels whatever task id Listeners.metintasicooldown holds before
							// any stone is placed again. This runs whenever Metin.Plugin is true,
							// even if no location is saved.
							Bukkit.getScheduler().cancelTask(Listeners.metintasicooldown);
							// The WORLD key works as the marker that a stone exists. After
							// "metinsil" it is null, so this block is skipped.
							if(mloc.getString("TasLocation.WORLD") != null){
								// The stone's counter goes back to the configured Metin.Can value
								// at reload time, not when the delayed task runs.
								Main.can = plugin.getConfig().getInt("Metin.Can");
								// The coordinates are stored as whole block numbers and widened to
								// double for the Location. For example, a stored X of 120 becomes
								// 120.0.
								double x = mloc.getInt("TasLocation." + "X");
								double y = mloc.getInt("TasLocation." + "Y");
								double z = mloc.getInt("TasLocation." + "Z");
								String worldName = mloc.getString("TasLocation." + "WORLD");
								// getWorld returns null for a world that is not loaded, so the
								// saved world must be loaded for the delayed block change to work.
								final World world = Bukkit.getServer().getWorld(worldName);
								final Location tas = new Location(world, x, y, z);
								// Runs once on the main server thread after 20 ticks, which is one
								// second at the normal tick rate. It then marks the stone as alive
								// and sets the block at the saved spot to sponge.
								Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									@Override
									public void run() {
										Listeners.olucanli = "Canlı";
										tas.getBlock().setType(Material.SPONGE);
									}
								}, 20L);
							}
						}
						// The reload confirmation goes out right away, before the delayed block
						// change runs.
						sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.configReload").replace("&","§")));
					}
				}
			}else{
			final Player player = (Player)sender;
			// A player without essas.reload gets permEksik whatever the arguments are.
			if(player.hasPermission("essas.reload")){
				if(args.length == 0){
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.reloadDogruKullanim").replace("&","§")));
				}else if(args.length == 1){
					if(args[0].equalsIgnoreCase("reload")){
						plugin.reloadConfigEvents();
						plugin.reloadConfig();
						// Unlike the console path, the player path does not save mesajlar.yml. It
						// restarts the broadcast loop by first cancelling the id stored in
						// Main.broadcastdongu.
						Bukkit.getScheduler().cancelTask(Main.broadcastdongu);
						plugin.broadcastrun();

						final File mloca = new File(plugin.getDataFolder(), "metinloc.yml");
						final FileConfiguration mloc = YamlConfiguration.loadConfiguration(mloca);
						if(plugin.getConfig().getBoolean("Metin.Plugin")) {
							Bukkit.getScheduler().cancelTask(Listeners.metintasicooldown);
							if(mloc.getString("TasLocation.WORLD") != null){
								Main.can = plugin.getConfig().getInt("Metin.Can");
								double x = mloc.getInt("TasLocation." + "X");
								double y = mloc.getInt("TasLocation." + "Y");
								double z = mloc.getInt("TasLocation." + "Z");
								String worldName = mloc.getString("TasLocation." + "WORLD");
								final World world = Bukkit.getServer().getWorld(worldName);
								final Location tas = new Location(world, x, y, z);
								Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									@Override
									public void run() {
										Listeners.olucanli = "Canlı";
										tas.getBlock().setType(Material.SPONGE);
									}
								}, 20L);
							}
						}

						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.configReload").replace("&","§")));
					}else{
						// A player who types a single word other than reload gets the usage
						// template, while the console gets nothing in that case.
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.reloadDogruKullanim").replace("&","§")));
					}
				}
			}else{
				player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
		}
		}
		//KelimeOyunu Tekrarla
		if(label.equalsIgnoreCase("kelimeoyunu")){
			if(sender instanceof ConsoleCommandSender){
				if(args.length == 0){
					sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.kelimeOyunuTekrarlaKullanim").replace("&","§")));
				}else if(args.length == 1){
					if(args[0].equalsIgnoreCase("tekrarla")){
						// The confirmation is sent before the restart, so it appears even if the
						// restart step fails.
						sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.kelimeOyunuTekrarBaslatildi").replace("&","§")));
						Bukkit.getScheduler().cancelTask(ChatEvent.donguID);
						plugin.ChatEventBaslat();
					}else{
						sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.kelimeOyunuTekrarlaKullanim").replace("&","§")));
					}
				}
			}else {
				final Player player = (Player) sender;
				// The player path needs essas.kelimeoyunu.tekrarla before it even shows usage. The
				// console path has no such check.
				if (player.hasPermission("essas.kelimeoyunu.tekrarla")) {
					if (args.length == 0) {
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.kelimeOyunuTekrarlaKullanim").replace("&", "§")));
					} else if (args.length == 1) {
						if (args[0].equalsIgnoreCase("tekrarla")) {
							sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.kelimeOyunuTekrarBaslatildi").replace("&", "§")));
							Bukkit.getScheduler().cancelTask(ChatEvent.donguID);
							plugin.ChatEventBaslat();
						} else {
							player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.kelimeOyunuTekrarlaKullanim").replace("&", "§")));
						}
					}
				} else {
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§")));
				}
			}
			}
		//KelimeOyunu Tekrarla
		if(label.equalsIgnoreCase("temizle")){
			if(sender instanceof ConsoleCommandSender) {
				if (args.length == 0) {
					sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.temizleKullanim").replace("&", "§")));
				} else if (args[0].equalsIgnoreCase("herkes")) {
					for (final Player p : Bukkit.getOnlinePlayers()) {
						for (int i = 0; i < 30; i++) {
							p.sendMessage("");
						}
					}
					// The console's clear-all broadcast uses a template with no %player%
					// substitution.
					Bukkit.getServer().broadcastMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.temizleKonsol").replace("&","§")));
				} else if (args[0].equalsIgnoreCase("ben")) {
					// The "ben" option clears the sender's own chat, which does not apply to the
					// console, so it only gets the konsolYapamaz message.
					sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.konsolYapamaz").replace("&","§")));
				} else {
					// Clearing one player needs an exact online name; otherwise the offline
					// template echoes the typed name.
					final Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null){
						sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuCevrimDisi").replace("&","§").replace("%player%", args[0])));
					} else {
					for (int i = 0; i < 30; i++) {
						target.sendMessage("");
					}
					sender.sendMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.oyuncuSohbetTemizle").replace("&","§").replace("%player%", target.getName())));
					target.sendMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.yetkiliOyuncuyuTemizledi").replace("&","§")));
					}

				}
		}else{
		// Players can see usage without permission. Each action checks its own node:
		// essas.temizle.herkes for everyone, essas.temizle.ben for themselves and
		// essas.temizle.baskasi for another player.
		final Player player = (Player)sender;	
		if(args.length == 0){
			sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.temizleKullanim").replace("&", "§")));
			}else if(args[0].equalsIgnoreCase("herkes")){
				if(sender.hasPermission("essas.temizle.herkes")){
				for(final Player p : Bukkit.getOnlinePlayers()){
					for(int i = 0; i < 30; i++){
						p.sendMessage("");
					}
				}
				// Unlike the console version, the player clear-all broadcast names who cleared the
				// chat through %player%.
				Bukkit.getServer().broadcastMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.sohbetGlobalTemizle").replace("&","§").replace("%player%", sender.getName())));
			}else{
				player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
				}
		}else if(args[0].equalsIgnoreCase("ben")){
			if(sender.hasPermission("essas.temizle.ben")){
			for(int i = 0; i < 30; i++){
				player.sendMessage("");
			}
			player.sendMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.temizleKendiSohbeti").replace("&","§")));
		}else{
			 player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
		}else {
			if (sender.hasPermission("essas.temizle.baskasi")) {
				final Player target = Bukkit.getPlayerExact(args[0]);
				if(target == null){
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.oyuncuCevrimDisi").replace("&","§").replace("%player%", args[0])));
				} else {
				for (int i = 0; i < 30; i++) {
					target.sendMessage("");
				}
				// The sender is confirmed and the target is told, and both messages come after the
				// 30 empty lines, so they stay visible.
				player.sendMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.oyuncuSohbetTemizle").replace("&","§").replace("%player%", target.getName())));
				target.sendMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.yetkiliOyuncuyuTemizledi").replace("&","§")));
				}

			} else {
				player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&","§")));
			}
		}
		}
	    }
		//Sustur
		if(cmd.getName().equalsIgnoreCase("sustur")){
		// "sustur" toggles the static Main.globalmute flag. A sender without essas.sustur gets no
		// reply.
		if(sender.hasPermission("essas.sustur")){
							if(!Main.globalmute){
								// The announcement is broadcast before the flag flips. Only one
								// branch runs per call, so each call switches the flag exactly
								// once.
								Bukkit.broadcastMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.sohbetiKapat").replace("&", "§").replace("%player%", sender.getName())));
								Main.globalmute = true;
							}else if(Main.globalmute){
								Bukkit.broadcastMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.sohbetiAc").replace("&", "§").replace("%player%", sender.getName())));
								Main.globalmute = false;
							}
		}	
	}
		//Sohbet AÇ/KAPA menüsü
		if(label.equalsIgnoreCase("sohbet")){
			// "sohbet" opens a 9-slot menu. Only the console is turned away here.
			if(sender instanceof ConsoleCommandSender){
				sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.konsolYapamaz").replace("&","§")));
			}else{
			final Player player = (Player)sender;
				// The inventory is owned by the player, and its title is the colour-translated
				// "&dSohbet".
				Inventory sohbet = Bukkit.getServer().createInventory(player, 9, Main.color("&dSohbet"));
				ItemStack gui1 = Main.guiMenu1();
				ItemStack gui2 = Main.guiMenu2();
				ItemStack gui3 = Main.guiMenu3();
				// The three menu items from Main go into slots 2, 4 and 6 of the nine slots (0 to
				// 8), placed symmetrically around the middle slot, 4.
				sohbet.setItem(2, gui1);
				sohbet.setItem(6, gui2);
				sohbet.setItem(4, gui3);
				player.openInventory(sohbet);
			}
		}
		//AdakıT
		if(label.equalsIgnoreCase("adakit")){
			// adakitAlanlar.yml keeps, under "Alanlar", the names of players who have claimed the
			// kit. It is reloaded on each call so the check sees the latest saved list.
			final File adakit = new File(plugin.getDataFolder(), "adakitAlanlar.yml");
			final FileConfiguration alanlar = YamlConfiguration.loadConfiguration(adakit);
			final Player player = sender instanceof Player ? (Player)sender : null;
			List<String> hasPack = new ArrayList<>();
			// The list is copied into a new ArrayList so the sender's name can be appended and
			// written back as a whole.
			hasPack.addAll(alanlar.getStringList("Alanlar"));
			// Any argument at all gets the yanlisKomut reply. Only the bare command claims the
			// kit, and only while AdakitAcik is true.
			if (args.length == 0) {
				if (plugin.getConfig().getBoolean("AdakitAcik")) {
					if (sender instanceof ConsoleCommandSender) {
						sender.sendMessage(Main.color(fc.getString("Prefix.adakitPrefix") + " " + fc.getString("Komutlar.konsolYapamaz").replace("&", "§")));
					} else if (!(hasPack.contains(player.getName()))) {
						hasPack.add(player.getName());
						alanlar.set("Alanlar", hasPack);
						try {
							alanlar.save(adakit);
						} catch (final IOException e) {
							e.printStackTrace();
						}
						String adaKitYeniAlan = Main.color(fc.getString("Prefix.adakitPrefix") + " " + fc.getString("Adakit.adaKitYeniAlan"));
						adaKitYeniAlan = adaKitYeniAlan.replaceAll("&", "§");
						adaKitYeniAlan = adaKitYeniAlan.replaceAll("%player%", player.getName());
						player.sendMessage(adaKitYeniAlan);
						// Each entry in the config list "AdaKit" runs as the console, so it does
						// not depend on the player's own permissions. For example, an entry "give
						// %player% bread 16" for player p1 runs as "give p1 bread 16".
						for (String adakitKomut : plugin.getConfig().getStringList("AdaKit")) {
							adakitKomut = adakitKomut.replaceAll("&", "§");
							adakitKomut = adakitKomut.replaceAll("%player%", player.getName());
							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), adakitKomut);
						}
					} else if (player.hasPermission("essas.adakit.bypass")) {
						String adaKitYeniAlan = Main.color(fc.getString("Prefix.adakitPrefix") + " " + fc.getString("Adakit.adaKitYeniAlan").replace("&", "§").replace("%player%", player.getName()));
						player.sendMessage(adaKitYeniAlan);
						for (String adakitKomut : plugin.getConfig().getStringList("AdaKit")) {
							adakitKomut = adakitKomut.replaceAll("&", "§");
							adakitKomut = adakitKomut.replaceAll("%player%", player.getName());
							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), adakitKomut);
						}
					} else {
						// Everyone else who is already on the list gets only the already-claimed
						// message.
						String adaKitOncedenAlimis = Main.color(fc.getString("Prefix.adakitPrefix") + " " + fc.getString("Adakit.adaKitOncedenAlmis"));
						adaKitOncedenAlimis = adaKitOncedenAlimis.replaceAll("&", "§");
						adaKitOncedenAlimis = adaKitOncedenAlimis.replaceAll("%player%", player.getName());
						player.sendMessage(adaKitOncedenAlimis);
					}
				} else {
					// When AdakitAcik is false, every sender, the console included, gets the
					// disabled message.
					String pluginDevreDisi = Main.color(fc.getString("Prefix.adakitPrefix") + " " + fc.getString("Adakit.pluginDevreDisi"));
					pluginDevreDisi = pluginDevreDisi.replaceAll("&", "§");
					sender.sendMessage(pluginDevreDisi);
				}
				} else if (args.length >= 1) {
					sender.sendMessage(Main.color(fc.getString("Prefix.adakitPrefix") + " " + fc.getString("Adakit.yanlisKomut").replace("&", "§")));
				}
			}
			//AdakıT
			//give all
			if(label.equalsIgnoreCase("giveall")){
				if(sender instanceof Player) {
					if (sender.hasPermission("essas.giveall")) {
						if (args.length == 0) {
							sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + (fc.getString("Diger.giveAllKullanim".replace("&", "§")))));
						}
						// The two checks, zero and at least one argument, rule each other out, so
						// only one of them applies.
						if (args.length >= 1) {
							sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + (fc.getString("Diger.giveAllBasariyla".replace("&", "§")))));
							// Each argument is followed by a space, so the line ends with one. For
							// example, "/giveall give %player% diamond 1" with players a and b
							// dispatches "give a diamond 1 " and then "give b diamond 1 ".
							StringBuilder builder = new StringBuilder();
							for (int i = 0; i < args.length; i++) {
								builder.append(args[i] + " ");
							}
							String arglar = builder.toString();
							for (Player p : Bukkit.getOnlinePlayers()) {
								// Every run goes through the console sender, so it works with
								// console rights whoever started giveall.
								Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), arglar.replace("&", "§").replace("%player%", p.getName()));
							}
						}
					} else {
						sender.sendMessage(Main.color((fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§")) + "&e essas.giveall"));
					}
				}
				// The console may use giveall without a permission check. A sender that is neither
				// a player nor the console matches neither block and gets no reply.
				if(sender instanceof ConsoleCommandSender) {
					if (args.length == 0) {
						sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + (fc.getString("Diger.giveAllKullanim".replace("&", "§")))));
					}
					if (args.length >= 1) {
						sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + (fc.getString("Diger.giveAllBasariyla".replace("&", "§")))));
						StringBuilder builder = new StringBuilder();
						for (int i = 0; i < args.length; i++) {
							builder.append(args[i] + " ");
						}
						String arglar = builder.toString();
						for (Player p : Bukkit.getOnlinePlayers()) {
							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), arglar.replace("&", "§").replace("%player%", p.getName()));
						}
					}
				}
			}
			//give all
			//otoevent
		if(label.equalsIgnoreCase("otoevent")) {
			// All use of "otoevent" is blocked unless OtoEvent.Eventler is true, and then every
			// sender gets the disabled message.
			if (plugin.getConfig().getBoolean("OtoEvent.Eventler")) {
				if (sender instanceof Player) {
					if (sender.hasPermission("essas.otoevent")) {
						if (args.length == 1) {
							// "yap" is compared case-sensitively here, unlike the subcommands of
							// the other commands.
							if (args[0].equals("yap")) {
								for (final Player p : Bukkit.getOnlinePlayers()) {
									// For each online player, each reward line in
									// OtoEvent.Verilecekler has %player% filled in and is
									// dispatched as the console.
									for (String otoeventOdul : plugin.getConfig().getStringList("OtoEvent.Verilecekler")) {
										otoeventOdul = otoeventOdul.replaceAll("&", "§");
										otoeventOdul = otoeventOdul.replaceAll("%player%", p.getName());
										Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), otoeventOdul);
										Bukkit.getScheduler().cancelTask(Main.otoeventid);
										plugin.otoEventBaslat();
									}
								}
							} else {
								sender.sendMessage(Main.color(fc.getString("Prefix.otoEvent") + " " + (fc.getString("Diger.otoEventKullanim".replace("&", "§")))));
							}
						} else {
							// A player who gives any number of arguments other than one gets
							// otoEventArg. The console gets no reply in that case.
							sender.sendMessage(Main.color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventArg")));
						}
					} else {
						sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§") + " &eessas.otoevent"));
					}
				} else {
					if (args.length == 1) {
						if (args[0].equals("yap")) {
							for (final Player p : Bukkit.getOnlinePlayers()) {
								for (String otoeventOdul : plugin.getConfig().getStringList("OtoEvent.Verilecekler")) {
									otoeventOdul = otoeventOdul.replaceAll("&", "§");
									otoeventOdul = otoeventOdul.replaceAll("%player%", p.getName());
									Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), otoeventOdul);
									Bukkit.getScheduler().cancelTask(Main.otoeventid);
									plugin.otoEventBaslat();
								}
							}
						} else {
						 	sender.sendMessage(Main.color(fc.getString("Prefix.otoEvent") + " " + (fc.getString("Diger.otoEventKullanim".replace("&", "§")))));
						}
					}
				}
			} else{
				sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Diger.otoEventDevreDisi").replace("&","§")));
			}
		}
			//setspawn
			if(label.equalsIgnoreCase("spawnayarla")) {
				// spawnayarla saves the sender's block position and world name to spawnloc.yml.
				// Facing direction (yaw and pitch) is not stored.
				final File spawnloc = new File(plugin.getDataFolder(), "spawnloc.yml");
				final FileConfiguration loc = YamlConfiguration.loadConfiguration(spawnloc);
				if (sender instanceof ConsoleCommandSender) {
					sender.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.konsolYapamaz").replace("&", "§")));
				} else {
					Player player = (Player) sender;
					if (sender.hasPermission("essas.setspawn")) {
						// getBlockX and the like give whole block coordinates, so a player
						// standing at x = 10.7 is saved as 10.
						loc.set("Spawn.Loc.X", player.getLocation().getBlockX());
						loc.set("Spawn.Loc.Y", player.getLocation().getBlockY());
						loc.set("Spawn.Loc.Z", player.getLocation().getBlockZ());
						loc.set("Spawn.World", player.getWorld().getName());
						try {
							loc.save(spawnloc);
						} catch (final IOException e) {
							e.printStackTrace();
						}
						// The success message is sent even when saving threw an IOException, which
						// is only printed.
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Diger.spawnLocKaydedildi").replace("&", "§")));
					} else {
						player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§")));
					}
				}
			}
			//essas.setspawn
			//Duyuru
			if (label.equalsIgnoreCase("duyuru")) {
				// player is null for non-player senders, but it is only used inside the Player
				// branch below.
				Player player = sender instanceof Player ? (Player) sender : null;
				if (sender instanceof Player) {
					if (player.hasPermission("essas.duyuru")) {
						// All arguments are joined with single spaces and trimmed. A bare
						// "/duyuru" therefore sends an empty line to everyone.
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < args.length; i++) {
							sb.append(args[i]).append(" ");
						}
						String allArgs = sb.toString().trim();
						for (Player p : Bukkit.getOnlinePlayers()) {
							// When Anons.Cerceveler is true, each player gets the Anons.Baslik
							// line before the announcement and the Anons.Altlik line after it.
							if(plugin.getConfig().getBoolean("Anons.Cerceveler")) {
								p.sendMessage(Main.color(fc.getString("Anons.Baslik")));
							}
							p.sendMessage(Main.color(allArgs));
							if(plugin.getConfig().getBoolean("Anons.Cerceveler")) {
								p.sendMessage(Main.color(fc.getString("Anons.Altlik")));
							}
						}
					} else {
						// The templates in this command are passed to Main.color directly, with no
						// prefix and no "&" replacement, unlike most other replies.
						player.sendMessage(Main.color(fc.getString("Komutlar.permEksik")));
					}
				} else {
					// A non-player sender is answered through the server console sender, not
					// through the sender object itself.
					Bukkit.getServer().getConsoleSender().sendMessage(Main.color(fc.getString("Komutlar.konsolYapamaz")));
				}
			}
		//Duyuru
		//Metin Koy-Can-Sil
		if(label.equalsIgnoreCase("metintasi")){
			// "metintasi" records the block the player is looking at as the stone's location. It
			// does not change the block; the block is set to sponge by the delayed task in the
			// reload path.
			if(sender instanceof Player){
				if(sender.hasPermission("essas.metin.koy")){
					final File mloca = new File(plugin.getDataFolder(), "metinloc.yml");
					final FileConfiguration mloc = YamlConfiguration.loadConfiguration(mloca);
					Player player = (Player)sender;
					mloc.set("TasLocation." + "WORLD", player.getWorld().getName());
					// getTargetBlock with a null set treats only air as see-through and looks at
					// most 20 blocks away. With nothing solid in range it returns the last block
					// reached.
					mloc.set("TasLocation." + "X",player.getTargetBlock(null,20).getLocation().getBlockX());
					mloc.set("TasLocation." + "Y",player.getTargetBlock(null,20).getLocation().getBlockY());
					mloc.set("TasLocation." + "Z",player.getTargetBlock(null,20).getLocation().getBlockZ());
					try {
						mloc.save(mloca);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Marking the stone alive and resetting Main.can to Metin.Can makes a newly
					// placed stone start at full strength.
					Listeners.olucanli = "Canlı";
					Main.can = plugin.getConfig().getInt("Metin.Can");
					player.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Metin.tasYerlesti")));
				}else{
					sender.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Komutlar.permEksik")));
				}
			}else{
				sender.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Komutlar.konsolYapamaz")));
			}
		}
		if(label.equalsIgnoreCase("metincan")){
			if(sender instanceof Player){
				Player player = (Player)sender;
				// "metincan" needs no permission. It fills %can% with Main.can and adds the alive
				// or dead status from Listeners.olucanli after the message.
				player.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Metin.caniKaldi").replaceAll("%can%", Integer.toString(Main.can)) + "&b " + Listeners.olucanli));
			}else{
				sender.sendMessage(Main.color(fc.getString("Komutlar.konsolYapamaz")));
				}
		}
		// "metinsil" deletes the saved location and marks the stone dead, but leaves the block in
		// the world as it is.
		if(label.equalsIgnoreCase("metinsil")){
			if(sender instanceof Player) {
				if (sender.hasPermission("essas.metin.sil")) {
					final File mloca = new File(plugin.getDataFolder(), "metinloc.yml");
					final FileConfiguration mloc = YamlConfiguration.loadConfiguration(mloca);
					// Setting a key to null removes it from the config, so the WORLD check in the
					// reload path then skips placing the stone.
					mloc.set("TasLocation." + "WORLD", null);
					mloc.set("TasLocation." + "X", null);
					mloc.set("TasLocation." + "Y", null);
					mloc.set("TasLocation." + "Z", null);
					try {
						mloc.save(mloca);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Main.can is reset to the configured value here too, so a stone placed later
					// starts full even before a reload.
					Main.can = plugin.getConfig().getInt("Metin.Can");
					Listeners.olucanli = "Ölü";
					sender.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Prefix.MetinTasi") + " " + fc.getString("Metin.metinSil")));
				}else{
					sender.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Komutlar.permEksik")));
				}
			}else{
				sender.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Komutlar.konsolYapamaz")));
			}
		}
		// Every path returns true, so Bukkit never prints the usage text registered for a command;
		// each block sends its own usage message.
		return true;
	}

}
