/*
 * Bukkit plugin entry point that wires a listener and the command executors, creates its YAML data
 * files when they are absent, and runs three scheduler loops: a timed automatic event with a
 * countdown, a chat word game, and rotating announcements. Scheduler task ids are kept in static
 * fields so that onDisable and the reload helpers can cancel a loop before starting it again,
 * which keeps only one copy of each loop running. State is shared through static fields with
 * ChatEvent and Listeners. Message text comes from mesajlar.yml and switches and timings come from
 * config.yml, each read either when a loop starts or on every run.
 */
package me.welnevan.ana;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server creates this class as the plugin instance, and the helpers below need it as the
 * scheduler owner and as the source of getConfig and getDataFolder.
 */
public class Main extends JavaPlugin {
    /**
     * Kept as a field because it is registered with the plugin manager in onEnable and is handed
     * this plugin in its constructor.
     */
    private Listeners listeners;
    private FileConfiguration config;
    private static File configFile;

    /**
     * Id of the repeating automatic event task, or -1 while that loop has never been scheduled;
     * cancelled in onDisable and replaced in reloadConfigEvents.
     */
    public static int otoeventid = -1;
    public static boolean koruma = false;
    /**
     * One-based position of the next entry of Anons.Mesajlar to send. The broadcast loop counts it
     * down, and 0 tells it to start again from the end of the list.
     */
    public static int broadcastnumber = 0;
    /**
     * Id of the repeating announcement task. broadcast cancels it before scheduling a new one, so
     * restarting never leaves two loops running.
     */
    public static int broadcastdongu = -1;
    /**
     * Holds the id of the delayed task that eventOnEnable schedules.
     */
    public int baslangic = -1;
    /**
     * Set from Metin.Can when the plugin is enabled and again by eventOnEnable's delayed task.
     */
    public static int can;
    public static PluginDescriptionFile pluginDesc;
    /**
     * Read by guiMenu2 to show the current state; nothing in this class changes it.
     */
    public static boolean globalmute = false;

    /**
     * Builds a new one-item cobweb stack with a colored name and one lore line on every call, so
     * callers can change the result without touching other copies.
     */
    public static ItemStack guiMenu1() {
        List<String> itemlore = new ArrayList<>();
        itemlore.add(color("&7Herkesin sohbet geçmişini temizler!"));

        ItemStack guiMenu1 = new ItemStack(Material.WEB);
        ItemMeta meta = guiMenu1.getItemMeta();

        meta.setDisplayName(color("&bSohbeti temizle"));
        meta.setLore(itemlore);
        guiMenu1.setItemMeta(meta);
        guiMenu1.setAmount(1);

        return guiMenu1;
    }

    /**
     * Same pattern as guiMenu1, but the second lore line shows globalmute at the moment of the
     * call, so a menu needs rebuilding to show a changed value.
     */
    public static ItemStack guiMenu2() {
        List<String> itemlore = new ArrayList<>();
        itemlore.add(color("&7Sohbeti susturur veya açar!"));
        // The boolean is turned into text by concatenation and only then swapped for a colored
        // label; for example, false gives "§7Sohbet şuan: §aAçık". The rest of the line contains
        // neither word, so only the value gets replaced.
        itemlore.add(color("&7Sohbet şuan: " + globalmute)
                .replace("false", "§aAçık")
                .replace("true", "§cKapalı"));


        ItemStack guiMenu2 = new ItemStack(Material.BARRIER);
        ItemMeta meta = guiMenu2.getItemMeta();
        meta.setDisplayName(color("&6Sohbeti Sustur/Ac"));
        meta.setLore(itemlore);
        guiMenu2.setItemMeta(meta);
        guiMenu2.setAmount(1);

        return guiMenu2;
    }

