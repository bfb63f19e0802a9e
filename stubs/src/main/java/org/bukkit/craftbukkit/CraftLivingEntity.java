/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/** A living entity in the world; its only attribute is the movement speed. */
public abstract class CraftLivingEntity implements LivingEntity {

    private final EntityType type;
    private final AttributeInstance movementSpeed;
    private UUID uuid = UUID.randomUUID();
    private Location location;
    private double health = 20;
    private double maxHealth = 20;
    CraftLivingEntity vehicle;
    private CraftLivingEntity passenger;

    protected CraftLivingEntity(EntityType type, Location location, double speed) {
        this.type = type;
        this.location = location;
        this.movementSpeed = new AttributeInstance(speed);
    }

    protected CraftLivingEntity(EntityType type, Location location, UUID uuid) {
        this(type, location, 0.1);
        this.uuid = uuid;
    }

    public Location getLocation() {
        return location;
    }

    void move(double dx, double dy, double dz) {
        location = location.add(dx, dy, dz);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Entity getPassenger() {
        return passenger;
    }

    public boolean setPassenger(Entity entity) {
        if (passenger != null) {
            passenger.leaveVehicle();
        }
        passenger = (CraftLivingEntity) entity;
        passenger.vehicle = this;
        passenger.location = location;
        return true;
    }

    void leaveVehicle() {
        if (vehicle != null) {
            vehicle.passenger = null;
            vehicle = null;
        }
    }

    /** Ejects the rider. */
    public void remove() {
        if (passenger != null) {
            passenger.leaveVehicle();
        }
    }

    public void setHealth(double value) {
        if (value < 0 || value > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + value);
        }
        health = value;
    }

    public void setMaxHealth(double value) {
        maxHealth = value;
        health = Math.min(health, value);
    }

    void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return movementSpeed;
    }

    /** What look shows of this entity. */
    String describe() {
        return type + " speed " + movementSpeed.getValue() + " health " + health + "/" + maxHealth;
    }
}
