/*
 * Keeps shared static fields and produces a fresh random 8-character string of letters and digits
 * on each call to rasgeleYaziOlustur.
 */
package me.welnevan.ana;

import java.util.Date;
import java.util.Random;

public class ChatEvent {

	// Variable

	public static int donguID = -1;
	public static Date zmn_event;
	public static Date basladi;
	public static String hedef;

	private static final String karakterler = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random rasgele = new Random();

	// Kelime oyunu icin her seferinde yeni bir yazi

	public static String rasgeleYaziOlustur() {
		StringBuilder yazi = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			// nextInt(62) gives 0 to 61, a valid index, so each of the 62 characters is equally
			// likely at every position.
			yazi.append(karakterler.charAt(rasgele.nextInt(karakterler.length())));
		}
		return yazi.toString();
	}
}
