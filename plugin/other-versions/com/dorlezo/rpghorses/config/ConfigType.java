/*
 * Names the default sets configCheck can apply; DEFAULT is the only one.
 */
package com.dorlezo.rpghorses.config;

public enum ConfigType {
    DEFAULT

}