    /**
     * Builds a one-item flower stack with a colored name and lore, the same way as the other menu
     * items.
     */
    public static ItemStack guiMenu3() {

        List<String> itemlore = new ArrayList<>();
        itemlore.add(color("&7Kendi sohbetini temizler!"));

        ItemStack guiMenu3 = new ItemStack(Material.YELLOW_FLOWER);
        ItemMeta meta = guiMenu3.getItemMeta();
        meta.setDisplayName(color("&dKendi sohbetini temizle!"));
        meta.setLore(itemlore);
        guiMenu3.setItemMeta(meta);
        guiMenu3.setAmount(1);

        return guiMenu3;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onEnable() {
        // The listener gets this plugin so it can reach the config and the scheduler.
        listeners = new Listeners(this);
        Bukkit.getPluginManager().registerEvents(listeners, this);

        // Writes the bundled config.yml only if none exists. This also creates the data folder
        // that the setup methods below need before they can call createNewFile.
        this.saveDefaultConfig();
        // Every command gets its own Commands instance. Each name has to be declared in the plugin
        // description, because otherwise getCommand returns null and enabling stops here.
        getCommand("om").setExecutor(new Commands(this));
        getCommand("canlan").setExecutor(new Commands(this));
        getCommand("acliksil").setExecutor(new Commands(this));
        getCommand("essas").setExecutor(new Commands(this));
        getCommand("oldur").setExecutor(new Commands(this));
        getCommand("kelimeoyunu").setExecutor(new Commands(this));
        getCommand("temizle").setExecutor(new Commands(this));
        getCommand("sustur").setExecutor(new Commands(this));
        getCommand("sohbet").setExecutor(new Commands(this));
        getCommand("adakit").setExecutor(new Commands(this));
        getCommand("giveall").setExecutor(new Commands(this));
        getCommand("otoevent").setExecutor(new Commands(this));
        getCommand("spawnayarla").setExecutor(new Commands(this));
        getCommand("duyuru").setExecutor(new Commands(this));
        getCommand("metintasi").setExecutor(new Commands(this));
        getCommand("metincan").setExecutor(new Commands(this));
        getCommand("metinsil").setExecutor(new Commands(this));
        getConfig().options().copyDefaults(true);


        // The console banner goes through color, so its & codes show as colors.
        Bukkit.getConsoleSender().sendMessage(color("&r"));
        Bukkit.getConsoleSender().sendMessage(color(" &a###### ###### ###### ###### ######"));
        Bukkit.getConsoleSender().sendMessage(color(" &a##     ##     ##     ##  ## ##             &bPlugin &aAktif"));
        Bukkit.getConsoleSender().sendMessage(color(" &a#####  ###### ###### ###### ######  &6Kerem &bTarafindan yapilmistir!"));
        Bukkit.getConsoleSender().sendMessage(color(" &a##         ##     ## ##  ##     ##          &2Surum: 3.0.1"));
        Bukkit.getConsoleSender().sendMessage(color(" &a###### ###### ###### ##  ## ######"));
        Bukkit.getConsoleSender().sendMessage(color("&r"));




        // Each data file is set up in its own try, so an IO failure on one file prints a stack
        // trace and still lets the other files and the loops start.
        try {
            mesajKurulum();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            alanlarKurulum();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            spawnloc();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            metinloc();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The loops start only after the message file exists, because they read it either right
        // away or when they run.
        otoEventBaslat();
        ChatEventBaslat();
        broadcast();

        // The stone is restored only when Metin.Plugin is true. can is set right away here and
        // again by the delayed task inside eventOnEnable.
        if(this.getConfig().getBoolean("Metin.Plugin")) {
            eventOnEnable();
            can = this.getConfig().getInt("Metin.Can");
        }
    }

    @Override
    public void onDisable() {
        // Cancels every loop whose id this plugin stored, so none of them keeps running after the
        // plugin is disabled.
        Bukkit.getScheduler().cancelTask(ChatEvent.donguID);
        Bukkit.getScheduler().cancelTask(broadcastdongu);
        Bukkit.getScheduler().cancelTask(otoeventid);
        Bukkit.getScheduler().cancelTask(Listeners.metintasicooldown);
    }

    /**
     * Turns & color codes into the § form that the server uses, for example "&aHi" becomes "§aHi".
     */
    public static String color(String yazirengi) {
        return ChatColor.translateAlternateColorCodes('&', yazirengi);
    }


    /**
     * Starts the word game only if KelimeOyunu.Oyun is true. The first round is due 10 seconds
     * after this call, and a repeating check then decides when rounds open and when they time out.
     */
    public void ChatEventBaslat() {
        if (this.getConfig().getBoolean("KelimeOyunu.Oyun")) {
            ChatEvent.zmn_event = new Date((new Date()).getTime() + 10000L);
            // The check first runs after 40 ticks and then every 20 ticks, which is about once per
            // second at the normal 20 ticks per second.
            ChatEvent.donguID = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                public void run() {
                    // A round is due when the clock passes zmn_event, but it opens only if a
                    // player is online. Until then neither branch runs, and the check tries again
                    // each second.
                    if ((new Date()).getTime() >= ChatEvent.zmn_event.getTime()) {
                        if (Bukkit.getOnlinePlayers().size() >= 1) {
                            eventBaslat();
                        }
                    } else if (ChatEvent.basladi != null && (new Date()).getTime() >= ChatEvent.basladi.getTime() + 20000L) {
                        File f = new File(getDataFolder(), "mesajlar.yml");
                        FileConfiguration fc = YamlConfiguration.loadConfiguration(f);

                        // Clearing basladi first makes sure the "nobody finished" message goes out
                        // once for each round, not once every second.
                        ChatEvent.basladi = null;
                        Bukkit.broadcastMessage(Main.color(fc.getString("Prefix.kelimeOyunuPrefix") + " " + fc.getString("KelimeOyunu.kimseTamamlayamadi").replace("&", "§")));
                    }
                }
            }, 40L, 20L);
        }
    }

