/*
 * Covers the chat features. In the word game the first player to type ChatEvent.hedef wins a
 * diamond; the other features are /temizle, /sustur, the /sohbet menu, /duyuru, timed
 * announcements framed by alert lines, and join and quit messages. The word-game tests write
 * ChatEvent.zmn_event and basladi directly to control the game's timing, then tick the server so
 * its tasks run.
 */
package me.welnevan.ana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class SohbetTest extends SunucuTest {

    @Test
    public void kelimeOyunundaYaziyiIlkYazanKazanir() throws Exception {
        baslat();
        yaz("join Steve", "kelimeoyunu tekrarla");
        // An epoch zmn_event plus 40 ticks must start a game with a new hedef, as the restart
        // message and the broadcast show.
        ChatEvent.zmn_event = new Date(0);
        sunucu.tick(40);
        gorulur("[console] ESSAS Oyun tekrardan baslatildi", "[broadcast] KelimeOyunu " + ChatEvent.hedef + " Yazısını yaz!");
        // The winning chat is cancelled, and the diamond comes only on the next tick. The give
        // must therefore be absent until tick(1).
        assertTrue(yaz("Steve: " + ChatEvent.hedef).isCancelled());
        gorulmez("[command] give Steve diamond 1");
        sunucu.tick(1);
        gorulur("[command] give Steve diamond 1", "Steve hears BURP");
        // The seconds left are printed as a decimal whose separator may be a dot or a comma, so
        // the line is matched by pattern.
        assertTrue(sunucu.log.stream().anyMatch(satir -> satir.matches(
                "\\[broadcast\\] KelimeOyunu Steve [\\d.,]+ saniye kala kelime oyununu kazandı!")));
    }

    @Test
    public void kelimeOyunundaAyniAndaYazanIkiOyuncudanBiriKazanir() throws Exception {
        baslat();
        yaz("join Steve", "join Ali");
        ChatEvent.zmn_event = new Date(0);
        sunucu.tick(40);
        // Both threads wait on one latch so that their chat events fire as close together as
        // possible, off the main thread.
        CountDownLatch basla = new CountDownLatch(1);
        List<Thread> sohbetler = new ArrayList<>();
        for (String ad : new String[] {"Steve", "Ali"}) {
            AsyncPlayerChatEvent sohbet = new AsyncPlayerChatEvent(Bukkit.getPlayerExact(ad), ChatEvent.hedef);
            Thread sohbetIsi = new Thread(() -> {
                try {
                    basla.await();
                } catch (InterruptedException e) {
                    return;
                }
                sunucu.fire(sohbet);
            });
            sohbetIsi.start();
            sohbetler.add(sohbetIsi);
        }
        basla.countDown();
        // join waits until both events have fired; the tick after it runs any give they scheduled.
        for (Thread sohbetIsi : sohbetler) {
            sohbetIsi.join();
        }
        sunucu.tick(1);
        // Exactly one of the two players may get the diamond.
        assertEquals(1, sayi("[command] give Steve diamond 1") + sayi("[command] give Ali diamond 1"));
    }

    @Test
    public void kelimeOyunuOyuncusuzBaslamazYalnizAyniYaziKazanirSureBiter() throws Exception {
        baslat();
        ChatEvent.zmn_event = new Date(0);
        // With no player online, the game must not start.
        sunucu.tick(40);
        assertNull(ChatEvent.basladi);
        yaz("join Steve");
        sunucu.tick(20);
        String hedef = ChatEvent.hedef;
        // A message that only contains hedef, here with an x in front, must not win and is not
        // cancelled.
        assertFalse(yaz("Steve: x" + hedef).isCancelled());
        // Moving basladi back by 20000 ms lets the next ticks end the round with nobody winning.
        ChatEvent.basladi = new Date(System.currentTimeMillis() - 20000);
        sunucu.tick(20);
        gorulur("[broadcast] KelimeOyunu Kelime oyununu kimse tamamlayamadı. :(");
        // Typing hedef after the round has ended must give nothing.
        yaz("Steve: " + hedef);
        gorulmez("[command] give Steve diamond 1");
        ChatEvent.zmn_event = new Date(0);
        sunucu.tick(20);
        // The next round must choose a different word made only of letters and digits.
        assertNotEquals(hedef, ChatEvent.hedef);
        assertTrue(ChatEvent.hedef.matches("[A-Za-z0-9]+"));
    }

    @Test
    public void temizleHerkesinKendininVeBirOyuncununSohbetiniTemizler() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "join Ali", "Steve: /temizle herkes");
        // sayi counts only lines equal to "[to Ali] ", the empty messages, so replies with text
        // are not counted. /temizle herkes sends 30 to each player. Clearing Ali and then Steve's
        // own chat adds 30 more to each, giving 60.
        assertEquals(30, sayi("[to Ali] "));
        gorulur("[broadcast] SOHBET Sohbet Steve tarafından temizlendi!");
        yaz("Steve: /temizle Ali", "Steve: /temizle ben");
        assertEquals(60, sayi("[to Ali] "));
        assertEquals(60, sayi("[to Steve] "));
        gorulur("[to Steve] SOHBET Ali Sohbeti temizlendi.", "[to Ali] SOHBET Sohbetin yetkili tarafından temizlendi!",
                "[to Steve] SOHBET Sohbet senin için temizlendi");
    }

    @Test
    public void susturSohbetiKapatirBypassYazabilir() throws Exception {
        baslat();
        // Veli holds only essas.sustur.bypass, so he may still write while the chat is off. Ali's
        // muted message must never be broadcast.
        yaz("join Steve", "op Steve", "join Ali", "join Veli", "perm Veli essas.sustur.bypass", "Steve: /sustur");
        gorulur("[broadcast] SOHBET Sohbet Steve tarafından kapatıldı!");
        assertTrue(yaz("Ali: selam").isCancelled());
        gorulur("[to Ali] SOHBET Sohbet yetkili tarafından kapatıldı! Yazamazsın.");
        assertFalse(yaz("Veli: selam").isCancelled());
        yaz("Steve: /sustur", "Ali: tekrar");
        gorulur("[broadcast] SOHBET Sohbet Steve tarafından açıldı!", "[broadcast] <Ali> tekrar");
        gorulmez("[broadcast] <Ali> selam");
        // From the console, the name in the message is CONSOLE, the name ConsoleCommandSender
        // gives.
        yaz("sustur");
        gorulur("[broadcast] SOHBET Sohbet CONSOLE tarafından kapatıldı!");
    }

    @Test
    public void sohbetMenusununYuvalariCalisir() throws Exception {
        baslat();
        // Slot 6 must toggle the mute and close the menu. Slots 4 and 2 must give the own-chat and
        // everyone's-chat clear messages.
        yaz("join Steve", "op Steve", "Steve: /sohbet", "click Steve 6");
        gorulur("Steve opened Sohbet: Sohbeti temizle, Kendi sohbetini temizle!, Sohbeti Sustur/Ac",
                "[broadcast] SOHBET Sohbet Steve tarafından kapatıldı!", "Steve closed the inventory");
        yaz("Steve: /sohbet", "click Steve 4", "Steve: /sohbet", "click Steve 2", "sohbet");
        gorulur("[console] ESSAS Konsol olarak bunu yapamazsin!", "[to Steve] SOHBET Sohbet senin için temizlendi", "[broadcast] SOHBET Sohbet Steve tarafından temizlendi!");
    }

    @Test
    public void sohbetMenusundeBosYuvaVeYetkisizTiklamaBirSeyYapmaz() throws Exception {
        baslat();
        yaz("join Ali", "Ali: /sohbet");
        // A click on an empty slot, and one on slot 11 even with an item in Ali's own inventory,
        // must both be cancelled and add no log line.
        int satirlar = sunucu.log.size();
        assertTrue(yaz("click Ali 3").isCancelled());
        Bukkit.getPlayerExact("Ali").inventory.setItem(2, new ItemStack(Material.DIRT));
        assertTrue(yaz("click Ali 11").isCancelled());
        assertEquals(satirlar, sunucu.log.size());
        // Ali lacks essas.sustur, so slot 6 is refused with the node named, and globalmute stays
        // false.
        assertTrue(yaz("click Ali 6").isCancelled());
        gorulur("[to Ali] ESSAS Bunun için yetkin yok! essas.sustur");
        assertFalse(Main.globalmute);
    }

    @Test
    public void duyuruCerceveyleHerkeseGider() throws Exception {
        baslat();
        yaz("join Steve", "op Steve", "join Ali", "Steve: /duyuru Yarin bakim var");
        // The last three lines must be Ali's copy of the announcement, with the ALERT and ALERT2
        // lines around the text.
        assertEquals(Arrays.asList("[to Ali] -----[ALERT]-----", "[to Ali] Yarin bakim var", "[to Ali] -----[ALERT2]-----"),
                sunucu.log.subList(sunucu.log.size() - 3, sunucu.log.size()));
        gorulur("[to Steve] Yarin bakim var");
    }

    @Test
    public void anonslarSondanBasaCerceveVeSesleGelir() throws Exception {
        baslat();
        yaz("join Steve");
        // One tick after the join, the first announcement must arrive framed, with the LEVEL_UP
        // sound just before the closing line.
        sunucu.tick(1);
        assertEquals(Arrays.asList("[to Steve] -----[ALERT]-----", "[to Steve] Kurallara uymayi unutma.",
                "Steve hears LEVEL_UP", "[to Steve] -----[ALERT2]-----"), sunucu.log.subList(sunucu.log.size() - 4, sunucu.log.size()));
        // Each further 1200 ticks brings the next message. After two periods, the first message
        // has been shown a second time.
        sunucu.tick(1200);
        gorulur("[to Steve] Sunucumuza hos geldin Steve!");
        sunucu.tick(1200);
        assertEquals(2, sayi("[to Steve] Kurallara uymayi unutma."));
        FileConfiguration config = dosya("config.yml");
        // Once Anons.Mesajlar is emptied and reloaded, no further frame may be sent.
        config.set("Anons.Mesajlar", new ArrayList<String>());
        config.save(veri("config.yml"));
        yaz("essas reload");
        int cerceveler = sayi("[to Steve] -----[ALERT]-----");
        sunucu.tick(1200);
        assertEquals(cerceveler, sayi("[to Steve] -----[ALERT]-----"));
    }

    @Test
    public void anonslarKapaliysaHicGelmezVeKonsolDevreDisiDer() throws Exception {
        baslat("Anons.Anonslar", false);
        yaz("join Steve");
        sunucu.tick(1200);
        // With Anons.Anonslar false, the console reports announcements disabled instead, and no
        // frame reaches Steve.
        gorulur("[console] Anonslar devre dışı!");
        gorulmez("[to Steve] -----[ALERT]-----");
    }

    @Test
    public void girisVeCikisMesajlari() throws Exception {
        baslat();
        // The first join must be greeted as a first visit, and the later one as a return.
        yaz("join Steve", "quit Steve", "join Steve");
        gorulur("[broadcast] Steve oyuna ilk kez katildi, hos geldin!", "[broadcast] Steve oyundan ayrildi.",
                "[broadcast] Steve oyuna katildi!");
    }

    @Test
    public void gizliGirisVeCikisDuyurulmaz() throws Exception {
        baslat();
        // essas.gizligiris is granted before the join, so Ali's join and quit get private replies
        // and no broadcast.
        yaz("perm Ali essas.gizligiris", "join Ali", "quit Ali", "join Ali");
        gorulur("[to Ali] Gizli çıkış yapıldı.", "[to Ali] ESSAS Gizli giriş yapıldı!");
        gorulmez("[broadcast] Ali oyundan ayrildi.");
        gorulmez("[broadcast] Ali oyuna katildi!");
    }
}
