/*
 * Covers the world features. Falling into the void teleports the player to the spawn saved with
 * /spawnayarla in spawnloc.yml, and fall damage is cancelled for a short time after that teleport.
 * A stone placed with /metintasi is stored in metinloc.yml; it loses health on each break, spawns
 * mobs, rewards the player who destroys it and comes back after a delay. Each test starts a new
 * server with baslat and reads the results from the printed log or from the saved YAML files.
 */
package me.welnevan.ana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class DunyaTest extends SunucuTest {

    @Test
    public void bosluktanDusenKaydedilenSpawnaIsinlanir() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "move Steve 0 -61 0");
        // No spawn has been saved yet, so reaching y -61 must give no void message.
        gorulmez("[to Steve] ESSAS Boşluğa düştüğün için spawna ışınlandın.");
        // The spawn saved here is 10 70 -5. Dropping to y -60 must then show a teleport to exactly
        // those coordinates.
        yaz("move Steve 10 70 -5", "Steve: /spawnayarla", "move Steve 3 -60 3");
        FileConfiguration spawn = dosya("spawnloc.yml");
        assertEquals(Arrays.asList(10, 70, -5, "world"), Arrays.asList(spawn.getInt("Spawn.Loc.X"),
                spawn.getInt("Spawn.Loc.Y"), spawn.getInt("Spawn.Loc.Z"), spawn.getString("Spawn.World")));
        gorulur("[to Steve] ESSAS Doğum noktası ayarlandı.", "Steve teleported to world 10 70 -5",
                "[to Steve] ESSAS Boşluğa düştüğün için spawna ışınlandın.");
    }

    @Test
    public void yalnizEksiAltmistaIsinlanirDusmeHasari30TickEngellenir() throws Exception {
        baslat();
        // The spawn is saved where Steve stands after joining, 0 64 0. Y -59 must not trigger the
        // teleport; y -60 must.
        yaz("join Steve", "op Steve", "Steve: /spawnayarla", "move Steve 0 -59 0");
        gorulmez("Steve teleported to world 0 64 0");
        yaz("move Steve 0 -60 0");
        gorulur("Steve teleported to world 0 64 0");
        // Twenty-nine ticks after the teleport, FALL damage is still cancelled but LAVA is not. At
        // tick 30 FALL damage goes through, so health goes from 20, minus 4 for lava and 4 for the
        // fall, to 12.0.
        sunucu.tick(29);
        assertTrue(yaz("damage Steve FALL 4").isCancelled());
        assertFalse(yaz("damage Steve LAVA 4").isCancelled());
        sunucu.tick(1);
        assertFalse(yaz("damage Steve FALL 4").isCancelled());
        gorulur("Steve health 12.0");
    }

    @Test
    public void metinTasiKonurVeKirildikcaCaniAzalir() throws Exception {
        baslat();
        // The look line sets the player's target block, which the Player class returns from
        // getTargetBlock. /metintasi therefore takes the sponge at 5 64 5.
        yaz("join Steve", "op Steve", "place Steve 5 64 5 SPONGE", "look Steve 5 64 5", "Steve: /metintasi", "Steve: /metincan");
        FileConfiguration tas = dosya("metinloc.yml");
        assertEquals(Arrays.asList(5, 64, 5, "world"), Arrays.asList(tas.getInt("TasLocation.X"),
                tas.getInt("TasLocation.Y"), tas.getInt("TasLocation.Z"), tas.getString("TasLocation.WORLD")));
        gorulur("[to Steve] METIN Taş başarıyla yerleştirildi.", "[to Steve] METIN Metinin 10 canı kaldı! Canlı");
        // The break is cancelled, so the block stays. Health drops from 10 to 9, and a zombie and
        // a skeleton appear one and two blocks above the stone.
        assertTrue(yaz("break Steve 5 64 5").isCancelled());
        gorulur("[to Steve] METIN Metinin 9 canı kaldı!", "ZOMBIE spawned at world 5 65 5", "SKELETON spawned at world 5 66 5");
    }

    @Test
    public void metinTasiYariCandaOlayBitinceOdulSonraYenidenDoguyor() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "place Steve 5 64 5 SPONGE", "look Steve 5 64 5", "Steve: /metintasi");
        // Five breaks take the stone from 10 to 5, half its health, which must bring the
        // broadcast, a creeper and lightning. The next six breaks must end with the stone
        // destroyed and 3 diamonds given.
        for (int i = 0; i < 5; i++) {
            yaz("break Steve 5 64 5");
        }
        gorulur("[broadcast] Taşın yarı canı kaldı!", "CREEPER spawned at world 5 69 5", "LIGHTNING spawned at world 5 72 5");
        for (int i = 0; i < 6; i++) {
            yaz("break Steve 5 64 5");
        }
        gorulur("[to Steve] METIN Taş yok edildi.", "[command] give Steve diamond 3");
        // While the stone is gone, a block placed on its spot is set back to AIR.
        yaz("place Steve 5 64 5 DIRT");
        assertEquals("block world 5 64 5 set to AIR", sunucu.log.get(sunucu.log.size() - 1));
        // 5 * 1200 ticks is five minutes at 20 ticks a second, after which the stone is expected
        // back.
        sunucu.tick(5 * 1200);
        yaz("Steve: /metincan");
        gorulur("[broadcast] Metin taşı tekrar doğdu!", "[to Steve] METIN Metinin 10 canı kaldı! Canlı");
        // With the stone back, placing on its spot is refused and the block returns to SPONGE.
        // /metinsil must then clear TasLocation.WORLD, and breaking sets AIR.
        yaz("place Steve 5 64 5 DIRT");
        gorulur("[to Steve] METIN Metin taşı sebebiyle buraya block koyamazsin!");
        assertEquals("block world 5 64 5 set to SPONGE", sunucu.log.get(sunucu.log.size() - 1));
        yaz("Steve: /metinsil", "break Steve 5 64 5");
        gorulur("[to Steve] METIN METIN Metin taşı başarıyla silindi!", "block world 5 64 5 set to AIR");
        assertNull(dosya("metinloc.yml").getString("TasLocation.WORLD"));
    }

    @Test
    public void tasKonmadanCaniConfigtekiCan() throws Exception {
        baslat();
        // With no stone placed, /metincan reports the configured health, 10, and Ölü, the value
        // that baslat resets Listeners.olucanli to.
        yaz("join Steve", "Steve: /metincan");
        gorulur("[to Steve] METIN Metinin 10 canı kaldı! Ölü");
    }

    @Test
    public void yeniMetinDosyasiTasYokDer() throws Exception {
        baslat();
        // A new metinloc.yml has no world. A reload must still pass without an [error] line, which
        // hataYok checks after each test.
        assertNull(dosya("metinloc.yml").getString("TasLocation.WORLD"));
        yaz("essas reload");
        sunucu.tick(40);
    }
}
