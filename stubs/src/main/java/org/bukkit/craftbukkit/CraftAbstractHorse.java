/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit;

import org.bukkit.Location;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.ZombieHorse;

/** A horse-like entity with an owner, an age, a jump strength and a two-slot inventory. */
public abstract class CraftAbstractHorse extends CraftLivingEntity {

    private final CraftInventory inventory = new CraftInventory("Horse", 2);
    private Player owner;
    private boolean baby;
    private double jumpStrength = 0.7;

    protected CraftAbstractHorse(EntityType type, Location location) {
        super(type, location, 0.2);
    }

    public CraftInventory getInventory() {
        return inventory;
    }

    public void setOwner(Player owner) {
        this.owner = owner;
    }

    public void setBaby() {
        baby = true;
    }

    public void setAdult() {
        baby = false;
    }

    public void setJumpStrength(double strength) {
        jumpStrength = strength;
    }

    @Override
    String describe() {
        return super.describe() + " jump " + jumpStrength + (baby ? " baby" : " adult") + " owner "
                + (owner == null ? "none" : owner.getName()) + " saddle " + inventory.getItem(0)
                + " armor/decor " + inventory.getItem(1);
    }

    public static class CraftHorse extends CraftAbstractHorse implements Horse {
        private Color color = Color.BROWN;
        private Style style = Style.NONE;
        private Variant variant = Variant.HORSE;

        public CraftHorse(Location location) {
            super(EntityType.HORSE, location);
        }

        public void setColor(Color color) {
            this.color = color;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public void setVariant(Variant variant) {
            this.variant = variant;
        }

        @Override
        String describe() {
            return super.describe() + " color " + color + " style " + style + " variant " + variant;
        }
    }

    public static class CraftLlama extends CraftAbstractHorse implements Llama {
        private Color color = Color.CREAMY;

        public CraftLlama(Location location) {
            super(EntityType.LLAMA, location);
        }

        public void setColor(Color color) {
            this.color = color;
        }

        @Override
        String describe() {
            return super.describe() + " color " + color;
        }
    }

    public static class CraftDonkey extends CraftAbstractHorse implements Donkey {
        public CraftDonkey(Location location) {
            super(EntityType.DONKEY, location);
        }
    }

    public static class CraftMule extends CraftAbstractHorse implements Mule {
        public CraftMule(Location location) {
            super(EntityType.MULE, location);
        }
    }

    public static class CraftSkeletonHorse extends CraftAbstractHorse implements SkeletonHorse {
        public CraftSkeletonHorse(Location location) {
            super(EntityType.SKELETON_HORSE, location);
        }
    }

    public static class CraftZombieHorse extends CraftAbstractHorse implements ZombieHorse {
        public CraftZombieHorse(Location location) {
            super(EntityType.ZOMBIE_HORSE, location);
        }
    }
}
