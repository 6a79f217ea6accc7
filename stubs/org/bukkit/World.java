// Stand-in for Bukkit's World (see README): its blocks are AIR until set; spawned entities are printed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z)));
    }

    /**
     * Returns nothing here, whereas Bukkit's returns the Entity.
     */
    public void spawnEntity(Location location, EntityType type) {
        Bukkit.getServer().show(type + " spawned at " + location);
    }
}
