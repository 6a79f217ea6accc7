// Stand-in for Bukkit's BukkitScheduler (see README): sync tasks, run as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    // task ids go on rising while the program runs, as on one server
    private static int lastId;

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private long now;
    private int running;

    /**
     * The plugin is ignored here, while Bukkit ties each task to its plugin and cancels it on
     * disable.
     */
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    private int schedule(Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, now + Math.max(1, delay), period));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /** True only while that task runs; ids start at 1, so 0 is no task. */
    public boolean isCurrentlyRunning(int id) {
        return running == id;
    }

    /** One server tick: runs the tasks that are due; a task that throws is reported. */
    public void tick() {
        now++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.next > now) {
                continue;
            }
            if (task.period > 0) {
                task.next += task.period;
            } else {
                tasks.remove(id);
            }
            running = id;
            try {
                task.run.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().error("task " + id, e);
            }
            running = 0;
        }
    }

    private static class Task {
        final Runnable run;
        final long period;
        long next;

        Task(Runnable run, long next, long period) {
            this.run = run;
            this.next = next;
            this.period = period;
        }
    }
}
