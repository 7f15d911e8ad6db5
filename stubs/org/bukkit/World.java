// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Entity;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    /**
     * The live list is returned; Bukkit returns a fresh copy.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getConstructor().newInstance();
            entity.teleport(location);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
