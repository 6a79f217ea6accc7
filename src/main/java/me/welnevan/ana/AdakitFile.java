/*
 * Keeps the plugin reference passed to its constructor; it declares no handlers.
 */
package me.welnevan.ana;

import org.bukkit.event.Listener;

public class AdakitFile implements Listener {
	
	// Variable
	
	public Main plugin;
	
	Main adakit;
	
	public AdakitFile(Main adakit) {
		plugin = adakit;
	}
}
