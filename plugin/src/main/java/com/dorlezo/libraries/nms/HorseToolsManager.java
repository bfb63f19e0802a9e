/*
 * Picks and instantiates the horse helper that matches the running server version. load must run
 * before getProvider returns anything but null. It reads the version from the CraftBukkit package
 * name and loads a provider class by reflection.
 */
package com.dorlezo.libraries.nms;

import org.bukkit.plugin.Plugin;

public class HorseToolsManager {

    private static HorseToolsProvider provider;

    public static HorseToolsProvider getProvider(){
        return provider;
    }

    public static void load(Plugin plugin){
        // The CraftBukkit package name ends in the server version, e.g. v1_8_R3
        String packageName = plugin.getServer().getClass().getPackage().getName();
        String cbversion = packageName.substring(packageName.lastIndexOf('.') + 1);
        try{
            // Takes the middle token of the version: v1_8_R3 gives 8 and loads HorseTools_v1_8_R3,
            // v1_10_R1 gives 10 and loads HorseTools_v1_9t10, and v1_12_R1 gives 12 and loads
            // HorseTools_DEFAULT.
            int i = Integer.parseInt(cbversion.split("_")[1]);
            if(i >= 11){
                Class<?> clazz = Class.forName("com.dorlezo.libraries.nms.HorseTools_DEFAULT");
                if (!HorseToolsProvider.class.isAssignableFrom(clazz)) {
                    throw new Exception("Nope");
                }
                provider = (HorseToolsProvider) clazz.getConstructor().newInstance();
            }else if(i >= 9){
                Class<?> clazz = Class.forName("com.dorlezo.libraries.nms.HorseTools_v1_9t10");
                if (!HorseToolsProvider.class.isAssignableFrom(clazz)) {
                    throw new Exception("Nope");
                }
                provider = (HorseToolsProvider) clazz.getConstructor().newInstance();
            }else{
                Class<?> clazz = Class.forName("com.dorlezo.libraries.nms.HorseTools_"+cbversion);
                if (!HorseToolsProvider.class.isAssignableFrom(clazz)) {
                    throw new Exception("Nope");
                }
                provider = (HorseToolsProvider) clazz.getConstructor().newInstance();
            }
        }catch(Exception e){
            plugin.getLogger().severe("Potentially incompatible server version: "+cbversion);
        }
    }
}
