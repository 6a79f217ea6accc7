// Stand-in for Bukkit's EntityDamageEvent (see README): a player takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private final DamageCause cause;

    public EntityDamageEvent(Player player, DamageCause cause) {
        super(player);
        this.cause = cause;
    }

    public Player getEntity() {
        return getPlayer();
    }

    public DamageCause getCause() {
        return cause;
    }

    public enum DamageCause {
        /**
         * Only four of Bukkit's many causes exist here.
         */
        FALL, VOID, LAVA, ENTITY_ATTACK
    }
}
