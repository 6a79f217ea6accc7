// Stand-in for Bukkit's Material (see README): the blocks and items that the plugin and a run use.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, GRASS, COBBLESTONE, SPONGE, WEB, BARRIER, YELLOW_FLOWER
}
