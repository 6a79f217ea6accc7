// Stand-in for Bukkit's Sound (see README).
package org.bukkit;

public enum Sound {
    BURP, LEVEL_UP
}
