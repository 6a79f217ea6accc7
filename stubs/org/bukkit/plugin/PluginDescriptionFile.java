// Stand-in for Bukkit's PluginDescriptionFile (see README): the plugin names the type only.
package org.bukkit.plugin;

public class PluginDescriptionFile {
}