    /**
     * Opens a word-game round. It reloads mesajlar.yml on each call, so edited texts apply to the
     * next round without a restart.
     */
    public void eventBaslat() {
        File f = new File(this.getDataFolder(), "mesajlar.yml");
        FileConfiguration fc = YamlConfiguration.loadConfiguration(f);

        // Sets when the next round is due. For example, with KelimeOyunu.Sure = 5 this is now +
        // 300000 ms. The product is worked out in int, so Sure must stay at or below 35791 to keep
        // the result positive.
        ChatEvent.zmn_event = new Date((new Date()).getTime() + 60000 * this.getConfig().getInt("KelimeOyunu.Sure"));
        ChatEvent.basladi = new Date();
        // The target comes from ChatEvent and is put into the %hedef% placeholder of the
        // announcement.
        ChatEvent.hedef = ChatEvent.rasgeleYaziOlustur();
        Bukkit.broadcastMessage(color(fc.getString("Prefix.kelimeOyunuPrefix") + " " + fc.getString("KelimeOyunu.hedefiYaz").replace("&", "§").replace("%hedef%", ChatEvent.hedef)));
    }

    /**
     * Runs only if OtoEvent.Eventler is true. Message texts are read once here, so a later edit to
     * mesajlar.yml takes effect only when the loop is rebuilt, as reloadConfigEvents does.
     */
    public void otoEventBaslat() {
        if (this.getConfig().getBoolean("OtoEvent.Eventler")) {
            // Keeps a reference to the plugin, because inside the anonymous Runnables below, this
            // means the Runnable.
            JavaPlugin plugin = this;
            File f = new File(this.getDataFolder(), "mesajlar.yml");
            FileConfiguration fc = YamlConfiguration.loadConfiguration(f);
            // Each cycle: announcement, a 10-second countdown, then the event command
            otoeventid = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                // Runs once every OtoEvent.Sure minutes, that is Sure*60*20 ticks; for example,
                // Sure = 30 gives 36000 ticks, and the first run also waits one full period. Each
                // run schedules its own one-off tasks measured from that moment.
                public void run() {
                    // At 260 ticks, after the countdown, the server console runs "otoevent yap"
                    // and the done message is broadcast.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "otoevent yap");
                            Bukkit.getServer().broadcastMessage(Main.color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventYapildi").replace("&", "§")));
                        }
                    }, 260L);
                    // The countdown tasks put the number into %zmn% in reverse order of delay: 240
                    // ticks shows 1, 60 ticks shows 10, one step every 20 ticks.
                    // OtoEvent.geriSayim is read each time a task runs, so switching it off takes
                    // effect at once.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "1").replace("&", "§")));
                            }

                        }
                    }, 240L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "2").replace("&", "§")));
                            }

                        }
                    }, 220L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "3").replace("&", "§")));
                            }


                        }
                    }, 200L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "4").replace("&", "§")));
                            }


                        }
                    }, 180L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "5").replace("&", "§")));
                            }


                        }
                    }, 160L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "6").replace("&", "§")));
                            }


                        }
                    }, 140L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "7").replace("&", "§")));
                            }


                        }
                    }, 120L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "8").replace("&", "§")));
                            }


                        }
                    }, 100L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "9").replace("&", "§")));
                            }


                        }
                    }, 80L);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            if (getConfig().getBoolean("OtoEvent.geriSayim")) {
                                Bukkit.getServer().broadcastMessage(color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventeSonOn").replace("%zmn%", "10").replace("&", "§")));
                            }


                        }
                    }, 60L);
                    // At 40 ticks comes the first message of a cycle, the "starting" notice. The
                    // command follows 220 ticks (11 seconds) later.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            Bukkit.getServer().broadcastMessage(Main.color(fc.getString("Prefix.otoEvent") + " " + fc.getString("Diger.otoEventBasliyor").replace("&", "§")));
                        }
                    }, 40L);
                }
            }, this.getConfig().getInt("OtoEvent.Sure") * 60 * 20, this.getConfig().getInt("OtoEvent.Sure") * 60 * 20);
        }
    }

    /**
     * Writes the default messages only when mesajlar.yml is missing. An existing file is left as
     * it is, so every key that other code reads has to be present in it already.
     */
    public void mesajKurulum() throws IOException {
        File f = new File(this.getDataFolder(), "mesajlar.yml");
        if (!f.exists()) {
            f.createNewFile();
            FileConfiguration fc = YamlConfiguration.loadConfiguration(f);
            fc.set("Prefix.pluginPrefix", "&a&lESSAS");
            fc.set("Prefix.kelimeOyunuPrefix", "&6&lKelimeOyunu");
            fc.set("Prefix.sohbetPrefix", "&2&lSOHBET");
            fc.set("Prefix.adakitPrefix", "&4&lADAKIT");
            fc.set("Prefix.otoEvent", "&d&lOTOEVENT");
            fc.set("Prefix.MetinTasi", "&9&lMETIN");
            fc.set("Komutlar.omDogruKullanim", "&cDoğru kullanım: &f/om 0-1-2-3");
            fc.set("Komutlar.nonPlayer", "&cBunun icin insan olman gerek!");
            fc.set("Komutlar.selfYaratici", "&7Oyun modun &cYaratıcı &7olarak değiştirildi.");
            fc.set("Komutlar.selfHayatta", "&7Oyun modun &aHayatta Kalma &7olarak değiştirildi.");
            fc.set("Komutlar.selfMaceraci", "&7Oyun modun &6Maceracı &7olarak değiştirildi.");
            fc.set("Komutlar.selfIzleyici", "&7Oyun modun &fIzleyici &7olarak değiştirildi.");
            fc.set("Komutlar.oyuncuCevrimDisi", "&cOyuncu çevrim içi değil.");
            fc.set("Komutlar.oyuncuYaratici", "&b%player% &7Adlı oyuncunun oyun modu &cYaratıcı &7olarak değiştirildi.");
            fc.set("Komutlar.oyuncuHayatta", "&b%player% &7Adlı oyuncunun oyun modu &aHayatta Kalma &7olarak değiştirildi.");
            fc.set("Komutlar.oyuncuMaceraci", "&b%player% &7Adlı oyuncunun oyun modu &6Maceracı &7olarak değiştirildi.");
            fc.set("Komutlar.oyuncuIzleyici", "&b%player% &7Adlı oyuncunun oyun modu &fIzleyici &7olarak değiştirildi.");
            fc.set("Komutlar.oyuncuKullanim", "&cKullanım: &f/om 0-1-2-3 &aOyuncu Ismi");
            fc.set("Komutlar.selfCanlan", "&7Canlandırıldın.");
            fc.set("Komutlar.oyuncuCanlan", "&b%player% &7Canlandırıldı.");
            fc.set("Komutlar.aclikSilKullanim", "&cKullanım: &f/acliksil &a<Oyuncu>");
            fc.set("Komutlar.selfAclikSil", "&7Açlığın sıfırlandı!");
            fc.set("Komutlar.oyuncuAclikSil", "&b%player% &7Açlığı silindi.");
            fc.set("Komutlar.oldurKullanim", "&cKullanım: &f/oldur <isim>");
            fc.set("Komutlar.oyuncuOldur", "&b%player% &7Öldürüldü!");
            fc.set("Komutlar.selfOlduruldun", "&7Öldürüldün!");
            fc.set("Komutlar.configReload", "&aConfig basariyla yeniden yuklendi.");
            fc.set("Komutlar.reloadDogruKullanim", "&cDogru Kullanim: &f/essas reload");
            fc.set("Komutlar.kelimeOyunuTekrarlaKullanim", "&cDogru kullanım: &f/kelimeoyunu tekrarla");
            fc.set("Komutlar.kelimeOyunuTekrarBaslatildi", "&aOyun tekrardan baslatildi");
            fc.set("Komutlar.temizleKullanim", "&cDogru kullanim: &f/temizle herkes/ben");
            fc.set("Komutlar.konsolYapamaz", "&cKonsol olarak bunu yapamazsin!");
            fc.set("Komutlar.permEksik", "&cBunun için yetkin yok!");
            fc.set("Komutlar.anonsDogruKullanim", "&cDoğru kullanım: &f/anons 1-2-3...");
            fc.set("Sohbet.tarafindanTemizlendi", "&aSohbet &e%player% &atarafından temizlendi!");
            fc.set("Sohbet.sohbetiKapat", "&7Sohbet &e%player% &7tarafından &ckapatıldı!");
            fc.set("Sohbet.sohbetiAc", "&7Sohbet &e%player% &7tarafından &aaçıldı!");
            fc.set("Sohbet.sohbetGlobalTemizle", "&aSohbet &e%player% &atarafından temizlendi!");
            fc.set("Sohbet.temizleKendiSohbeti", "&aSohbet senin için temizlendi");
            fc.set("Sohbet.oyuncuSohbetTemizle", "&b%player% &aSohbeti temizlendi.");
            fc.set("Sohbet.temizleKonsol", "&aChat &eKONSOL &atarafından temizlendi!");
            fc.set("Sohbet.yetkiliOyuncuyuTemizledi", "&aSohbetin yetkili tarafından temizlendi!");
            fc.set("Sohbet.sohbetKapaliYazamazsin", "&cSohbet yetkili tarafından kapatıldı! Yazamazsın.");
            fc.set("KelimeOyunu.saniyeKalaKazandi", "&e%player% &6%sn% &asaniye kala kelime oyununu kazandı!");
            fc.set("KelimeOyunu.hedefiYaz", "&e%hedef% &aYazısını yaz!");
            fc.set("KelimeOyunu.kimseTamamlayamadi", "&cKelime oyununu kimse tamamlayamadı. :(");
            fc.set("Diger.gizliGiris", "&bGizli giriş yapıldı!");
            fc.set("Diger.giveAllKullanim", "&cKullanım: &f/giveall <Komut>");
            fc.set("Diger.giveAllBasariyla", "&aKomut başarıyla gönderildi. Konsoldan takip ediniz.");
            fc.set("Diger.otoEventArg", "&cYanlış argümanlar kullandınız. Kullanım: &f/otoevent yap");
            fc.set("Diger.otoEventKullanim", "&cKullanım: &f/otoevent yap");
            fc.set("Diger.otoEventBasliyor", "&a10 saniye sonra başlıyor. Envanterinizde yer açın!");
            fc.set("Diger.otoEventeSonOn", "&aOtoEvente son &e%zmn%&a sn");
            fc.set("Diger.otoEventYapildi", "&aOtoEvent yapılmıştır.");
            fc.set("Diger.otoEventDevreDisi", "&cOtoEvent devre dışıdır.");
            fc.set("Diger.spawnLocKaydedildi", "&aDoğum noktası ayarlandı.");
            fc.set("Diger.spawnaIsinlandi", "&aBoşluğa düştüğün için spawna ışınlandın.");
            fc.set("Adakit.adaKitYeniAlan", "&aAda kitin hayırlı olsun!");
            fc.set("Adakit.adaKitOncedenAlmis", "&cAda kitini önceden almışsın!");
            fc.set("Adakit.pluginDevreDisi", "&cAdaKit devre disidir.");
            fc.set("Adakit.yanlisKomut", "&cYanlış argümanlar kullandınız. Kullanım: &b/adakit");
            fc.set("Anons.Baslik", "&c-----&b[ALERT]&c-----");
            fc.set("Anons.Altlik", "&c-----&b[ALERT2]&c-----");
            fc.set("Metin.caniKaldi", "&aMetinin &c%can% &acanı kaldı!");
            fc.set("Metin.tasYokEdildi", "&cTaş yok edildi.");
            fc.set("Metin.tasYerlesti", "&aTaş başarıyla yerleştirildi.");
            fc.set("Metin.tasDogdu", "&aMetin taşı tekrar doğdu!");
            fc.set("Metin.tasYariCanKaldi", "&aTaşın yarı canı kaldı!");
            fc.set("Metin.metinSil", "&cMetin taşı başarıyla silindi!");
            fc.set("Metin.blockKoyamazsin", "&cMetin taşı sebebiyle buraya block koyamazsin!");
            // Saving writes every default key in one pass after the empty file was created.
            fc.save(f);
        }
    }

    /**
     * On first creation it reads "Alanlar" from the new empty file, which gives an empty list, and
     * saves that back, so the file starts with an empty Alanlar list.
     */
    public void alanlarKurulum() throws IOException {
        File adakit = new File(this.getDataFolder(), "adakitAlanlar.yml");
        if (!adakit.exists()) {
            adakit.createNewFile();
            FileConfiguration alanlar = YamlConfiguration.loadConfiguration(adakit);
            List<String> hasPack = new ArrayList<>();
            hasPack.addAll(alanlar.getStringList("Alanlar"));
            alanlar.set("Alanlar", hasPack);
            alanlar.save(adakit);
        }
    }

    /**
     * On first creation it writes empty strings as placeholders for the spawn coordinates and
     * world, so those keys exist before a spawn has been set.
     */
    public void spawnloc() throws IOException {
        File spawnloc = new File(this.getDataFolder(), "spawnloc.yml");
        if (!spawnloc.exists()) {
            spawnloc.createNewFile();
            FileConfiguration loc = YamlConfiguration.loadConfiguration(spawnloc);
            loc.set("Spawn.Loc.X", "");
            loc.set("Spawn.Loc.Y", "");
            loc.set("Spawn.Loc.Z", "");
            loc.set("Spawn.World", "");
            loc.save(spawnloc);
        }
    }

    /**
     * Setting a key to null removes it, so a newly created metinloc.yml has no TasLocation entries
     * and eventOnEnable then skips placing the stone.
     */
    public void metinloc() throws IOException {
        File metinloc = new File(this.getDataFolder(), "metinloc.yml");
        if (!metinloc.exists()) {
            metinloc.createNewFile();
            FileConfiguration loc = YamlConfiguration.loadConfiguration(metinloc);
            loc.set("TasLocation.X", null);
            loc.set("TasLocation.Y", null);
            loc.set("TasLocation.Z", null);
            loc.set("TasLocation.WORLD", null);
            loc.save(metinloc);
        }
    }

    /**
     * After a 40-tick delay, starts the word-game loop if KelimeOyunu.Oyun is true at that moment,
     * and otherwise reports to the console that it is disabled.
     */
    public void kelimeoyunutrue() {
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            public void run() {
                if (getConfig().getBoolean("KelimeOyunu.Oyun")) {
                    ChatEventBaslat();
                } else {
                    Bukkit.getServer().getConsoleSender().sendMessage(Main.color("&a&lESSAS &cKelimeOyunu Devre disidir."));
                }
            }
        }, 40L);
    }

    /**
     * Reads the messages at call time, then after 40 ticks compares each loop with the current
     * config. A loop that is on is cancelled and started again, and one that is off is only
     * cancelled.
     */
    public void reloadConfigEvents() {
        File f = new File(this.getDataFolder(), "mesajlar.yml");
        FileConfiguration fc = YamlConfiguration.loadConfiguration(f);
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            public void run() {
                if (getConfig().getBoolean("OtoEvent.Eventler")) {
                    Bukkit.getScheduler().cancelTask(otoeventid);
                    otoEventBaslat();
                    Bukkit.getServer().getConsoleSender().sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + "&aOtoEvent aktif."));
                } else {
                    Bukkit.getScheduler().cancelTask(otoeventid);
                    Bukkit.getServer().getConsoleSender().sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + "&cOtoEvent devre disi."));
                }

                if (getConfig().getBoolean("KelimeOyunu.Oyun")) {
                    // Cancelling first keeps a second checker from being added. The restart also
                    // moves the next round to 10 seconds from now.
                    Bukkit.getScheduler().cancelTask(ChatEvent.donguID);
                    ChatEventBaslat();
                    Bukkit.getServer().getConsoleSender().sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + "&aKelime oyunu aktif."));
                } else {
                    Bukkit.getScheduler().cancelTask(ChatEvent.donguID);
                    Bukkit.getServer().getConsoleSender().sendMessage(Main.color(fc.getString("Prefix.pluginPrefix") + " " + "&cKelime oyunu devre disi."));
                }


            }
        }, 40L);
    }

    /**
     * Cancels any earlier announcement loop first, so repeated calls replace it instead of adding
     * another. Header and footer texts are read once, while the message list and sound settings
     * are read on every run.
     */
    public void broadcast() {
        Bukkit.getScheduler().cancelTask(broadcastdongu);
        if (this.getConfig().getBoolean("Anons.Anonslar")) {
            File lang = new File(this.getDataFolder(), "mesajlar.yml");
            FileConfiguration fc = YamlConfiguration.loadConfiguration(lang);
            // Anons.Sure is in seconds and becomes a period of 20*time ticks. The first run
            // happens at once.
            int time = this.getConfig().getInt("Anons.Sure");
            broadcastdongu = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                public void run() {
                    // Messages are sent from the last to the first, then the cycle restarts
                    if (Main.broadcastnumber == 0 || Main.broadcastnumber > getConfig().getStringList("Anons.Mesajlar").size()) {
                        int broadcasts = getConfig().getStringList("Anons.Mesajlar").size();
                        Main.broadcastnumber = broadcasts;
                    }
                    // An empty Anons.Mesajlar leaves the count at 0, so the run sends nothing, not
                    // even the frame.
                    if (Main.broadcastnumber == 0) {
                        return;
                    }

                    // The header and footer lines are sent only when Anons.Cerceveler is true, and
                    // their %player% is filled in for each player.
                    if (getConfig().getBoolean("Anons.Cerceveler")) {
                        String header = Main.color(fc.getString("Anons.Baslik"));

                        for (Player p : Bukkit.getOnlinePlayers()) {
                            p.sendMessage(Main.color(header).replace("%player%", p.getName()));
                        }
                    }

                    // Gets the entry at the current position; the one-based count is turned into a
                    // zero-based index.
                    String mesaj = Main.color(getConfig().getStringList("Anons.Mesajlar").get(Main.broadcastnumber - 1));

                    for (Player p : Bukkit.getOnlinePlayers()) {
                        p.sendMessage(Main.color(mesaj).replace("%player%", p.getName()));
                        if (getConfig().getBoolean("Anons.Sesler")) {
                            try {
                                // Sound.valueOf throws for a name that is not a sound constant.
                                // The catch logs to the console once for each player in that run,
                                // and the message itself has already been sent.
                                p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Anons.Ses")), 1.0F, 1.0F);
                            } catch (Exception e) {
                                Bukkit.getServer().getConsoleSender().sendMessage(Main.color("&cAnons ses ayarları yapılırken bir hata oldu lütfen düzeltin! (Ornek: LEVEL_UP)"));
                            }
                        }
                    }

                    if (getConfig().getBoolean("Anons.Cerceveler")) {
                        String footer = Main.color(fc.getString("Anons.Altlik"));

                        for (Player p : Bukkit.getOnlinePlayers()) {
                            p.sendMessage(Main.color(footer).replace("%player%", p.getName()));
                        }
                    }

                    // Moves to the previous entry for the next run. Because the value is static,
                    // the position survives when the loop is restarted.
                    Main.broadcastnumber--;
                }
            }, 0L, 20 * time);
        } else if (Bukkit.getServer().getScheduler().isCurrentlyRunning(broadcastdongu)) {
            // Reached only when announcements are turned off. Both branches decide just the
            // console message, since the loop was already cancelled at the top of this method.
            Bukkit.getScheduler().cancelTask(broadcastdongu);
            Bukkit.getServer().getConsoleSender().sendMessage(color("&cConfig değiştirildiği için anonslar kapatıldı."));
        } else {
            Bukkit.getServer().getConsoleSender().sendMessage(color("&cAnonslar devre dışı!"));
        }
    }

    /**
     * Restarts the announcement loop one second (20 ticks) later. broadcast cancels the old loop
     * itself, so calling this several times does not stack loops.
     */
    public void broadcastrun() {
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            public void run() {
                broadcast();
            }
        }, 20L);
    }

    /**
     * Puts the stone back where metinloc.yml says it is, but only if that file names a world.
     */
    public void eventOnEnable() {
        File mloca = new File(this.getDataFolder(), "metinloc.yml");
        FileConfiguration mloc = YamlConfiguration.loadConfiguration(mloca);

        // A missing WORLD key, as in a newly created file, skips everything here.
        if (!(mloc.getString("TasLocation.WORLD") == null)) {
            // Coordinates are read as whole numbers and then stored as doubles for the Location.
            double x = mloc.getInt("TasLocation.X");
            double y = mloc.getInt("TasLocation.Y");
            double z = mloc.getInt("TasLocation.Z");
            String worldName = mloc.getString("TasLocation.WORLD");
            // The world is looked up by name at enable time, so it has to be loaded by then for
            // the block to be reachable.
            World world = Bukkit.getServer().getWorld(worldName);
            Location tas = new Location(world, x, y, z);

            // Checks Metin.Plugin again here, so the method is guarded even when something other
            // than onEnable calls it.
            if (this.getConfig().getBoolean("Metin.Plugin")) {
                // Waits 20 ticks before placing the block. Any exception while placing it is
                // caught and printed, so a bad location only produces a stack trace.
                baslangic = Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                    public void run() {
                        try {
                            // Together with the sponge block and the can value taken from
                            // Metin.Can, this sets the state the listener uses for a freshly
                            // placed stone.
                            Listeners.olucanli = "Canlı";
                            tas.getBlock().setType(Material.SPONGE);
                            can = getConfig().getInt("Metin.Can");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 20L);
            }
        }
    }

}
