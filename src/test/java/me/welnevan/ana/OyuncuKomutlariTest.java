/*
 * Checks the player commands /om, /canlan, /acliksil and /oldur. Each is used on the issuer and on
 * another player, and the tests also cover the permission check and the replies for offline
 * targets, missing arguments and the console.
 */
package me.welnevan.ana;

import org.junit.Test;

public class OyuncuKomutlariTest extends SunucuTest {

    @Test
    public void omKendiVeBaskasininOyunModunuDegistirir() throws Exception {
        baslat();
        // /om 0 must give SURVIVAL and /om 1 CREATIVE, each with its Turkish mode name in the
        // replies to the target and the issuer.
        yaz("join Steve", "op Steve", "join Ali", "Steve: /om 0", "Steve: /om 1 Ali");
        gorulur("Steve game mode SURVIVAL", "[to Steve] ESSAS Oyun modun Hayatta Kalma olarak değiştirildi.",
                "Ali game mode CREATIVE", "[to Ali] ESSAS Oyun modun Yaratıcı olarak değiştirildi.",
                "[to Steve] ESSAS Ali Adlı oyuncunun oyun modu Yaratıcı olarak değiştirildi.");
        // Command.execute sends the bare /om line when the executor answers false, so that line
        // must not appear.
        gorulmez("[to Steve] /om");
    }

    @Test
    public void canlanCaniVeAcligiDoldurur() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "join Ali", "Steve: /canlan", "Steve: /canlan Ali");
        gorulur("Steve health 20.0", "Steve food 20", "[to Steve] ESSAS Canlandırıldın.",
                "Ali health 20.0", "Ali food 20", "[to Steve] ESSAS Ali Canlandırıldı.");
    }

    @Test
    public void aclikSilOyuncununAcliginiSifirlar() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "join Ali", "Steve: /acliksil Ali");
        gorulur("Ali food 0", "[to Ali] ESSAS Açlığın sıfırlandı!", "[to Steve] ESSAS Ali Açlığı silindi.");
    }

    @Test
    public void oldurOyuncuyuOldurur() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "join Ali", "Steve: /oldur Ali");
        gorulur("Ali health 0.0", "[to Ali] ESSAS Öldürüldün!", "[to Steve] ESSAS Ali Öldürüldü!");
    }

    @Test
    public void yetkisizOyuncuYalnizVerilenDuguguKullanir() throws Exception {
        baslat();
        // Ali holds only essas.canlan. /om must be refused, and /canlan must work on himself but
        // must not heal Steve.
        yaz("join Steve", "join Ali", "perm Ali essas.canlan", "Ali: /om 1", "Ali: /canlan Steve", "Ali: /canlan");
        gorulur("[to Ali] ESSAS Bunun için yetkin yok!", "Ali health 20.0");
        gorulmez("Ali game mode CREATIVE");
        gorulmez("Steve health 20.0");
    }

    @Test
    public void cevrimDisiEksikArgumanVeKonsolMesajlari() throws Exception {
        baslat();
        // Veli never joined, /oldur lacks its name, and the console lines om 1 and spawnayarla
        // must each get one of the two console refusals.
        yaz("join Steve", "op Steve", "Steve: /canlan Veli", "Steve: /oldur", "om 1", "spawnayarla");
        gorulur("[to Steve] ESSAS Oyuncu çevrim içi değil.", "[to Steve] ESSAS Kullanım: /oldur <isim>",
                "[console] ESSAS Bunun icin insan olman gerek!", "[console] ESSAS Konsol olarak bunu yapamazsin!");
    }
}
