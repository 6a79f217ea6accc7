/*
 * Checks the rewards. The /adakit kit is given once per player and recorded in adakitAlanlar.yml,
 * unless the player holds essas.adakit.bypass. /giveall runs a command for each online player with
 * %player% filled in. The timed OtoEvent counts down and then gives items to everyone online.
 */
package me.welnevan.ana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class OdulTest extends SunucuTest {

    @Test
    public void adakitBirKezVerilirVeKaydedilir() throws Exception {
        baslat();
        yaz("join Steve", "Steve: /adakit");
        gorulur("[to Steve] ADAKIT Ada kitin hayırlı olsun!", "[command] give Steve stone_sword 1", "[command] give Steve bread 16");
        assertEquals(Collections.singletonList("Steve"), dosya("adakitAlanlar.yml").getStringList("Alanlar"));
    }

    @Test
    public void adakitIkinciKezReddedilirBypassAlirKonsolAlamaz() throws Exception {
        baslat();
        // The bare adakit line comes from the console and must be refused. After Steve's second
        // try the bread is still given only once.
        yaz("join Steve", "Steve: /adakit", "Steve: /adakit", "adakit");
        gorulur("[to Steve] ADAKIT Ada kitini önceden almışsın!", "[console] ADAKIT Konsol olarak bunu yapamazsin!");
        assertEquals(1, sayi("[command] give Steve bread 16"));
        // With the bypass node a second kit is given, so the bread line appears twice.
        yaz("perm Steve essas.adakit.bypass", "Steve: /adakit");
        assertEquals(2, sayi("[command] give Steve bread 16"));
    }

    @Test
    public void adakitKapaliykenVerilmez() throws Exception {
        // The key pair rewrites config.yml before the server starts; AdakitAcik false turns the
        // kit off.
        baslat("AdakitAcik", false);
        yaz("join Steve", "Steve: /adakit");
        gorulur("[to Steve] ADAKIT AdaKit devre disidir.");
        gorulmez("[command] give Steve bread 16");
    }

    @Test
    public void giveAllKomutuHerOyuncuIcinCalisir() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "join Ali", "Steve: /giveall give %player% diamond 1");
        gorulur("[to Steve] ESSAS Komut başarıyla gönderildi. Konsoldan takip ediniz.",
                "[command] give Steve diamond 1", "[command] give Ali diamond 1");
    }

    @Test
    public void otoEventGeriSayimdanSonraHerkeseVerir() throws Exception {
        baslat();
        yaz("join Steve", "join Ali");
        // 30 * 1200 + 260 ticks is 30 minutes plus 13 seconds at 20 ticks a second. That covers
        // the event together with its 10-second countdown.
        sunucu.tick(30 * 1200 + 260);
        int onceki = sunucu.log.indexOf("[broadcast] OTOEVENT 10 saniye sonra başlıyor. Envanterinizde yer açın!");
        // Each countdown line, from 10 down to 1, must appear in the log after the one before it.
        // Steve's give must come after the last one.
        for (int sn = 10; sn >= 1; sn--) {
            int satir = sunucu.log.indexOf("[broadcast] OTOEVENT OtoEvente son " + sn + " sn");
            assertTrue(sn + " sn", satir > onceki);
            onceki = satir;
        }
        assertTrue(sunucu.log.indexOf("[command] give Steve iron_ingot 5") > onceki);
        gorulur("[command] give Ali iron_ingot 5", "[broadcast] OTOEVENT OtoEvent yapılmıştır.");
    }

    @Test
    public void otoEventKapaliykenYapilmaz() throws Exception {
        baslat("OtoEvent.Eventler", false);
        yaz("join Steve", "op Steve", "Steve: /otoevent yap");
        sunucu.tick(30 * 1200 + 260);
        gorulur("[to Steve] ESSAS OtoEvent devre dışıdır.");
        gorulmez("[command] give Steve iron_ingot 5");
    }

    @Test
    public void reloadSonrasiOtoEventBirKezYapilir() throws Exception {
        baslat();
        yaz("join Steve", "essas reload");
        // After a reload the timed task must run only once: one give and one final countdown line.
        sunucu.tick(30 * 1200 + 300);
        assertEquals(1, sayi("[command] give Steve iron_ingot 5"));
        assertEquals(1, sayi("[broadcast] OTOEVENT OtoEvente son 1 sn"));
    }
}
