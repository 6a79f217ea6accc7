/*
 * Reacts to Bukkit events for a server plugin: ending a chat word game, announcing joins and
 * quits, enforcing a global chat mute, running the buttons of the "Sohbet" chat menu, returning
 * players who fall to Y −60 or below to a saved spawn, and running a breakable sponge stone with a
 * hit counter and a respawn timer. Most handlers reload mesajlar.yml from the data folder on every
 * event to get message texts, and read feature switches from the main config. State is shared
 * through static fields on Main (globalmute, koruma, can), on ChatEvent (basladi, hedef) and on
 * this class.
 */
package me.welnevan.ana;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {

	private Main plugin;
	public Listeners(Main plugin) {
		this.plugin = plugin;
	}

	// Variable

	private int voidcancel = 1;
	/**
	 * Task id of the stone respawn task, -1 until the first destruction schedules one;
	 * onBlockBreak cancels it when the scheduler reports it as currently running.
	 */
	public static int metintasicooldown = -1;
	/**
	 * Stone state: "Ölü" after destruction and "Canlı" once the respawn task rebuilds the sponge.
	 * It starts as "Ölü", so until the first respawn a block placed on the stone spot is turned
	 * into air.
	 */
	public static String olucanli = "Ölü";

	// Event

	@EventHandler
	public synchronized void dinleyici(AsyncPlayerChatEvent e) {
		// A null ChatEvent.basladi means no round is open. The method is synchronized on this
		// listener, so two async chat threads can't both pass this check for the same round.
		if (ChatEvent.basladi != null) {
			// Only an exact, case-sensitive match of the whole message wins.
			if (e.getMessage().equals(ChatEvent.hedef)) {

				// ConfigFile

				File f = new File(plugin.getDataFolder(), "mesajlar.yml");
				FileConfiguration fc = YamlConfiguration.loadConfiguration(f);

				Player player = e.getPlayer();

				// sohbet ayri bir is parcaciginda gelir: oduller sunucunun ana is parcaciginda verilir
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						// Each reward line from KelimeOyunu.Komutlar runs as a console command,
						// with & turned into § and %player% into the winner's name.
						for(String kelimeoyunuodul : plugin.getConfig().getStringList("KelimeOyunu.Komutlar")) {
							kelimeoyunuodul = kelimeoyunuodul.replaceAll("&", "§");
							kelimeoyunuodul = kelimeoyunuodul.replaceAll("%player%", player.getName());
							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), kelimeoyunuodul);
						}
					}
				}, 0L);

				// Seconds left in a 20-second window that starts at ChatEvent.basladi. An answer
				// 7,250 ms after the start gives 20000 − 7250 = 12750 ms, then 12.75, which "#.##"
				// prints as "12.75"; 12.5 prints as "12.5".
				double zmn = 20000L - (new Date().getTime() - ChatEvent.basladi.getTime());
				zmn = zmn / 1000;
				String zmns = new DecimalFormat("#.##").format(zmn);

				Bukkit.broadcastMessage(
						Main.color(fc.getString("Prefix.kelimeOyunuPrefix") + " " + fc.getString("KelimeOyunu.saniyeKalaKazandi").replace("&", "§").replace("%sn%", zmns).replace("%player%", e.getPlayer().getName())));
				e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BURP, 1.0f, 1.0f);
				// Cancelling keeps the winning answer out of public chat.
				e.setCancelled(true);
				// Clearing the start time closes the round, so later matching messages are
				// ignored.
				ChatEvent.basladi = null;
			}
		}
	}

	@EventHandler
	public void PlayerGirince(PlayerJoinEvent event) {

		// ConfigFile

		File f = new File(plugin.getDataFolder(), "mesajlar.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(f);

		String girismesaji = plugin.getConfig().getString("GirisCikis.GirisMesaji");
		String ilkgiris = plugin.getConfig().getString("GirisCikis.IlkGirisMesaji");
		Player player = event.getPlayer();
		ilkgiris = ilkgiris.replaceAll("%player%", player.getName());
		girismesaji = girismesaji.replaceAll("&", "§");
		girismesaji = girismesaji.replaceAll("%player%", player.getName());
		ilkgiris = ilkgiris.replaceAll("&", "§");
		// Nothing is announced when GirisCikis.Mesajlar is false.
		if (plugin.getConfig().getBoolean("GirisCikis.Mesajlar")) {
			// First-time players are always announced, even with essas.gizligiris; the hidden join
			// only applies to returning players.
			if (!player.hasPlayedBefore()) {
				Bukkit.getServer().broadcastMessage(Main.color(ilkgiris));
			} else {
				// Holders of essas.gizligiris get a private note instead of a broadcast.
				if (player.hasPermission("essas.gizligiris")) {
					player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Diger.gizliGiris").replace("&", "§")));
				} else {
					Bukkit.getServer().broadcastMessage(Main.color(girismesaji));
				}
			}
		}
	}

	@EventHandler
	public void PlayerCikinca(PlayerQuitEvent event) {

		String cikismesaji = plugin.getConfig().getString("GirisCikis.CikisMesaji");
		Player player = event.getPlayer();
		cikismesaji = cikismesaji.replaceAll("&", "§");
		cikismesaji = cikismesaji.replaceAll("%player%", player.getName());
		if (plugin.getConfig().getBoolean("GirisCikis.Mesajlar")) {
			// A hidden quit sends a fixed text to the leaving player only, not a text from
			// mesajlar.yml.
			if (player.hasPermission("essas.gizligiris")) {
				player.sendMessage(Main.color("&cGizli çıkış yapıldı."));
			} else {
				Bukkit.getServer().broadcastMessage(Main.color(cikismesaji));
			}
		}
	}

	@EventHandler
	public void OnChat(AsyncPlayerChatEvent event) {

		// ConfigFile

		File f = new File(plugin.getDataFolder(), "mesajlar.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(f);

		Player player = event.getPlayer();
		// Players with essas.sustur.bypass can still chat while the global mute is on; the mute is
		// toggled from slot 6 of the Sohbet menu.
		if (!player.hasPermission("essas.sustur.bypass") && Main.globalmute == true) {
			event.setCancelled(true);
			player.sendMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.sohbetKapaliYazamazsin").replace("&", "§")));
		}
	}

	@SuppressWarnings("unused")
	@EventHandler
	private void inventoryClick(InventoryClickEvent e) {

		// ConfigFile

		File f = new File(plugin.getDataFolder(), "mesajlar.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(f);

		Player p = (Player) e.getWhoClicked();
		// The menu is recognised by its coloured title, and every click inside it is cancelled so
		// its items can't be taken out.
		if (e.getInventory().getTitle().equalsIgnoreCase(Main.color("&dSohbet"))) {
			e.setCancelled(true);
			// Empty slots and air are skipped before the item meta is read.
			if (e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR))
				return;
			// Each button is recognised by both its raw slot and its display name: slot 2 clears
			// chat for everyone, slot 4 clears your own chat, slot 6 toggles the mute.
			if (e.getRawSlot() == 2 && e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase(Main.color("&bSohbeti temizle"))) {
				if (p.hasPermission("essas.temizle.herkes")) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						// Thirty empty lines push earlier messages out of each online player's
						// view.
						for (int i = 0; i < 30; i++) {
							player.sendMessage("");
						}
					}
					Bukkit.getServer().broadcastMessage(Main.color(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.tarafindanTemizlendi").replace("&", "§").replace("%player%", p.getName()))));
					p.closeInventory();
				} else {
					p.sendMessage(Main.color(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§") + " &eessas.temizle.herkes")));
					p.closeInventory();
				}

			}
			if (e.getRawSlot() == 6 && e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase(Main.color("&6Sohbeti Sustur/Ac"))) {
				if (p.hasPermission("essas.sustur")) {
					// The announcement goes out before the flag flips, and the menu is closed
					// after either choice.
					if (Main.globalmute == false) {
						Bukkit.broadcastMessage(Main.color(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.sohbetiKapat").replace("&", "§").replace("%player%", p.getName()))));
						Main.globalmute = true;
						p.closeInventory();
					} else if (Main.globalmute == true) {
						Bukkit.broadcastMessage(
								Main.color(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.sohbetiAc").replace("&", "§").replace("%player%", p.getName()))));
						Main.globalmute = false;
						p.closeInventory();
					}
				} else {
					p.sendMessage(Main.color(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§") + " &eessas.sustur")));
					p.closeInventory();
				}
			}
			if (e.getRawSlot() == 4 && e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase(Main.color("&dKendi sohbetini temizle!"))) {
				if (p.hasPermission("essas.temizle.ben")) {
					for (int i = 0; i < 30; i++) {
						p.sendMessage("");
					}
					p.sendMessage(Main.color(fc.getString("Prefix.sohbetPrefix") + " " + fc.getString("Sohbet.temizleKendiSohbeti").replace("&", "§")));
					p.closeInventory();
				} else {
					p.sendMessage(Main.color(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Komutlar.permEksik").replace("&", "§") + " &eessas.temizle.ben")));
					p.closeInventory();
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void sonsuzluk(PlayerMoveEvent e) {
		// When BoslugaDusenler.SpawnaIsinla is off, nothing happens; otherwise spawnloc.yml and
		// mesajlar.yml are reloaded on every move event.
		if (plugin.getConfig().getBoolean("BoslugaDusenler.SpawnaIsinla") == true) {

			// ConfigFile

			File spawnloc = new File(plugin.getDataFolder(), "spawnloc.yml");
			FileConfiguration loc = YamlConfiguration.loadConfiguration(spawnloc);
			File lang = new File(plugin.getDataFolder(), "mesajlar.yml");
			FileConfiguration fc = YamlConfiguration.loadConfiguration(lang);

			Player player = e.getPlayer();

			// Coordinates are read as whole numbers, so the spawn point sits on a block corner.
			double x = loc.getInt("Spawn.Loc.X");
			double y = loc.getInt("Spawn.Loc.Y");
			double z = loc.getInt("Spawn.Loc.Z");
			String worldName = loc.getString("Spawn.World");

			World world = Bukkit.getServer().getWorld(worldName);

			Location spawn = new Location(world, x, y, z);
			// The teleport happens only when the named world is loaded and the player's block Y is
			// −60 or lower.
			if (world != null && player.getLocation().getBlockY() <= -60) {
				player.teleport(spawn);
				player.sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + fc.getString("Diger.spawnaIsinlandi").replace("&", "§")));
				// Main.koruma makes onFallDamage cancel fall damage until the task clears it 30
				// ticks later (1.5 s at 20 ticks per second). The flag is shared, so during that
				// time fall damage is cancelled for every player.
				Main.koruma = true;
				voidcancel = Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						Main.koruma = false;
						Bukkit.getScheduler().cancelTask(voidcancel);
					}
				}, 30L);
			}
		}
	}

	@EventHandler
	public void onFallDamage(EntityDamageEvent event) {
		// Only fall damage to players is cancelled, and only while the spawn feature is on and the
		// protection flag is set.
		if (plugin.getConfig().getBoolean("BoslugaDusenler.SpawnaIsinla") == true) {
			if (Main.koruma) {
				if (event.getEntity() instanceof Player && event.getCause() == EntityDamageEvent.DamageCause.FALL) {
					event.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		if (plugin.getConfig().getBoolean("Metin.Plugin") == true) {

			// ConfigFile

			File mloca = new File(plugin.getDataFolder(), "metinloc.yml");
			FileConfiguration mloc = YamlConfiguration.loadConfiguration(mloca);
			File lang = new File(plugin.getDataFolder(), "mesajlar.yml");
			FileConfiguration fc = YamlConfiguration.loadConfiguration(lang);

			Block block = event.getBlock();
			Material material = block.getType();
			Player player = event.getPlayer();
			Location loc = block.getLocation();

			// The stone exists only once TasLocation.WORLD has been stored in metinloc.yml.
			if (mloc.getString("TasLocation.WORLD") != null) {
				double x = mloc.getInt("TasLocation.X");
				double y = mloc.getInt("TasLocation.Y");
				double z = mloc.getInt("TasLocation.Z");
				String worldName = mloc.getString("TasLocation.WORLD");

				World world = Bukkit.getServer().getWorld(worldName);

				Location tas = new Location(world, x, y, z);

				// Only a sponge at exactly the stored block location counts as the stone; other
				// sponges break normally.
				if (material.equals(Material.SPONGE) && block.getLocation().equals(tas)) {

					// The break is cancelled and the type is reset, so the stone stays in place
					// while hits are counted.
					event.setCancelled(true);
					block.setType(Material.SPONGE);

					for (int i = 0; i < 1; i++) {
						// Location.add changes loc itself, so the spawns stack upward. With the
						// stone at Y 64, the zombie appears at 65 and the skeleton at 66.
						player.getWorld().spawnEntity(loc.add(0, 1, 0), EntityType.ZOMBIE);
						if (plugin.getConfig().getBoolean("Metin.IskeletDogma") == true) {
							player.getWorld().spawnEntity(loc.add(0, 1, 0), EntityType.SKELETON);
						}
					}
					block.getDrops().clear();

					// Each hit while the counter is 1 or more lowers it by one. After a reset to
					// Metin.Can = 10, ten hits count down to 0 and the eleventh destroys the
					// stone.
					if (Main.can >= 1) {
						if (Bukkit.getServer().getScheduler().isCurrentlyRunning(metintasicooldown)) {
							Bukkit.getScheduler().cancelTask(metintasicooldown);
						}
						Main.can--;
						player.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Metin.caniKaldi").replaceAll("%can%", Integer.toString(Main.can))));
						if (plugin.getConfig().getBoolean("Metin.TasYariCanEventi") == true) {
							// The half-way point uses integer division: Metin.Can 10 triggers at
							// 5, and 7 triggers at 3.
							if (Main.can == plugin.getConfig().getInt("Metin.Can") / 2) {
								Bukkit.getServer().broadcastMessage(Main.color(fc.getString("Metin.tasYariCanKaldi")));
								for (int i = 0; i < 2; i++) {
									// Continuing from the raised loc, these two rounds add six
									// more mobs one block apart. From 66 they land at 67 to 72,
									// and the lightning strikes at that last spot.
									player.getWorld().spawnEntity(loc.add(0, 1, 0), EntityType.ZOMBIE);
									player.getWorld().spawnEntity(loc.add(0, 1, 0), EntityType.SKELETON);
									player.getWorld().spawnEntity(loc.add(0, 1, 0), EntityType.CREEPER);
								}

								for (int i = 0; i < 3; i++) {
									player.getWorld().spawnEntity(loc.add(0, 0, 0), EntityType.LIGHTNING);
								}
							}
						}
					} else {
						// Destruction removes the block, runs the Metin.KiranOdul console commands
						// with the breaker's name, and refills the counter before the respawn is
						// scheduled.
						olucanli = "Ölü";
						block.setType(Material.AIR);
						player.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Metin.tasYokEdildi")));
						for(String metintasiKiran : plugin.getConfig().getStringList("Metin.KiranOdul")) {
							metintasiKiran = metintasiKiran.replaceAll("&", "§");
							metintasiKiran = metintasiKiran.replaceAll("%player%", player.getName());
							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), metintasiKiran);
						}
						Main.can = plugin.getConfig().getInt("Metin.Can");
						// The delay is Metin.YenidenDogmaSuresi minutes in ticks: 20 × 60 × 5 =
						// 6000 ticks for 5 minutes.
						metintasicooldown = Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								olucanli = "Canlı";
								// The captured stored location is used, so the sponge returns on
								// the configured spot whatever happened to the block in between.
								tas.getBlock().setType(Material.SPONGE);
								Bukkit.getServer().broadcastMessage(Main.color(fc.getString("Metin.tasDogdu")));
							}
						}, 20 * 60 * plugin.getConfig().getInt("Metin.YenidenDogmaSuresi"));
					}
				}
			}
		}
	}

	@EventHandler
	public void blokkonunca(BlockPlaceEvent e) {
		if (plugin.getConfig().getBoolean("Metin.Plugin") == true) {

			// ConfigFile

			File mloca = new File(plugin.getDataFolder(), "metinloc.yml");
			FileConfiguration mloc = YamlConfiguration.loadConfiguration(mloca);
			File lang = new File(plugin.getDataFolder(), "mesajlar.yml");
			FileConfiguration fc = YamlConfiguration.loadConfiguration(lang);

			Block block = e.getBlock();
			Player player = e.getPlayer();
			if (mloc.getString("TasLocation.WORLD") != null) {
				double x = mloc.getInt("TasLocation.X");
				double y = mloc.getInt("TasLocation.Y");
				double z = mloc.getInt("TasLocation.Z");
				String worldName = mloc.getString("TasLocation.WORLD");

				World world = Bukkit.getServer().getWorld(worldName);

				Location tas = new Location(world, x, y, z);

				// Any block placed on the stone spot is replaced, with sponge while the stone is
				// alive and air otherwise.
				if (block.getLocation().equals(tas)) {
					player.sendMessage(Main.color(fc.getString("Prefix.MetinTasi") + " " + fc.getString("Metin.blockKoyamazsin")));
					if (olucanli == "Canlı") {
						block.setType(Material.SPONGE);
					} else {
						block.setType(Material.AIR);
					}
				}
			}
		}
	}
}
