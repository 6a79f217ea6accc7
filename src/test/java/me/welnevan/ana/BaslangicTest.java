/*
 * Checks plugin start-up and reload through the SunucuTest helpers. The first test expects each
 * data file to be written with the bundled defaults. The second edits config.yml on disk, reloads
 * from the console and from an operator, and then expects the new join message and the timed
 * events to start again.
 */
package me.welnevan.ana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class BaslangicTest extends SunucuTest {

    @Test
    public void sunucuEklentiyiYuklerVeVeriDosyalariYazilir() throws Exception {
        baslat();
        for (String ad : new String[] {"config.yml", "mesajlar.yml", "adakitAlanlar.yml", "spawnloc.yml", "metinloc.yml"}) {
            assertTrue(ad, veri(ad).isFile());
        }
        assertEquals("&a&lESSAS", dosya("mesajlar.yml").getString("Prefix.pluginPrefix"));
        assertTrue(dosya("config.yml").getBoolean("KelimeOyunu.Oyun"));
        gorulur("[console]  #####  ###### ###### ###### ######  Kerem Tarafindan yapilmistir!");
    }

    @Test
    public void essasReloadConfigiYenidenOkurVeOlaylariBaslatir() throws Exception {
        baslat();
        FileConfiguration config = dosya("config.yml");
        config.set("GirisCikis.GirisMesaji", "&e%player% &ageri geldi!");
        config.save(veri("config.yml"));
        // Only the join after essas reload may use the edited message: the plugin read config.yml
        // at start, before the edit. The expected broadcast has %player% filled in and no colour
        // codes.
        yaz("join Steve", "quit Steve", "essas reload", "join Steve");
        gorulur("[console] ESSAS Config basariyla yeniden yuklendi.", "[broadcast] Steve geri geldi!");
        sunucu.tick(40);
        gorulur("[console] ESSAS OtoEvent aktif.", "[console] ESSAS Kelime oyunu aktif.");
        // After op, the same reload typed as Steve sends its reply to him rather than to the
        // console.
        yaz("op Steve", "Steve: /essas reload");
        gorulur("[to Steve] ESSAS Config basariyla yeniden yuklendi.");
        config.set("KelimeOyunu.Oyun", false);
        config.save(veri("config.yml"));
        yaz("essas reload");
        sunucu.tick(40);
        // The other tests set an epoch zmn_event to let the word game start on the next ticks.
        // Here KelimeOyunu.Oyun is false after the reload, so basladi must stay null.
        ChatEvent.zmn_event = new Date(0);
        sunucu.tick(20);
        assertNull(ChatEvent.basladi);
    }
}
