// Stand-in for Bukkit's InventoryClickEvent (see README): a click on a slot of the open inventory, or past
// its size on a slot of the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Inventory inventory;
    private final int rawSlot;

    public InventoryClickEvent(Player player, Inventory inventory, int rawSlot) {
        super(player);
        this.inventory = inventory;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return getPlayer();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        int size = inventory.getSize();
        // Bukkit orders the player's slots hotbar last; this only subtracts size.
        return rawSlot < size ? inventory.getItem(rawSlot) : getPlayer().inventory.getItem(rawSlot - size);
    }

    /** The slot in the whole view: the open inventory first, then the player's own. */
    public int getRawSlot() {
        return rawSlot;
    }
}
