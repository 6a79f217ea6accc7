// Stand-in for Bukkit's Inventory (see README): a titled row of slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    /**
     * Accepts any size, unlike Bukkit.createInventory, which rejects sizes not a multiple of nine.
     */
    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public String toString() {
        List<String> names = new ArrayList<>();
        for (ItemStack item : items) {
            if (item != null) {
                names.add(item.getItemMeta().getDisplayName());
            }
        }
        return title + ": " + String.join(", ", names);
    }
}
