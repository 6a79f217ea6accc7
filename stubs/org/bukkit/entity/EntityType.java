// Stand-in for Bukkit's EntityType (see README).
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, CREEPER, LIGHTNING
}
