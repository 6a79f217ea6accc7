package me.welnevan.ana;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server with the plugin in a folder of its own, as a fresh server would. */
public abstract class SunucuTest {
    @Rule
    public TemporaryFolder klasor = new TemporaryFolder();
    protected Server sunucu;

    /** Pairs of config.yml keys and values change the plugin's config before the start. */
    protected void baslat(Object... ayarlar) throws Exception {
        // a new server starts with the plugin's static fields as they are declared
        Main.globalmute = false;
        Main.koruma = false;
        Main.broadcastnumber = 0;
        Main.broadcastdongu = -1;
        ChatEvent.basladi = null;
        Listeners.olucanli = "Ölü";
        // Only when overrides are given is the bundled config.yml copied in before the start, so
        // the plugin reads the changed file.
        if (ayarlar.length > 0) {
            File config = veri("config.yml");
            config.getParentFile().mkdirs();
            // Files.copy fails if the file already exists; the temporary folder is new for each
            // test, so it does not.
            Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
            FileConfiguration fc = YamlConfiguration.loadConfiguration(config);
            // Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException, and a
            // key that is not a String throws ClassCastException.
            for (int i = 0; i < ayarlar.length; i += 2) {
                fc.set((String) ayarlar[i], ayarlar[i + 1]);
            }
            fc.save(config);
        }
        // The server is built after the files are written, so its start sees them.
        sunucu = new Server(klasor.getRoot());
    }

    /** Console lines, as typed at the server; answers the event of the last one. */
    protected Event yaz(String... satirlar) {
        // Stays null when no lines are given.
        Event olay = null;
        for (String satir : satirlar) {
            olay = sunucu.console(satir);
        }
        return olay;
    }

    protected File veri(String ad) {
        return new File(klasor.getRoot(), "plugins/Essas/" + ad);
    }

    protected FileConfiguration dosya(String ad) {
        return YamlConfiguration.loadConfiguration(veri(ad));
    }

    protected void gorulur(String... satirlar) {
        for (String satir : satirlar) {
            // Matches whole log lines, not substrings; a failure prints the entire log.
            assertTrue(satir + " yok, gorulen:\n" + String.join("\n", sunucu.log), sunucu.log.contains(satir));
        }
    }

    protected void gorulmez(String satir) {
        // Also an exact whole-line match.
        assertFalse(satir, sunucu.log.contains(satir));
    }

    protected int sayi(String satir) {
        return Collections.frequency(sunucu.log, satir);
    }

    /** No command, handler or task of the plugin may throw. */
    @After
    public void hataYok() {
        // Runs after every test, and any line starting with [error] fails it.
        for (String satir : sunucu.log) {
            assertFalse(satir, satir.startsWith("[error]"));
        }
    }
}
