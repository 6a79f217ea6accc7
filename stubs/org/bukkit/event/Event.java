// Stand-in for Bukkit's Event and Cancellable (see README): the player an event concerns, and whether
// a handler cancelled what the server would do next.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
    private final Player player;
    private boolean cancelled;

    protected Event(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Unlike Bukkit, every event here can be cancelled.
     */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
