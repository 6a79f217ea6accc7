// Stand-in for Bukkit's Player (see README): a connected player; each change the plugin makes is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    // kept by the server: operator, granted nodes, an earlier join, where it stands and looks, what it has open
    // and its own inventory
    public boolean op;
    public boolean playedBefore;
    public final Set<String> permissions = new HashSet<>();
    public Location location;
    public Location target;
    public Inventory open;
    public final Inventory inventory = new Inventory(36, "Inventory");

    private final String name;
    private double health = 20;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
        this.target = location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        show("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
        show(name + " health " + health);
    }

    public void setFoodLevel(int food) {
        // The level is only printed, not kept, unlike Bukkit, where it can be read back.
        show(name + " food " + food);
    }

    public void setGameMode(GameMode mode) {
        show(name + " game mode " + mode);
    }

    public boolean teleport(Location to) {
        show(name + " teleported to " + to);
        location = to.clone();
        return true;
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        show(name + " hears " + sound);
    }

    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // Ignores the transparent set and the distance and returns the block at the stored target,
        // whereas Bukkit traces the player's line of sight.
        return target.getBlock();
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        show(name + " opened " + inventory);
    }

    public void closeInventory() {
        open = null;
        show(name + " closed the inventory");
    }

    private static void show(String line) {
        Bukkit.getServer().show(line);
    }
}
