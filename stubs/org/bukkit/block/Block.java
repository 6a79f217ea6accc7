// Stand-in for Bukkit's Block (see README): a block of the world; each change of type is printed.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final Location location;
    private Material type = Material.AIR;

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        Bukkit.getServer().show("block " + location + " set to " + type);
    }

    public Location getLocation() {
        return location.clone();
    }

    /** What breaking it would drop: the block itself, nothing for air. */
    public Collection<ItemStack> getDrops() {
        Collection<ItemStack> drops = new ArrayList<>();
        if (type != Material.AIR) {
            drops.add(new ItemStack(type));
        }
        return drops;
    }
}
