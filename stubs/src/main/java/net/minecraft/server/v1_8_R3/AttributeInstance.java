/* Stand-in for the v1_8_R3 server internals (stubs/): only what RPGHorses calls. */
package net.minecraft.server.v1_8_R3;

public class AttributeInstance {

    private final org.bukkit.attribute.AttributeInstance value;

    AttributeInstance(org.bukkit.attribute.AttributeInstance value) {
        this.value = value;
    }

    public void setValue(double speed) {
        value.setBaseValue(speed);
    }
}
