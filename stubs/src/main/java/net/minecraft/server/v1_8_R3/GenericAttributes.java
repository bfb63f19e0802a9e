/* Stand-in for the v1_8_R3 server internals (stubs/): only what RPGHorses calls. */
package net.minecraft.server.v1_8_R3;

public class GenericAttributes {

    public static final String MOVEMENT_SPEED = "generic.movementSpeed";
}
