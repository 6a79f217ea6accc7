package me.welnevan.ana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
