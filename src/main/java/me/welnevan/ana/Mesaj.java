/*
 * Keeps the plugin reference passed to its constructor; it declares no handlers.
 */
package me.welnevan.ana;

import org.bukkit.event.Listener;

public class Mesaj implements Listener {
	
	// Variable
	
	
	public Main plugin;
	
	Main tr;

	public Mesaj(Main tr) {
		plugin = tr;
	}
}
