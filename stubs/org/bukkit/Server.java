// Stand-in for Bukkit's Server and for the Minecraft server itself (see README): it loads the plugin from
// plugin.yml, runs the scheduler, fires events, keeps one world and the players, and prints what the game
// would show. main() is its console, the program's start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /** Every line printed, in order. */
    public final List<String> log = new ArrayList<>();

    private final World world = new World("world");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final JavaPlugin plugin;
    private boolean running = true;

    /** Starts the server in that folder: loads the plugin that plugin.yml names and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File folder) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name.toLowerCase(), new Command(name));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onLoad();
        plugin.onEnable();
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        // Hands out the live online list, which join and quit change, whereas Bukkit returns an
        // unmodifiable view.
        return online;
    }

    /** The online player whose name starts with this one, the closest if several. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player player : online) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public Player getPlayerExact(String name) {
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public Inventory createInventory(Player owner, int size, String title) {
        // The owner is dropped here, unlike Bukkit, where the inventory keeps it as its holder.
        return new Inventory(size, title);
    }

    public void broadcastMessage(String message) {
        // Only printed to the console and the log; Bukkit also sends it to each player allowed to
        // see broadcasts and returns how many got it.
        show("[broadcast] " + message);
    }

    /** Runs a plugin command through its executor; any other command line is printed, as no game runs it. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // An unknown command is printed and gives false, while Bukkit gives false without
            // printing it.
            show("[command] " + line.trim());
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            error("/" + line, e);
        }
        return true;
    }

    /**
     * The owning plugin is ignored here, so handlers are not tied to it as they are in Bukkit.
     */
    public void registerEvents(Listener listener, JavaPlugin owner) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /** Calls every handler of the event; one that throws is reported and the others still run. */
    public <T extends Event> T fire(T event) {
        // Handlers run in registration order and neither priority nor ignoreCancelled is read,
        // whereas Bukkit sorts handlers by EventPriority and skips ignoreCancelled ones once the
        // event is cancelled.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    error(method.getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    error(method.getName(), e);
                }
            }
        }
        return event;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public void stop() {
        plugin.onDisable();
        running = false;
    }

    /** Prints a line as the game shows it, without colour codes. */
    public void show(String line) {
        line = line.replaceAll("(?i)§[0-9a-fk-or]", "");
        log.add(line);
        System.out.println(line);
    }

    public void error(String where, Throwable e) {
        show("[error] " + where + ": " + e);
        e.printStackTrace();
    }

    /** One console line (see README); answers the event it fired, if any. */
    public Event console(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].isEmpty()) {
            return null;
        }
        if (words[0].endsWith(":")) {
            Player player = online(words[0].substring(0, words[0].length() - 1));
            String text = line.substring(line.indexOf(':') + 1).trim();
            if (text.startsWith("/")) {
                dispatchCommand(player, text.substring(1));
                return null;
            }
            AsyncPlayerChatEvent chat = fire(new AsyncPlayerChatEvent(player, text));
            if (!chat.isCancelled()) {
                broadcastMessage("<" + player.getName() + "> " + text);
            }
            return chat;
        }
        switch (words[0]) {
            case "join": {
                Player player = known(words[1]);
                online.add(player);
                fire(new PlayerJoinEvent(player));
                player.playedBefore = true;
                return null;
            }
            case "quit": {
                Player player = online(words[1]);
                fire(new PlayerQuitEvent(player));
                online.remove(player);
                return null;
            }
            case "op":
                known(words[1]).op = true;
                return null;
            case "perm":
                known(words[1]).permissions.add(words[2]);
                return null;
            case "move": {
                Player player = online(words[1]);
                player.location = at(words);
                return fire(new PlayerMoveEvent(player));
            }
            case "damage": {
                Player player = online(words[1]);
                Event damage = fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2])));
                if (!damage.isCancelled()) {
                    player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[3])));
                }
                return damage;
            }
            case "look":
                online(words[1]).target = at(words);
                return null;
            case "break": {
                Block block = at(words).getBlock();
                Event broken = fire(new BlockBreakEvent(block, online(words[1])));
                if (!broken.isCancelled()) {
                    block.setType(Material.AIR);
                }
                return broken;
            }
            case "place": {
                Block block = at(words).getBlock();
                block.setType(Material.valueOf(words[5]));
                return fire(new BlockPlaceEvent(block, online(words[1])));
            }
            case "click": {
                Player player = online(words[1]);
                return player.open == null ? null : fire(new InventoryClickEvent(player, player.open, Integer.parseInt(words[2])));
            }
            case "stop":
                stop();
                return null;
            default:
                dispatchCommand(console, line.trim());
                return null;
        }
    }

    private Player known(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, new Location(world, 0, 64, 0)));
    }

    private Player online(String name) {
        Player player = getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Location at(String[] words) {
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    /** The console: reads lines from standard input while the server ticks 20 times a second. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                server.error("console", e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            long next = System.currentTimeMillis() + 50;
            for (String line = lines.poll(); line != null && server.running; line = lines.poll()) {
                try {
                    server.console(line);
                } catch (RuntimeException e) {
                    server.show("[error] " + line + ": " + e);
                }
            }
            if (server.running) {
                server.tick(1);
            }
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }
}
